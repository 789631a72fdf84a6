package com.solvonex.app.promotion.lib.backpress;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 * Opens the screen of promoted apps and finishes its activity when that screen broadcasts the
 * state it was started with.
 */
public class MyBackIntertialLaunch {
	private Activity activity;
	private BroadcastReceiver finishReceiver;

	public MyBackIntertialLaunch(Activity activity) {
		this.activity = activity;
	}

	public void mLaunch(String state) {
		if (finishReceiver == null) {
			finishReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					activity.finish();
				}
			};
			activity.registerReceiver(finishReceiver, new IntentFilter(state));
		}
		Intent intent = new Intent(activity, BackInterstitialActivity.class);
		intent.putExtra("calling_from", state);
		// An empty list: the screen loads the promoted apps itself.
		intent.putExtra("array_list_key", new ArrayList<FullScreenBackModel>());
		activity.startActivity(intent);
	}

	public void mDestroy() {
		if (finishReceiver != null) {
			activity.unregisterReceiver(finishReceiver);
			finishReceiver = null;
		}
	}
}
