/*
 * Adapter that previews one sample text in the font at each asset path of the array, one plain
 * TextView per row, in red at size 16. Recycled views are reused as they are. Each bind sets the
 * text, color, size and typeface again, so no earlier row's look remains.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MyFontTextAdapter extends BaseAdapter {

	private Context context;
	String[] mFontArrayList;

	String sampleText;
	
	public MyFontTextAdapter(Context context,String sampleText,String[] StringItemList) {
		this.context = context;
		this.mFontArrayList = StringItemList;
		this.sampleText = sampleText;
	}

	@Override
	public int getCount() {
		return mFontArrayList.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView mCurrentTextView ;
			if (convertView == null) {
				mCurrentTextView =  new TextView(context);
			}else{
				mCurrentTextView = (TextView) convertView;
			}
			// A new Typeface is built on every bind; createFromAsset throws if the asset path
			// cannot be loaded.
			Typeface typeface = Typeface.createFromAsset(context.getAssets(),
					mFontArrayList[position]);
			mCurrentTextView.setText(sampleText);
			mCurrentTextView.setTextColor(Color.RED);
			mCurrentTextView.setTextSize(16);
			mCurrentTextView.setTypeface(typeface);


		return mCurrentTextView;
	}
}
