/*
 * Callback for a tapped item, with its parent view, its own view and its position.
 */
package com.norbezo;

import android.view.View;

public interface OnCustomListener {

	public void onItemClick(View parentView, View view, int position);
}
