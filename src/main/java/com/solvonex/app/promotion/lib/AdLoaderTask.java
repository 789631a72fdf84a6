/*
 * Fetches one promotional banner in the background and updates the shared AdBannerView with it. It
 * POSTs the view's current ad id, the developer name and the package name as a form, parses the
 * JSON reply into BannerAdsAppStatus and copies its fields into the view. It then stores the new
 * id and arms the view's alarm: ONE_SECOND later if the promoted package is installed, after the
 * server's timer otherwise, and after TWENTY_SECONDS when there is no network or any step throws.
 * onPostExecute then loads the banner image on the main thread, reading the fields written in
 * doInBackground.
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
import org.apache.http.util.EntityUtils;

public class AdLoaderTask extends AsyncTask<Void, Void, Boolean>
{
	/**
	 * Written on the background thread and read in onPostExecute; it stays false when the request
	 * fails, so setBanner then loads whatever BannerUrl the view already held.
	 */
	private boolean packageInstalled;
	private final AdBannerView adBannerView;
	public AdLoaderTask(AdBannerView adBannerView)
	{
		this.adBannerView=adBannerView;
	}
	@Override
	protected Boolean doInBackground(Void... params)
	{
				if(Util.isNetworkAvailable(adBannerView.context))
				{
					try
					{
						HttpClient promClient = new DefaultHttpClient();
						HttpPost promHttpPost = new HttpPost( "http://www.promo-host.example/mypromotion/banner/banner_web_services.php" );
						List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();
						Log.d("check",adBannerView.addId+"");
						// This is the view's addId, which setBannerModel overwrote with the index
						// from the previous reply.
						data.add( new BasicNameValuePair( BannerAdsAppStatus.add_id, adBannerView.addId + "" ) );
						data.add( new BasicNameValuePair( "dev_name", Util.getDeveloperName(adBannerView.context) + "" ) );
						data.add( new BasicNameValuePair( "package_name", adBannerView.context.getApplicationContext().getPackageName() + "" ) );
						promHttpPost.setEntity( new UrlEncodedFormEntity( data, "UTF-8" ) );
						HttpResponse promRes = promClient.execute( promHttpPost );
						String result = EntityUtils.toString( promRes.getEntity(), "UTF-8" );
						BannerAdsAppStatus smodel = (BannerAdsAppStatus) TaskPerformer.parse( result, BannerAdsAppStatus.class );
						// Must run before saveBannerId and the install check, since both read
						// addId and packageName from the view.
						setBannerModel( smodel );
						saveBannerId( );
						packageInstalled = false;
						packageInstalled = Util.isPackageInstalled( adBannerView.context,adBannerView.packageName);
						// an already installed app is not shown; move on to the next banner shortly
						if ( packageInstalled )
						{
							skipToNextBanner();
						}else{
							scheduleNextBanner();
						}
					} catch ( Exception e ) {
						// Any failure lands here, including no reply, a non-JSON body or a
						// non-numeric timer or index, and a retry is scheduled.
						resetAlarm();
					}
				}
				else
				{
					resetAlarm();
				}
			// The result is always true and onPostExecute does not read it.
			return true;
		}
	protected void onPostExecute(Boolean result)
	{
		setBanner();
	}
	/**
	 * parseInt throws on a null or non-numeric timer or index; packageName and BannerUrl are
	 * already overwritten by then, and doInBackground's catch schedules the retry.
	 */
	private void setBannerModel( BannerAdsAppStatus smodel )
	{
		this.adBannerView.packageName=smodel.getPkgName();
		this.adBannerView.BannerUrl=smodel.getUrl();
		this.adBannerView.timeOut=Integer.parseInt(smodel.getTimer());
		this.adBannerView.addId=Integer.parseInt(smodel.getIndex());
	}
	private void setBanner()
	{
		if(!this.packageInstalled)
		{
			Picasso.with( this.adBannerView.context ).load(this.adBannerView.BannerUrl ).into( this.adBannerView.bannerImage );
			this.adBannerView.bannerImage.invalidate(); 
		}
	}
	private void scheduleNextBanner()
	{
		// Example: a timer of "30" gives timeOut 30 and an alarm at
		// elapsedRealtime()+30*ONE_SECOND; setting an alarm for the same PendingIntent replaces
		// the previous one, so only one reload is pending.
		this.adBannerView.alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+adBannerView.timeOut*AdBannerView.ONE_SECOND, this.adBannerView.pendingIntent );
	}
	private void skipToNextBanner()
	{
		this.adBannerView.alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+AdBannerView.ONE_SECOND, this.adBannerView.pendingIntent );
	}
	private void resetAlarm() 
	{
		this.adBannerView.alarmManager.set( AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()+AdBannerView.TWENTY_SECONDS, this.adBannerView.pendingIntent );
	}
	private void saveBannerId()
	{
		this.adBannerView.sharedEditor.putInt(BannerAdsAppStatus.promoBannerCounter, this.adBannerView.addId );
		// commit writes synchronously, which is acceptable here because this runs on the
		// background thread.
		this.adBannerView.sharedEditor.commit();
	}
}
