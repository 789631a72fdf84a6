/*
 * Grid adapter that renders each TextViewModel either as an image tile or as an "ABC" font sample,
 * with an optional checkbox overlay. The constructor turns the caller's viewSize into a pixel edge
 * scaled to screen height. getView applies that edge to the image, or to the whole tile for text.
 * Picasso loads both the tile image and the checkbox drawable. getItem and getItemId both return
 * the position, so callers look items up in the list they passed in.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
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
import com.example.model.TextViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DrawableCheckBoxAdapter extends BaseAdapter {

	private Context context;
	ArrayList<TextViewModel> mDrawerArray;
	private int dime;

	LayoutInflater layoutInflater;

	static class ViewHolder {
		TextView text;
	}

	@SuppressLint("NewApi")
	public DrawableCheckBoxAdapter(Context context,
			ArrayList<TextViewModel> mDrawableArray, int viewSize) {
		this.context = context;
		this.mDrawerArray = mDrawableArray;
		layoutInflater = LayoutInflater.from(context);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;
		// Scales viewSize against an 800-pixel reference height with integer math: viewSize 100 on
		// a 1600-pixel-tall screen gives 100*1600/800 = 200 pixels.
		dime = viewSize * height / 800;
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

			// A new row is inflated on every call and convertView is not reused, so nothing from
			// an earlier position carries over.
			convertView = layoutInflater.inflate(R.layout.text_view_inflator, null);
			RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.root_rl);
			TextView tv = (TextView) convertView.findViewById(R.id.current_tv);
			ImageView iv = (ImageView) convertView.findViewById(R.id.current_iv);
			ImageView cb = (ImageView) convertView.findViewById(R.id.current_cb);

			// The image flag is checked first, so a model with both flags set shows only the
			// image; a model with neither flag keeps the inflated views untouched apart from the
			// checkbox.
			if (mDrawerArray.get(position).isEnableImageView()) {
				tv.setVisibility(View.GONE);
				rl.setBackgroundResource(R.drawable.text_box);
				iv.setLayoutParams(new RelativeLayout.LayoutParams(dime, dime));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// getDrawableId is used both as a background color here and as the resource
				// Picasso loads below.
				rl.setBackgroundColor(mDrawerArray.get(position).getDrawableId());
				Picasso.with(context).load(mDrawerArray.get(position).getDrawableId()).resize(dime, dime).centerCrop().into(iv);

			} else if (mDrawerArray.get(position).isEnableTextView()) {
				iv.setVisibility(View.GONE);
				rl.setLayoutParams(new RelativeLayout.LayoutParams(dime, dime));
				rl.setBackgroundResource(R.drawable.text_box);
				// getFontId is an asset path, and a new Typeface is created on every bind.
				Typeface mTypeFace = Typeface.createFromAsset(context.getAssets(),
						(mDrawerArray.get(position).getFontId()));
				tv.setText("ABC");
				tv.setTextColor(Color.BLACK);
				tv.setTypeface(mTypeFace);
				tv.setSingleLine(true);
			}

			// Unchecked items hide the checkbox with INVISIBLE rather than GONE, so it still takes
			// up space and tiles stay aligned; it is also disabled.
			if (mDrawerArray.get(position).isEnable_cb()) {
				cb.setVisibility(View.VISIBLE);
				Picasso.with(context).load(R.drawable.checkbox).into(cb);
			} else {
				cb.setVisibility(View.INVISIBLE);
				cb.setEnabled(false);
			}

			return convertView;
		}

	}
