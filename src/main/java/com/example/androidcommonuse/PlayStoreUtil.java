/*
 * Opens store pages and a share chooser through implicit ACTION_VIEW and ACTION_SEND intents built
 * from the caller's Context and package name. It can also read a bundled asset file into a string.
 * The static methods need only a Context. ReadFromfile is an instance method, so a PlayStoreUtil
 * must be constructed first, though the constructor stores nothing.
 */
package com.example.androidcommonuse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PlayStoreUtil {
	public static void moreApp(Context mContext, String pubId){
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:"+pubId)));
	}
	
	/**
	 * Uses the caller's own package name, so it opens the details page of the running app.
	 */
	public static void rateApp(Context mContext) {
		mContext.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + mContext.getPackageName())));
	}

	public static void shareOther(Context mContext) {

		// Any exception from building or launching the chooser is caught, and the method then just
		// returns.
		try {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT,
					"My application name" + mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()));
			String sAux = "\nLet me recommend you this application\n\n";
			sAux = sAux + "https://play.google.com/store/apps/details?id=" 
					+ mContext.getPackageName() + " \n\n";
			i.putExtra(Intent.EXTRA_TEXT, sAux);
			mContext.startActivity(Intent.createChooser(i, "choose one"));
		} catch (Exception e) {

		}
	}

	/**
	 * Each line gets "\n" appended, so the result always ends with one. If reading fails partway,
	 * it returns the text read so far, possibly "".
	 */
	public String ReadFromfile(String fileName,Context mContext) {	        
		StringBuilder returnString = new StringBuilder();
		InputStream fIn = null;
		InputStreamReader isr = null;
		BufferedReader input = null;
		try {
			fIn = mContext.getResources().getAssets().open(fileName, Context.MODE_WORLD_READABLE);

			isr = new InputStreamReader(fIn);
			input = new BufferedReader(isr);

			String line;
			while ((line = input.readLine()) != null) {
				returnString.append(line);               
				returnString.append("\n");              
			}
		}
		catch (Exception e) {
			e.getMessage();
		}
		finally {
			// Each close is null-checked because opening can fail before the wrapping readers are
			// created.
			try {
				if (isr != null)
					isr.close();
				if (fIn != null)
					fIn.close();
				if (input != null)
					input.close();

			} catch (Exception e2) {
				e2.getMessage();
			}
		}
		return returnString.toString();
	}

	public PlayStoreUtil(Context maContext) {

	} 
}
