/*
 * Shows a promotional banner image that opens a store page when tapped, and reloads it when an
 * alarm broadcast arrives. The constructor reads the last ad index from private preferences and
 * starts the first AdLoaderTask. AdBroadcastReceiver starts each later load. The receiver is
 * registered while the view is attached to a window, and detaching cancels the pending alarm and
 * unregisters it. BannerUrl, timeOut and packageName are never assigned here; they are
 * package-private so other classes in the package can set them.
 */
package com.solvonex.app.promotion.lib;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdBannerView extends RelativeLayout implements View.OnClickListener {

	static final long ONE_SECOND = 1000;
	static final long TWENTY_SECONDS = 20000;
	String BannerUrl;
	int timeOut;
	String packageName;
	int addId;
	AlarmManager alarmManager;
	Context context;
	ImageView bannerImage;
	PendingIntent pendingIntent;
	/**
	 * Built in the field initializer, so it exists before onAttachedToWindow registers it.
	 */
	private BroadcastReceiver broadcastReceiver = new AdBroadcastReceiver(this);
	private SharedPreferences sharedPref;
	SharedPreferences.Editor sharedEditor;

	public AdBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setGravity(Gravity.CENTER);
		setupBannerImageView();
		// The receiver is registered in onAttachedToWindow and unregistered in
		// onDetachedFromWindow, so the two stay paired.
		setupAlarm();
		sharedPref = context.getSharedPreferences("myBannerAds",
				Context.MODE_PRIVATE);
		// On first run the counter is missing and addId starts at 0.
		addId = sharedPref.getInt("myBannCounter", 0);
		sharedEditor = sharedPref.edit();
		// The first load starts at construction, before the view is attached, so it doesn't wait
		// for an alarm.
		new AdLoaderTask(this).execute();

	}

	private void cancelAlarm() {
		alarmManager.cancel(pendingIntent);
		// unregisterReceiver throws if the receiver is not registered, so this relies on
		// onAttachedToWindow having run before detach.
		context.unregisterReceiver(broadcastReceiver);
	}

	private void setupAlarm() {
		// AdIconView uses the same action and request code 0, so both views get the same
		// PendingIntent, and one broadcast reaches the receivers of both.
		pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(
				"com.example.wakeywakey"), 0);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	}

	private void setupBannerImageView() {
		bannerImage = new ImageView(context);
		bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		bannerImage.setOnClickListener(this);
		addView(bannerImage, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View view) {
		// Taps before any image has loaded do nothing.
		if (bannerImage.getDrawable() != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// If no app handles market: URIs, the exception is swallowed and the tap has no
				// effect.
				intent.setData(Uri.parse("market://details?id=" + packageName));
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		context.registerReceiver(broadcastReceiver, new IntentFilter(
				"com.example.wakeywakey"));
	}

	@Override
	protected void onDetachedFromWindow() {
		cancelAlarm();
		super.onDetachedFromWindow();
	}
}
