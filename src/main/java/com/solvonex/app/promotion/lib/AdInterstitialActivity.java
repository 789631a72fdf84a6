/*
 * Shows the cached interstitial image full screen in portrait. Tapping the close icon finishes the
 * activity, and tapping the image opens the promoted package's store page. It reads the static
 * fields AdInterstitialService fills and clears them in onDestroy, so another download is needed
 * before show can open it again.
 */
package com.solvonex.app.promotion.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class AdInterstitialActivity extends Activity implements View.OnClickListener {
	
	private AdInterstitialView interstitialView;
	
	@Override
	public void onClick(View view) {
		
		// Checked first because onDestroy of any instance clears the shared fields.
		if(AdInterstitialService.packageName == null) {
			
			finish();
			
		}else if(interstitialView.isCloseClicked(view)) {
			
			finish();
			
		}else {
			
			try {
				
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=" + AdInterstitialService.packageName));
				startActivity(intent);
				
				// Finishes only after the store opens; if no app handles the URI, the ad stays on
				// screen.
				finish();
				
			} catch (ActivityNotFoundException e) {

			}
			
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Finishes at once when nothing is cached, for example when recreated after the fields
		// were cleared.
		if(AdInterstitialService.imageFilePathName == null || AdInterstitialService.packageName == null) {
			finish();
			return;
		}
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must run before setContentView, which is why it comes before the
		// view is built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		
		interstitialView = new AdInterstitialView(this);
		interstitialView.setOnClickListener(this);
		
		interstitialView.setInterstitialImage(AdInterstitialService.imageFilePathName);
	
		setContentView(interstitialView);
		
	}
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
		// Clearing both fields makes the next show call fetch a new ad instead of reopening this
		// one.
		AdInterstitialService.imageFilePathName = null;
		AdInterstitialService.packageName = null;
		
	}
	
}
