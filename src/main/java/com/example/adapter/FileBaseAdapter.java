/*
 * Gallery adapter that shows each FileBaseModel's file as a square, center-cropped thumbnail, with
 * a checkbox overlay when the model's flag is set. It reuses the text_view_inflator row layout
 * with its text view hidden. The constructor sizes the image once from the screen height.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.androidcommonuse.R;
import com.example.model.FileBaseModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FileBaseAdapter extends BaseAdapter {

	private Context context;
	ArrayList<FileBaseModel> mDrawerArray;
	private int dime;

	LayoutInflater layoutInflater;
	
	@SuppressLint("NewApi") public FileBaseAdapter(Context context,ArrayList<FileBaseModel> mDrawableArray) {
		this.context = context;
		this.mDrawerArray = mDrawableArray;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;
		// Fixed at 160/800, one fifth of the screen height: a 1600-pixel-tall screen gives
		// 1600*160/800 = 320 pixels per side.
		dime = (height*160)/ 800;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDrawerArray.size();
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
		// A fresh row is inflated on each call; convertView is not reused.
		convertView = layoutInflater.inflate(R.layout.text_view_inflator, null);
		TextView tv = (TextView)convertView.findViewById(R.id.current_tv);
		ImageView iv = (ImageView)convertView.findViewById(R.id.current_iv);
		ImageView cb = (ImageView)convertView.findViewById(R.id.current_cb);
			

			// Only the thumbnail is shown, so the layout's text view is removed from layout.
			tv.setVisibility(View.GONE);
			iv.setLayoutParams(new  RelativeLayout.LayoutParams(dime, dime));
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
	        if (mDrawerArray.get(position).isEnable_cb()) {
				cb.setVisibility(View.VISIBLE);
				Picasso.with(context).load(R.drawable.gallery_checkbox).into(cb);
			} else {
				cb.setVisibility(View.INVISIBLE);
				cb.setEnabled(false);
			} 
	        // Picasso decodes the file at dime by dime and crops the center, so large images are
	        // not kept at full size.
	        Picasso.with(context).load(mDrawerArray.get(position).getCurrentFile()).resize(dime,dime).centerCrop().into(iv);
	        
		return convertView;
	}
	
}
