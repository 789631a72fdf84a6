/*
 * Starts a new AdIconLoaderTask for its icon view on each alarm broadcast, so every broadcast
 * fetches the next icon ad.
 */
package com.solvonex.app.promotion.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AdIconBroadcastReceiver extends BroadcastReceiver {
	private final AdIconView adIconView;
	

	AdIconBroadcastReceiver(final AdIconView adIconView ) {
		this.adIconView = adIconView;
		
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {

			new AdIconLoaderTask(adIconView).execute();
			

	}
}
