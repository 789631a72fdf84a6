/*
 * Fetches one banner description in the background and applies it to the shared view.
 * doInBackground posts the view's addId, the developer name and the package name as a UTF-8 form.
 * It parses the JSON reply into the model, copies its fields into the view and stores the new
 * index. It then re-arms the view's alarm: one second if the promoted app is installed, the
 * server's timer otherwise, or twenty seconds when offline or when any step throws. onPostExecute
 * then loads the banner image on the UI thread unless the app was found installed.
 */
package com.solvonex.app.promotion.smartbanner.lib;

import android.app.AlarmManager;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.solvonex.app.promotion.lib.TaskPerformer;
import com.solvonex.app.promotion.lib.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class AdSmartBannerLoaderTask extends
		AsyncTask<Void, Void, Boolean> {

	private final AdSmartBannerView adSmartBannerView;

	public AdSmartBannerLoaderTask(AdSmartBannerView adSmartBannerView) {
		this.adSmartBannerView = adSmartBannerView;
	}

	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes background writes
	 * visible to that UI-thread callback. It stays false when the request fails before the install
	 * check, so the view's previous bannerUrl is loaded again.
	 */
	private boolean packageInstalled;

	@Override
	protected Boolean doInBackground(Void... voidParams) {

		if (Util.isNetworkAvailable(this.adSmartBannerView.context)) {
			try {
				HttpClient ajHttpclient = new DefaultHttpClient();
				HttpPost ajHttppost = new HttpPost(
						SmartBannerAdsAppStatus.JSON_URL);
				List<NameValuePair> ajNameValuePairs = new ArrayList<NameValuePair>();
				// The id sent is the view's addId: read from preferences (0 on first run), then
				// replaced by the server's index after each successful fetch.
				ajNameValuePairs
						.add(new BasicNameValuePair(
								SmartBannerAdsAppStatus.mSmart_Add_id,
								adSmartBannerView.addId + ""));
				ajNameValuePairs.add(new BasicNameValuePair("dev_name", Util
						.getDeveloperName(this.adSmartBannerView.context)
						+ ""));
				ajNameValuePairs
						.add(new BasicNameValuePair(
								"package_name",
								adSmartBannerView.context.getApplicationContext()
										.getPackageName()
										+ ""));
				ajHttppost.setEntity(new UrlEncodedFormEntity(ajNameValuePairs,
						"UTF-8"));

				HttpResponse ajHttpResp = ajHttpclient.execute(ajHttppost);

				String strJsonData = EntityUtils.toString(
						ajHttpResp.getEntity(), HTTP.UTF_8);

				// A parse failure, or a missing or non-numeric timer or index in setBannerModel,
				// falls to the catch below and retries in twenty seconds.
				SmartBannerAdsAppStatus smodel = (SmartBannerAdsAppStatus) TaskPerformer.parse(strJsonData,
						SmartBannerAdsAppStatus.class);

				setBannerModel(smodel);

				// Persists the index just received, so a recreated view starts its next request
				// from it.
				saveBannerId();

				packageInstalled = false;

				packageInstalled = Util
						.isPackageInstalled(this.adSmartBannerView.context,
								adSmartBannerView.packageName);

				// Already installed apps are not promoted; move on to the next banner quickly
				if (packageInstalled){
					skipToNextBanner();
					return true;
				}
				else {
					scheduleNextBanner();
				}

			} catch (Exception e) {
				resetAlarm();
			}

		} else {
			resetAlarm();

		}
		return true;
	}

	/**
	 * Retry path: the view's pending broadcast fires 20000 ms of elapsed realtime from now, waking
	 * the device if it is asleep.
	 */
	private void resetAlarm() {

		this.adSmartBannerView.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime()
						+ AdSmartBannerView.TWENTY_SECONDS,
				this.adSmartBannerView.pendingIntent);
	}

	private void saveBannerId() {
		this.adSmartBannerView.sharedEditor.putInt(
				SmartBannerAdsAppStatus.promoBannerCounter,
				adSmartBannerView.addId);
		this.adSmartBannerView.sharedEditor.commit();
	}

	/**
	 * The server timer is in seconds: a timer of "15" gives 15 * 1000 = 15000 ms. The int is
	 * widened to long before multiplying, so large values do not overflow.
	 */
	private void scheduleNextBanner() {
		this.adSmartBannerView.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + this.adSmartBannerView.timeOut
						* AdSmartBannerView.ONE_SECOND,
				this.adSmartBannerView.pendingIntent);
	}

	private void skipToNextBanner() {
		this.adSmartBannerView.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AdSmartBannerView.ONE_SECOND,
				this.adSmartBannerView.pendingIntent);
	}

	/**
	 * Runs on the UI thread. Picasso fetches the URL asynchronously into the image view; for
	 * installed apps nothing is loaded and the previous image stays.
	 */
	private void setBanner() {
		if (!packageInstalled) {
			Picasso.with(this.adSmartBannerView.context).
					load(this.adSmartBannerView.bannerUrl).
					into(this.adSmartBannerView.mSmartBannerImage);

			this.adSmartBannerView.mSmartBannerImage.invalidate();
		}
	}

	/**
	 * Fills the fields that later requests, setBanner and the click handler read; timer and index
	 * must be decimal integer strings.
	 */
	private void setBannerModel(SmartBannerAdsAppStatus smodel) {
		this.adSmartBannerView.packageName = smodel.getPkgName();
		this.adSmartBannerView.bannerUrl = smodel.getUrl();
		this.adSmartBannerView.timeOut = Integer.parseInt(smodel.getTimer());
		this.adSmartBannerView.addId = Integer.parseInt(smodel.getIndex());
	}

	@Override
	protected void onPostExecute(Boolean success) {
		setBanner();
	}
}
