package com.solvonex.app.promotion.lib;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Close button at top right, with the ad image filling the space below it.
 */
public class AdInterstitialView extends RelativeLayout {
	
	private ImageView closeImage;
	private ImageView interstitialImage;
	
	@SuppressWarnings("deprecation")
	public AdInterstitialView(Context context) {
		
		super(context);
		initializeLayout(context);
		
	}
	
	private void initCloseImage(Context context) {
		
		closeImage = new ImageView(context);
		closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeImage.setLayoutParams(closeLayout);
		// Id 1 anchors the BELOW rule on the ad image, so the two must change together.
		closeImage.setId(1);
		
		addView(closeImage);
		
	}
	
	private void initInterstitialView(Context context) {
		
		interstitialImage = new ImageView(context);
		RelativeLayout.LayoutParams interstitialLayout = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);
		interstitialLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Placed below the close button so the image never covers it.
		interstitialLayout.addRule(RelativeLayout.BELOW, 1);
		interstitialImage.setLayoutParams(interstitialLayout);
		
		addView(interstitialImage);
		
	}
	
	private void initializeLayout(Context context) {
		
		initCloseImage(context);
		initInterstitialView(context);
		
	}
	
	/*INFO: This function set the image with file path and file name*/
	private void setImage(String filePathName, ImageView imageView) {
		
		// setImageURI decodes the file on the calling thread.
		File file = new File(filePathName);
		
		Uri uri = Uri.fromFile(file);
		
		imageView.setImageURI(uri);
		imageView.invalidate();
		
	}
	
	/*INFO: This function compare the param view and closeImage object for close image click*/
	public boolean isCloseClicked(View view) {
		// Identity check: only this closeImage instance counts as close.
		return view == closeImage;
	}
	
	/*INFO: This function set the image of close button with file path*/
	public void setCloseImage(String filePathName) {
		
		setImage(filePathName, closeImage);
		
	}
	
	/*INFO: This function set the image of interstitial activity image*/
	public void setInterstitialImage(String filePathName) {
		
		setImage(filePathName, interstitialImage);
		
	}
	
	@Override
	public void setOnClickListener(OnClickListener listener) {
		
		// Listener goes to both images, not the container; the activity tells them apart with
		// isCloseClicked.
		interstitialImage.setOnClickListener(listener);
		closeImage.setOnClickListener(listener);
		
	}
	
}
