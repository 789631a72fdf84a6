/*
 * Wraps one interstitial ad: the constructor resolves the unit id, starts the first load and
 * registers itself as the listener. The onBackPressed flag picks the mode. When it is false, each
 * finished load shows the ad at once unless the host is paused. When it is true, loaded ads wait
 * for showFullPageAdd, and each close starts a fresh load so another ad is ready.
 */
package com.solvonex.google.play.services;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial extends AdListener {
	public InterstitialAd interstitial;
	AdRequest adRequest;
	private boolean onBackPressed;
	private Activity activity;

	public Interstitial(Activity activity,int interstitialUnitID,boolean onBackPressed) {
		this.activity = activity;
		this.onBackPressed = onBackPressed;
		interstitial = new InterstitialAd(activity);
		// interstitialUnitID is a string resource id, not the ad unit text itself.
		String unitID = activity.getString(interstitialUnitID);
		interstitial.setAdUnitId(unitID);
		// Create ad request.
		AdRequest.Builder builder = new AdRequest.Builder();
		adRequest = builder.build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	}

	private void requestNewInterstitial() {
		AdRequest.Builder builder = new AdRequest.Builder();
		adRequest = builder.build();
		interstitial.loadAd(adRequest);
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded() && !isActivityPaused()) {
			interstitial.show();
		}
	}

	// The hosting activity may be any of the ad base activities.
	private boolean isActivityPaused() {
		// Any other host type counts as not paused, so the ad may show.
		if (activity instanceof MyAdMobBaseActivity) {
			return ((MyAdMobBaseActivity) activity).isPaused;
		} else if (activity instanceof MyAdMobBaseWithOutBackDialogActivity) {
			return ((MyAdMobBaseWithOutBackDialogActivity) activity).isPaused;
		} else if (activity instanceof MyAdMobUpdateBaseActivity) {
			return ((MyAdMobUpdateBaseActivity) activity).isPaused;
		}
		return false;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		if (onBackPressed) {
			requestNewInterstitial();				
		}
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		if (!onBackPressed) {
			displayInterstitial();				
		}
	}
	public void showFullPageAdd(){
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
}
