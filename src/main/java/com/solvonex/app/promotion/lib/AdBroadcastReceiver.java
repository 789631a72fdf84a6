/*
 * Starts a new AdLoaderTask for the banner view it was built with each time the alarm broadcast
 * arrives, so each alarm triggers one fresh load.
 */
package com.solvonex.app.promotion.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AdBroadcastReceiver extends BroadcastReceiver {
	private final AdBannerView adBannerView;

	AdBroadcastReceiver(final AdBannerView adBannerView) {
		this.adBannerView = adBannerView;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

		new AdLoaderTask(adBannerView).execute();

	}
}
