/*
 * Shows a clickable, centered image that cycles through promoted-app banners. Construction adds
 * the image, registers the receiver and pending intent for the "com.example.wakeywakey" broadcast,
 * and starts the first loader task. Each task re-arms the alarm, and the alarm's broadcast starts
 * the next task, until detaching cancels the alarm and unregisters the receiver. The
 * package-private fields are the state the task reads and writes. A click opens the store page for
 * the current packageName.
 */
package com.solvonex.app.promotion.smartbanner.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

/**
 * A custom view that contains an image to show. This view periodically
 * replaces that image with a banner fetched from the server until detached.
 */
public class AdSmartBannerView extends RelativeLayout implements
		OnClickListener {

	ImageView mSmartBannerImage;
	private SharedPreferences sharedPref;
	SharedPreferences.Editor sharedEditor;
	String bannerUrl;
	/**
	 * timeOut is the seconds until the next fetch; addId is the current banner index, sent to the
	 * server and persisted.
	 */
	int timeOut, addId;
	public String packageName;
	Context context;

	AlarmManager alarmManager;
	PendingIntent pendingIntent;

	private BroadcastReceiver broadcastReceiver = new AdSBannerBroadcastReceiver(
			this);

	/**
	 * Alarm delays in milliseconds.
	 */
	static final long TWENTY_SECONDS = 20000;
	static final long ONE_SECOND = 1000;

	public AdSmartBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setGravity(Gravity.CENTER);

		setupBannerImageView();
		setupAlarm();
		loadSmartBanner();
	}

	/**
	 * Stops the cycle: cancelling removes the queued alarm, and unregistering stops later
	 * broadcasts from starting a task.
	 */
	private void cancelAlarm() {
		alarmManager.cancel(pendingIntent);
		this.context.unregisterReceiver(broadcastReceiver);
	}

	private void setupAlarm() {

		this.context.registerReceiver(broadcastReceiver, new IntentFilter(
				"com.example.wakeywakey"));
		// The same action and request code 0 resolve to a matching PendingIntent, so each
		// AlarmManager.set replaces the pending alarm instead of adding another.
		pendingIntent = PendingIntent.getBroadcast(this.context, 0,
				new Intent("com.example.wakeywakey"), 0);
		alarmManager = (AlarmManager) this.context
				.getSystemService(Context.ALARM_SERVICE);
	}

	private void setupBannerImageView() {
		mSmartBannerImage = new ImageView(this.context);
		mSmartBannerImage.setScaleType(ScaleType.CENTER_INSIDE);
		mSmartBannerImage.setOnClickListener(this);
		addView(mSmartBannerImage, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

	}

	public void loadSmartBanner() {

		sharedPref = this.context.getSharedPreferences(
				SmartBannerAdsAppStatus.promotionDB, Context.MODE_PRIVATE);
		addId = sharedPref
				.getInt(SmartBannerAdsAppStatus.promoBannerCounter, 0);
		sharedEditor = sharedPref.edit();
		// Must follow the preference reads, because the task sends addId and commits through
		// sharedEditor.
		AdSmartBannerLoaderTask loaderTask = new AdSmartBannerLoaderTask(this);
		loaderTask.execute();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Reloads the saved index and editor on attach and re-registers the receiver that
		// onDetachedFromWindow unregistered.
		sharedPref = this.context.getSharedPreferences(
				SmartBannerAdsAppStatus.promotionDB, Context.MODE_PRIVATE);
		addId = sharedPref
				.getInt(SmartBannerAdsAppStatus.promoBannerCounter, 0);
		sharedEditor = sharedPref.edit();
		setupAlarm();
	}

	@Override
	public void onClick(View v) {
		Intent marketIntent;

		try {

			marketIntent = new Intent(Intent.ACTION_VIEW);
			// Before the first successful fetch, packageName is null and the URI ends in "null";
			// if no app handles the URI, the empty catch makes the click do nothing.
			marketIntent.setData(Uri.parse("market://details?id="
					+ packageName));
			this.context.startActivity(marketIntent);

		} catch (ActivityNotFoundException anfe) {

		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		cancelAlarm();
	}

}
