/*
 * Base activity that owns a banner, an optional interstitial and, on launcher screens, an exit
 * dialog built on BackPressDialogBox. mLaunch is created in onCreate and used without a check in
 * onDestroy and onExitClick. Pause and resume set isPaused, which Interstitial reads before
 * showing, and forward to the banner. Resume also retries an interstitial that loaded while
 * paused. Back opens or closes the exit dialog only when isLauncher was set.
 */
package com.solvonex.google.play.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.solvonex.app.promotion.lib.backpress.MyBackIntertialLaunch;

public class MyAdMobBaseActivity extends Activity
		implements BackPressDialogInterface {
	protected Banner myBanner;
	private Interstitial interstitial;
	private BackPressDialogBox backPressDialog;
	private boolean isLauncher = false;
	public boolean isPaused;
	MyBackIntertialLaunch mLaunch;
	private boolean rateDialog = false;

	/**
	 * This five-argument form forces rateDialog to false, so it never shows the rating dialog;
	 * each call replaces the banner, dialog and interstitial.
	 */
	public void adMobAdd(int bannerAdUnitId,int bannerAdLayoutId,int interstitialAdUnitId,boolean isLauncher,boolean enableInterstitia) {
		this.isLauncher = isLauncher;
		if (isLauncher) {
			backPressDialog = new BackPressDialogBox(this);
		}
		myBanner = new Banner(this,bannerAdUnitId,bannerAdLayoutId);
		if(enableInterstitia){
			// false picks show-on-load mode, held back while isPaused is true.
			interstitial = new Interstitial(this,interstitialAdUnitId,false);
		}
		rateDialog = false;

		if(rateDialog){
			ratedialogShow();
		}

	}
	public void adMobAdd(int bannerAdUnitId,int bannerAdLayoutId,int interstitialAdUnitId,boolean isLauncher,boolean enableInterstitia,boolean rateDialog) {
		this.isLauncher = isLauncher;
		if (isLauncher) {
			backPressDialog = new BackPressDialogBox(this);
		}
		myBanner = new Banner(this,bannerAdUnitId,bannerAdLayoutId);
		if(enableInterstitia){
			interstitial = new Interstitial(this,interstitialAdUnitId,false);
		}
		this.rateDialog = rateDialog;

		if(rateDialog){
			ratedialogShow();
		}

	}

	public void adMobAddInterstitial(int interstitialAdUnitId) {
		interstitial = new Interstitial(this,interstitialAdUnitId,false);
	}


	public void moreApps(String developerName) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://search?q=pub:"+developerName)));
	}


	@Override
	public void onBackPressed() {
		// With no dialog, because isLauncher was false when adMobAdd ran, Back falls through to
		// the default Activity behaviour.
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
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myBanner != null) {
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
				.parse("market://search?q=pub:Sample Publisher")));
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
		isPaused = false;
		// An ad that finished loading while paused was skipped by Interstitial; this shows it now
		// that the activity is visible.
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
		// "Later" only dismisses, while "Love it!" opens this app's own store page; any failure to
		// start it is caught and ignored.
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
