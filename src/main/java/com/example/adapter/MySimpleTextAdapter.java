/*
 * Adapter that shows each string of the array as a red TextView at size 18, one per row. A
 * recycled convertView is cast to TextView and overwritten, so it must be a view this adapter
 * created.
 */
package com.example.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class MySimpleTextAdapter extends BaseAdapter {

	private Context context;
	String[] textList;


	public MySimpleTextAdapter(Context context,String[] StringItemList) {
		this.context = context;
		this.textList = StringItemList;
	}

	@Override
	public int getCount() {
		return textList.length;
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
			

			// Text, color and size are all reset on each bind, so recycled rows show only the
			// current position.
			mCurrentTextView.setText(textList[position]);
			mCurrentTextView.setTextColor(Color.RED);
			mCurrentTextView.setTextSize(18);

		return mCurrentTextView;
	}
}
