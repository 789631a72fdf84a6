/*
 * Callbacks the back-press dialog makes on its host activity.
 */
package com.solvonex.google.play.services;

public interface BackPressDialogInterface {

	public void onExitClick();

	public void onMoreClick();

}
