/*
 * Launcher-style base activity whose interstitial is preloaded rather than shown on load. adMobAdd
 * builds it in back-press mode, so ads appear only through showFullPage and reload after each
 * close. The exit dialog is created in onCreate for every instance, but Back shows it only when
 * adMobAdd set isLauncher. Pause and resume keep isPaused and the banner in step; unlike the other
 * base activities, resume shows no pending interstitial.
 */
package com.solvonex.google.play.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solvonex.app.promotion.lib.backpress.MyBackIntertialLaunch;

public class MyAdMobUpdateBaseActivity extends Activity
		implements BackPressDialogInterface {
	protected Banner myBanner;
	private Interstitial interstitial;
	private BackPressDialogBox backPressDialog;
	private boolean isLauncher = false;
	public boolean isPaused;
	MyBackIntertialLaunch mLaunch;
	/**
	 * When true, showFullPage does nothing; only the seven-argument adMobAdd can set it.
	 */
	private boolean currentFullPage;
	private boolean rateDialog = false;

	public void adMobAdd(int adUnitId,int adLayout,int interstitialUnitID,boolean isLauncher,boolean enableInterstitia) {
		this.isLauncher = isLauncher;
		myBanner=new Banner(this, adUnitId,adLayout);
		if(enableInterstitia){
			interstitial = new Interstitial(this, interstitialUnitID,true);
		}
		rateDialog = false;
		if(rateDialog){
			ratedialogShow();
		}
		currentFullPage = false;
		
	}
	public void adMobAdd(int adUnitId,int adLayout,int interstitialUnitID,boolean isLauncher,boolean enableInterstitia,boolean rateDialog) {
		this.isLauncher = isLauncher;
		myBanner=new Banner(this, adUnitId,adLayout);
		if(enableInterstitia){
			// true keeps loaded ads hidden until showFullPage and starts a new load each time one
			// is closed.
			interstitial = new Interstitial(this, interstitialUnitID,true);
		}
		this.rateDialog = rateDialog;
		if(rateDialog){
			ratedialogShow();
		}
		currentFullPage = false;
		
	}
	
	public void adMobAdd(int adUnitId,int adLayout,int interstitialUnitID,boolean isLauncher,boolean enableInterstitia,boolean rateDialog,
			boolean fullPageWithMethod) {
		this.isLauncher = isLauncher;
		myBanner=new Banner(this, adUnitId,adLayout);
		if(enableInterstitia){
			interstitial = new Interstitial(this, interstitialUnitID,true);
		}
		this.rateDialog = rateDialog;
		if(rateDialog){
			ratedialogShow();
		}
		currentFullPage = fullPageWithMethod;
		
	}

	public void adMobAddInterstitial(int interstitialUnitID) {
		// Unlike adMobAdd, this uses show-on-load mode, so the ad appears once loaded unless
		// paused, instead of waiting for showFullPage.
		interstitial = new Interstitial(this, interstitialUnitID,false);
	}

	
	public void moreApps(String developerName) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:"+developerName)));
	}

	

	@Override
	public void onBackPressed() {
		if (backPressDialog != null && isLauncher) {
			if (backPressDialog.isShowing()) {
				backPressDialog.dismiss();
			} else {
				backPressDialog.show();
			}
		} else {
			super.onBackPressed();
		}
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLaunch=new MyBackIntertialLaunch(this);
		// Created here, before adMobAdd, so onExitClick and onMoreClick always find a dialog to
		// dismiss.
		backPressDialog = new BackPressDialogBox(this);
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
	public void onExitClick() {
		mLaunch.mLaunch("finish_state");
		backPressDialog.dismiss();
	}

	@Override
	public void onMoreClick() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:Demo Studio")));
		backPressDialog.dismiss();
	}

	@Override
	protected void onPause() {
		super.onPause();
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
		// No interstitial is shown on resume; ads here appear only on request through
		// showFullPage.
		isPaused = false;
		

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
		// "Love it!" opens this app's store page, built from getPackageName; any failure to start
		// it is caught and ignored.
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
	
	/**
	 * Needs adMobAdd with interstitials enabled, or adMobAddInterstitial, to have run first;
	 * otherwise interstitial is null and nothing happens. An ad that has not loaded yet is
	 * skipped, not queued.
	 */
	public void showFullPage(){
		if(interstitial != null && currentFullPage == false){
			interstitial.showFullPageAdd();
		}
	}

}
