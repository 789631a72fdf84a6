/*
 * Runs on the IntentService worker thread to fetch the next interstitial ad, download its picture
 * and publish it through two static fields. It posts the stored index, developer name and host
 * package to the interstitial service and saves the returned index for the next request. If the
 * promoted app is not installed, it writes the picture to a file in the app's folder.
 * AdInterstitial.show and AdInterstitialActivity read imageFilePathName and packageName, and the
 * activity clears them. With the AUTO_LAUNCH action the service shows the ad itself once the file
 * is ready.
 */
package com.solvonex.app.promotion.lib;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.solvonex.app.promotion.lib.util.Util;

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

public class AdInterstitialService extends IntentService {
	
	/**
	 * Action meaning "show as soon as ready"; AdInterstitial.show sets it when nothing is cached.
	 */
	public static final String AUTO_LAUNCH = "com.fla.AUTO_LAUNCH";
	
	private static final String fileName = "temp_iad.jpg";
	private static final String folderName = "temp";
	/**
	 * Static so the activity in the same process can read it; null means no ad is ready.
	 */
	public static String imageFilePathName;
	public static String packageName;
	
	public AdInterstitialService() {

		super("IAdS");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		SharedPreferences prefShared = getSharedPreferences("myInterstitialAds", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefShared.edit();
		
		int AdId = 0;
		
		// The first run stores 0 explicitly; in both branches AdId ends up as the saved index.
		if(!prefShared.contains("myInterstitialCounter")) {
			
			prefEditor.putInt("myInterstitialCounter", 0);
			prefEditor.commit();
			
		}
		else {
			AdId = prefShared.getInt("myInterstitialCounter", 0);
			
			
		}
		
		// With no network nothing is fetched, and the static fields keep their current values.
		if(Util.isNetworkAvailable(this)) {
			
			try {
				
				HttpClient promClient = new DefaultHttpClient();
			
				HttpPost promHttpPost = new HttpPost("https://www.promo.example/mypromotion/instantialadd/instan_index.php");

				List<BasicNameValuePair> data = new ArrayList<BasicNameValuePair>();

				data.add(new BasicNameValuePair(
						ModelAdInterstitial.add_id, "" + AdId));

				data.add(new BasicNameValuePair("dev_name",
						"" + Util.getDeveloperName(this)));

				data.add(new BasicNameValuePair("package_name", ""
						+ getApplicationContext().getPackageName()));

				UrlEncodedFormEntity ent = new UrlEncodedFormEntity(data,
						HTTP.UTF_8);

				promHttpPost.setEntity(ent);

				HttpResponse promResponse = promClient.execute(promHttpPost);
				String myRes = EntityUtils.toString(promResponse.getEntity(),
						HTTP.UTF_8);
				
			
				ModelAdInterstitial modelAdInterstitial = (ModelAdInterstitial) TaskPerformer.parse(myRes, ModelAdInterstitial.class);
				
				
				// A non-numeric index throws into the empty catch, leaving the saved index
				// unchanged.
				AdId = Integer.parseInt(modelAdInterstitial.getIndex());
				
				prefEditor.putInt("myInterstitialCounter", AdId);
				prefEditor.commit();
				
			
				
				if(!Util.isPackageInstalled(this, modelAdInterstitial.getPackageName())) {
			
					Bitmap bitmap = Util.downloadBitmapFromURL(modelAdInterstitial.getThumbnail());
					
					if(bitmap != null) {
					
						// Returns null if saving fails; packageName is still set below, but the
						// null path stops any automatic show.
						imageFilePathName = Util.saveBitmapInAppDir(this, bitmap, folderName, fileName);
						
						// Recycled once the image is on disk; the activity loads the file, not
						// this bitmap.
						bitmap.recycle();
						
						packageName = modelAdInterstitial.getPackageName();
						
						if(imageFilePathName != null) {
							
							final String action = intent.getAction();
							// Only AUTO_LAUNCH starts show; a plain initialize just prefetches the
							// ad.
							if(action != null && action.equalsIgnoreCase(AUTO_LAUNCH)) {
								
								AdInterstitial.show(this);
								
							}
						}
					}
					
				}
				
			}catch(Exception e) {
				
			}
			
    	}
		
	}

}
