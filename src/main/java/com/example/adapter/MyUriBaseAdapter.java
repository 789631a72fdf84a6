package com.example.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.abner.stickerdemo.utils.FileUtil;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Strip of the saved pictures; an item is the picture's path.
 */
public class MyUriBaseAdapter extends MyBaseAdapter {

	ArrayList<String> pathList = new ArrayList<String>();

	public MyUriBaseAdapter(Context context) {
		super(context, new int[0], 80);
	}

	public MyUriBaseAdapter(Context context, File[] files) {
		this(context);
		// Only the JPEG files: the temp folder and other entries are left out.
		FileUtil.JpegFileFilter filter = new FileUtil.JpegFileFilter();
		for (File file : files) {
			if (filter.accept(file.getParentFile(), file.getName())) {
				pathList.add(file.getAbsolutePath());
			}
		}
	}

	@Override
	public int getCount() {
		return pathList.size();
	}

	/**
	 * An empty strip gives an empty path, which shows nothing.
	 */
	@Override
	public Object getItem(int position) {
		return position < pathList.size() ? pathList.get(position) : "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = new ImageView(context);
		Picasso.with(context).load(new File(pathList.get(position))).resize(dime, dime)
				.centerCrop().into(iv);
		return newCell(iv);
	}
}
