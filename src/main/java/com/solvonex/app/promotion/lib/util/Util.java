package com.solvonex.app.promotion.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvonex.apps.selfie.util.BitmapUtil;
import com.solvonex.apps.selfie.util.MyUtilities;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Util {

	/** The publisher whose apps the promotion server offers; the same name the store search uses. */
	static final String DEVELOPER_NAME = "Demo Studio";

	public static boolean isNetworkAvailable(Context context) {
		return new MyUtilities().isNetworkAvailable(context);
	}

	public static String getDeveloperName(Context context) {
		return DEVELOPER_NAME;
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Returns null when the image cannot be fetched or decoded.
	 */
	public static Bitmap downloadBitmapFromURL(String imageUrl) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
			InputStream in = connection.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Saves the bitmap as a JPEG in the given folder of the app's files; returns its path, or null.
	 */
	public static String saveBitmapInAppDir(Context context, Bitmap bitmap, String folderName,
			String fileName) {
		File folder = new File(context.getFilesDir(), folderName);
		folder.mkdirs();
		String path = new File(folder, fileName).getAbsolutePath();
		return BitmapUtil.saveBitmapToFile(bitmap, path) ? path : null;
	}
}
