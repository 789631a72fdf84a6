package com.solvonex.google.play.services;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts an AdView for the given unit id into the layout with the given id and loads it.
 */
public class Banner {
	private AdView adView;

	public Banner(Activity activity, int adUnitId, int layoutId) {
		adView = new AdView(activity);
		adView.setAdUnitId(activity.getString(adUnitId));
		ViewGroup layout = (ViewGroup) activity.findViewById(layoutId);
		layout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	public void pause() {
		adView.pause();
	}

	public void resume() {
		adView.resume();
	}

	public void destroy() {
		adView.destroy();
	}
}
