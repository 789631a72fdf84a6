/*
 * Helpers to decode a drawable resource at a reduced size and to scale a bitmap; the scaling is
 * handed to OvalCropView.
 */
package com.telsaria.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

	/**
	 * Decodes the resource at the largest power-of-two reduction that still covers reqWidth x
	 * reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Context context, int resId,
			int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		int inSampleSize = 1;
		// Example: a 4000×3000 resource for a 1000×700 request halves to 2000×1500, then to
		// 1000×750; the next step, 500×375, is too small, so inSampleSize is 4.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		return OvalCropView.scaleBitmap(bitmap, newWidth, newHeight);
	}
}
