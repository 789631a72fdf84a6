/*
 * Connects the alarm back to the banner view: each broadcast it receives starts a new loader task
 * for the view it was built with.
 */
package com.solvonex.app.promotion.smartbanner.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AdSBannerBroadcastReceiver extends BroadcastReceiver {

	private final AdSmartBannerView adSmartBannerView;

	AdSBannerBroadcastReceiver(AdSmartBannerView adBannerView) {
		adSmartBannerView = adBannerView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new task is created for each broadcast because an AsyncTask instance can be executed
		// only once.
		AdSmartBannerLoaderTask loaderTask = new AdSmartBannerLoaderTask(
				adSmartBannerView);
		loaderTask.execute();
	}
}
