/*
 * Lays out all of a BaseAdapter's views side by side in one horizontally scrolling row and reports
 * taps on them to an OnCustomListener. Every constructor builds the single inner LinearLayout, and
 * setAdapter fills it with every item at once. No data observer is registered, so adapter changes
 * appear only after another setAdapter call.
 */
package com.norbezo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HorizontalGallery extends HorizontalScrollView {

	Context context;
	LinearLayout layout;
	BaseAdapter adapter;
	OnCustomListener listener;

	public HorizontalGallery(Context context) {
		super(context);
		viewCreate(context);
	}

	public HorizontalGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewCreate(context);
	}

	public HorizontalGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		viewCreate(context);
	}

	private void viewCreate(Context context) {
		this.context = context;
		layout = new LinearLayout(context);
		addView(layout);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;

		layout.removeAllViews();

		// One LayoutParams object is shared by every child, giving each item a 10 px left margin
		// and no other margin.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 0, 0, 0);
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every item is built at once with no recycling, so getView always receives null as
			// its convertView.
			View v = adapter.getView(i, null, layout);
			// The item's index is stored as its view id so the click handler can pass it back as
			// the position; for example, the third item gets id 2.
			v.setId(i);
			v.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					 if(listener != null) {

		                listener.onItemClick(HorizontalGallery.this, v, v.getId());
					 }
				}
			});
			v.setLayoutParams(lp);
			layout.addView(v);
		}
	}

	public void setCustomClickListner(OnCustomListener listener) {
		this.listener = listener;
	}
}
