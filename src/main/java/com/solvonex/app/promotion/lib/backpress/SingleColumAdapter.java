/*
 * Each call builds a fresh white cell holding a 96×96 icon and the app's name in black 18sp text;
 * Picasso loads the icon from the model's url after the cell is built. getCellOrientation is the
 * one hook: here it lays the pair side by side, and a subclass can return VERTICAL to stack them.
 */
package com.solvonex.app.promotion.lib.backpress;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One promoted app a row: its icon, then its name.
 */
public class SingleColumAdapter extends BaseAdapter {

	Context context;
	ArrayList<FullScreenBackModel> appList;

	public SingleColumAdapter(Context context, ArrayList<FullScreenBackModel> appList) {
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Row cells lay icon and name side by side. */
	int getCellOrientation() {
		return LinearLayout.HORIZONTAL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(getCellOrientation());
		cell.setGravity(Gravity.CENTER);
		cell.setBackgroundColor(Color.WHITE);
		cell.setPadding(10, 10, 10, 10);
		ImageView icon = new ImageView(context);
		// This size is in pixels, so the icon's size on screen depends on the display density.
		cell.addView(icon, 96, 96);
		TextView name = new TextView(context);
		name.setTextColor(Color.BLACK);
		name.setTextSize(18);
		name.setPadding(10, 0, 10, 0);
		name.setText(appList.get(position).getName());
		cell.addView(name);
		// Picasso loads asynchronously: the cell returns at once and the icon fills in when
		// fetched.
		Picasso.with(context).load(appList.get(position).getUrl()).into(icon);
		return cell;
	}
}
