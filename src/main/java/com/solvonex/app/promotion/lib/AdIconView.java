/*
 * Shows a promotional app icon that opens the store page when tapped, and reloads it when an alarm
 * broadcast arrives. The constructor sizes the image, reads the last index from private
 * preferences and starts the first AdIconLoaderTask. That task fills IconUrl, timeOut, packageName
 * and addId and arms the next alarm. AdIconBroadcastReceiver listens while the view is attached,
 * and detaching cancels the alarm and unregisters the receiver.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AdIconView extends RelativeLayout implements View.OnClickListener {

	static final long ONE_SECOND = 1000;
	static final long TWENTY_SECONDS = 20000;
	String IconUrl;
	int timeOut;
	String packageName;

	int addId;
	AlarmManager alarmManager;
	Context context;
	ImageView iconImage;
	PendingIntent pendingIntent;
	private BroadcastReceiver broadcastReceiver = new AdIconBroadcastReceiver(
			this);
	private SharedPreferences sharedPref;
	SharedPreferences.Editor sharedEditor;

	public AdIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupBannerImageView();
		setupAlarm();
		sharedPref = context.getSharedPreferences("myIconAds",
				Context.MODE_PRIVATE);
		// The key is the one AdIconLoaderTask.saveIconId writes; on first run it defaults to 0.
		addId = sharedPref.getInt("myIcon", 0);
		sharedEditor = sharedPref.edit();

		new AdIconLoaderTask(this).execute();

	}

	private void cancelAlarm() {
		alarmManager.cancel(pendingIntent);
		// This throws if onAttachedToWindow never registered the receiver.
		context.unregisterReceiver(broadcastReceiver);
	}

	private void setupAlarm() {
		// Same action and request code as AdBannerView, so the two views share one PendingIntent
		// and wake each other's receivers.
		pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(
				"com.example.wakeywakey"), 0);
		alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
	}

	private void setupBannerImageView() {
		iconImage = new ImageView(context);
		
		// The placeholder drawable only provides the size of the icon view
		Drawable tempDrawable;
		// The themed getDrawable overload exists from API 21; older versions use the one-argument
		// form.
		if(Build.VERSION.SDK_INT>=21){
			tempDrawable = this.getResources().getDrawable(R.drawable.temp_icon, this.context.getTheme());
		}else{
			tempDrawable = this.getResources().getDrawable(R.drawable.temp_icon);
		}
		iconImage.setOnClickListener(this);
		
		// The placeholder is never set as the image, so the view stays blank and ignores taps
		// until the loader sets an icon.
		addView(iconImage,tempDrawable.getIntrinsicWidth(),tempDrawable.getIntrinsicHeight());

	}

	@Override
	public void onClick(View view) {
		if (iconImage.getDrawable() != null) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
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
