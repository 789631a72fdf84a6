/*
 * Adapter that fills a grid with square color swatches, one per color string, with each cell's
 * edge derived from viewWidth and the screen height. New cells are inflated from color_layout with
 * their image hidden. Recycled cells skip that setup and are only recolored.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.androidcommonuse.R;

public class MyBaseColorAdapter extends BaseAdapter {

	private Context context;
	String[] colorList ;

	LayoutInflater inflater;
    private int dime;
	
	 @SuppressLint("NewApi")
	 public MyBaseColorAdapter(Context context,String[] colorList,int viewWidth) {
		this.context = context;
		this.colorList = colorList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int height = size.y;
		// Integer scaling against an 800-pixel height: viewWidth 80 on a 1920-pixel-tall screen
		// gives 80*1920/800 = 192.
		dime = (viewWidth*height)/ 800;
	}

	@Override
	public int getCount() {
		return colorList.length;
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
		// Sizing and hiding the icon happen once per inflated view; recycled views already carry
		// both.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.color_layout,null);
			RelativeLayout layout1 = (RelativeLayout)convertView.findViewById(R.id.color_root);
			layout1.setLayoutParams(new RelativeLayout.LayoutParams(dime, dime));
			ImageView iv = (ImageView)convertView.findViewById(R.id.color_iv);
			iv.setVisibility(View.INVISIBLE);
		}
		// Recycled views must also show the color of the current position
		RelativeLayout colorRoot = (RelativeLayout)convertView.findViewById(R.id.color_root);
		// Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and throws
		// IllegalArgumentException on anything it cannot parse.
		colorRoot.setBackgroundColor(Color.parseColor(colorList[position]));

		return convertView;
	}
}
