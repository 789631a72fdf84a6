package com.solvonex.apps.selfie.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

	/**
	 * Writes the bitmap as a JPEG at the given path; a failure is logged and gives false.
	 */
	public static boolean saveBitmapToFile(Bitmap bitmap, String path) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();
			return true;
		} catch (IOException e) {
			Log.e(MyUtilities.log, e.toString());
			return false;
		}
	}
}
