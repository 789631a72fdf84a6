/*
 * Fetches the next icon ad in the background and arms the alarm that triggers the following fetch.
 * doInBackground posts the stored index, developer name and host package name to the icon service.
 * It parses the reply into IconAdsAppStatus, copies it into the AdIconView's package-private
 * fields and saves the new index. The next alarm depends on the outcome: one second if the
 * promoted app is installed, the server's timer if not, and twenty seconds on no network or any
 * exception. onPostExecute then loads the icon on the UI thread unless the app was found
 * installed.
 */
package com.solvonex.app.promotion.lib;

import android.app.AlarmManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.solvonex.app.promotion.lib.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class AdIconLoaderTask extends AsyncTask<Void, Void, Boolean> {

	private final AdIconView adIconView;
	private boolean packageInstalled;

	public AdIconLoaderTask(final AdIconView adIconView) {
		this.adIconView = adIconView;
	}

	private void resetAlarm() {
		// Retry path: the alarm fires 20 000 ms after now, measured on the elapsed-realtime clock
		// so it keeps running during sleep.
		adIconView.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AdIconView.TWENTY_SECONDS,
				adIconView.pendingIntent);
	}

	private void saveIconId() {
		// The key matches the one AdIconView reads in its constructor, so the index survives
		// restarts.
		adIconView.sharedEditor.putInt("myIcon",
				adIconView.addId);
		adIconView.sharedEditor.commit();
	}

	private void scheduleNextIcon() {
		// timeOut is in seconds; for example, a timer of "30" arms the alarm 30 000 ms from now,
		// with the product computed as a long.
		adIconView.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + adIconView.timeOut
						* AdIconView.ONE_SECOND, adIconView.pendingIntent);
	}

	private void setIcon() {
		// Runs from onPostExecute on the UI thread, where Picasso's into must be called.
		if (!packageInstalled) {
			Picasso.with(adIconView.context).load(adIconView.IconUrl)
					.into(adIconView.iconImage);

			adIconView.iconImage.invalidate();
		}
	}

	private void setIconModel(IconAdsAppStatus smodel) {
		adIconView.packageName = smodel.getPkgName();
		adIconView.IconUrl = smodel.getUrl();
		// A non-numeric timer or index throws NumberFormatException, which leads to the 20-second
		// retry; fields assigned before the throw keep their new values.
		adIconView.timeOut = Integer.parseInt(smodel.getTimer());
		adIconView.addId = Integer.parseInt(smodel.getIndex());
	}

	private void skipToNextIcon() {
		adIconView.alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
				SystemClock.elapsedRealtime() + AdIconView.ONE_SECOND,
				adIconView.pendingIntent);
	}

	@Override
	protected Boolean doInBackground(final Void... params) {

		if (Util.isNetworkAvailable(adIconView.context)) {
			try {
				HttpClient promClient = new DefaultHttpClient();
				HttpPost promHttpPost = new HttpPost(
						"https://www.promo.example/mypromotion/icon/icon_web_services.php");

				List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
				Log.d("check", adIconView.addId + "");
				data.add(new BasicNameValuePair(IconAdsAppStatus.add_id, ""
						+ adIconView.addId));

				data.add(new BasicNameValuePair("dev_name", ""
						+ Util.getDeveloperName(adIconView.context)));

				data.add(new BasicNameValuePair("package_name", ""
						+ adIconView.context.getApplicationContext()
								.getPackageName()));

				UrlEncodedFormEntity ent = new UrlEncodedFormEntity(data,
						HTTP.UTF_8);

				promHttpPost.setEntity(ent);

				HttpResponse promResponse = promClient.execute(promHttpPost);
				String myRes = EntityUtils.toString(promResponse.getEntity(),
						HTTP.UTF_8);

				IconAdsAppStatus smodel = (IconAdsAppStatus) TaskPerformer.parse(myRes,
						IconAdsAppStatus.class);

				setIconModel(smodel);

				// Saved before the installed check, so the next request sends this index even when
				// the app is skipped.
				saveIconId();

				packageInstalled = false;

				packageInstalled = Util.isPackageInstalled(adIconView.context,
						adIconView.packageName);
				// Already installed apps are skipped quickly
				if (packageInstalled) {

					skipToNextIcon();
					return true;

				}

				scheduleNextIcon();

			}
			catch (Exception e) {
				resetAlarm();
			}

		} else
			resetAlarm();
		// The result is ignored by onPostExecute.
		return true;

	}

	@Override
	protected void onPostExecute(final Boolean result) {

		setIcon();

	}

}
