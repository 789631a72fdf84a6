package com.example.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Strip of square cells, one image of each drawable.
 */
public class MyBaseAdapter extends BaseAdapter {

	Context context;
	int[] drawableList;
	int dime;

	public MyBaseAdapter(Context context, int[] drawableList, int viewWidth) {
		this.context = context;
		this.drawableList = drawableList;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// viewWidth scaled by display height over 800, as in the other adapters.
		dime = (viewWidth * size.y) / 800;
	}

	@Override
	public int getCount() {
		return drawableList.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The strip sets its own layout on each cell, so the sized image sits inside one. */
	View newCell(ImageView iv) {
		LinearLayout cell = new LinearLayout(context);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cell.addView(iv, dime, dime);
		return cell;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(context);
		iv.setImageResource(drawableList[position]);
		return newCell(iv);
	}
}
