/*
 * Sets up a banner, an interstitial and the rating dialog like the launcher base activity, but
 * without an exit dialog. Back always uses the default Activity behaviour, and the isLauncher
 * argument is only stored. Lifecycle callbacks keep isPaused current for Interstitial and pause,
 * resume and destroy the banner. On resume they show an interstitial that loaded while paused.
 */
package com.solvonex.google.play.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solvonex.app.promotion.lib.backpress.MyBackIntertialLaunch;

public class MyAdMobBaseWithOutBackDialogActivity extends Activity{
	protected Banner myBanner;
	private Interstitial interstitial;
	public boolean isPaused;
	MyBackIntertialLaunch mLaunch;
	private boolean isLauncher = false;
	private boolean rateDialog = false;



	/**
	 * The five-argument form forces rateDialog to false, so only the six-argument overload can
	 * show the rating dialog.
	 */
	public void adMobAdd(int adUnitId,int adLayout,int interstitialUnitID,boolean isLauncher,boolean enableInterstitia) {
		this.isLauncher = isLauncher;
		myBanner=new Banner(this, adUnitId,adLayout);
		if(enableInterstitia){
			// false selects show-on-load mode, held back by isPaused.
			interstitial = new Interstitial(this, interstitialUnitID,false);
		}
		rateDialog = false;
		if(rateDialog){
			ratedialogShow();
		}	
	}

	public void adMobAdd(int adUnitId,int adLayout,int interstitialUnitID,boolean isLauncher,boolean enableInterstitia,boolean rateDialog) {
		this.isLauncher = isLauncher;
		myBanner=new Banner(this, adUnitId,adLayout);
		if(enableInterstitia){
			interstitial = new Interstitial(this, interstitialUnitID,false);
		}
		this.rateDialog = rateDialog;
		if(rateDialog){
			ratedialogShow();
		}
		
	}

	public void adMobAddInterstitial(int interstitialUnitID) {
		interstitial = new Interstitial(this, interstitialUnitID,false);
	}

	
	public void moreApps(String developerName) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:"+developerName)));
	}

	

	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any subclass code runs; onDestroy calls mDestroy on it without a null
		// check.
		mLaunch=new MyBackIntertialLaunch(this);
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myBanner!=null){
			myBanner.destroy();
		}
		mLaunch.mDestroy();
	}

	

	@Override
	protected void onPause() {
		super.onPause();
		// Set on pause so that an ad finishing its load now is held back rather than shown.
		isPaused = true;
		if (myBanner != null) {
			myBanner.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (myBanner != null) {
			myBanner.resume();

		}
		// Cleared before displayInterstitial, because that method refuses to show while isPaused
		// is true.
		isPaused = false;
		if(interstitial != null){
			interstitial.displayInterstitial();
		}

	}
	
	//rate now
	
	public void ratedialogShow(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		// Setting Dialog Title
		alertDialog.setTitle("Thank you Using this app.");
		// Setting Dialog Message
		alertDialog.setMessage("We are constantly working to improve this app for.you\nPlease help us by giving your valuable feedback.\n\nHow about sharing your experience?");
		// Setting Positive Button
		alertDialog.setPositiveButton("Later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				try{
					dialog.dismiss();
				} catch (Exception e){}

			}
		});
		// Opens this app's store listing through the market scheme; if no handler exists, the
		// exception is swallowed.
		alertDialog.setNegativeButton("Love it!",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String packageName = getPackageName();
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);

				} catch (Exception e) {

				}
			}

		}
				);

		// Showing Alert Message
		alertDialog.show();
	}

}
