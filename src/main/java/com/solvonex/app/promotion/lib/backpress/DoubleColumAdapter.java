package com.solvonex.app.promotion.lib.backpress;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Two promoted apps a row: each cell has its icon above its name.
 */
public class DoubleColumAdapter extends SingleColumAdapter {

	public DoubleColumAdapter(Context context, ArrayList<FullScreenBackModel> appList) {
		super(context, appList);
	}

	@Override
	int getCellOrientation() {
		return LinearLayout.VERTICAL;
	}
}
