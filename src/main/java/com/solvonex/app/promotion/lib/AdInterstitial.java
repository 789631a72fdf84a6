/*
 * Entry points for the full-screen ad: initialize starts AdInterstitialService to prefetch an ad,
 * and show opens AdInterstitialActivity once an ad is ready.
 */
package com.solvonex.app.promotion.lib;

import android.content.Context;
import android.content.Intent;

public class AdInterstitial {
	

	public static void initialize(Context context) {
		initialize(context, false);
		
	}

	private static void initialize(Context context, boolean isAuto) {
		Intent intent = new Intent(context, AdInterstitialService.class);
		
		if(isAuto) intent.setAction(AdInterstitialService.AUTO_LAUNCH);
			
		context.startService(intent);
	}

	public static void show(Context context) {
		
		// With no cached ad, the service starts with AUTO_LAUNCH and calls show itself once the
		// image is saved.
		if(AdInterstitialService.imageFilePathName == null || AdInterstitialService.packageName == null) {
			
			initialize(context, true);
			
		}else {
			
			Intent intent = new Intent(context, AdInterstitialActivity.class);
	
			// The flag is needed because context may be a service or application context, as when
			// the service calls show.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
		
	}

}
