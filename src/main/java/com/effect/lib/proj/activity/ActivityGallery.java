/*
 * onCreate fills the horizontal strip with the effect names, registers this activity as the
 * strip's click listener and decodes the photo at the intent's data Uri into mOriginalBitmap. If
 * opening or reading that stream throws, the screen finishes at once. A tap at position p renders
 * EFFECTS[p] into a new bitmap through applyEffect, writes it as a JPEG under the temp folder and
 * finishes with RESULT_OK and the file's Uri. The position indexes both arrays.
 */
package com.effect.lib.proj.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.adapter.MySimpleTextAdapter;
import com.norbezo.HorizontalGallery;
import com.norbezo.OnCustomListener;
import com.solvonex.apps.selfie.photo.editor.R;
import com.solvonex.apps.selfie.util.BitmapUtil;
import com.solvonex.apps.selfie.util.MyUtilities;

import java.io.File;
import java.io.InputStream;

/**
 * Effects screen: shows the photo given as data with a strip of adjustments; a tap applies one to
 * the photo, saves it as a JPEG in the temp folder and returns its Uri.
 */
public class ActivityGallery extends Activity implements OnCustomListener {

	/**
	 * A new effect needs an entry in both arrays at the same index and a case in applyEffect, or
	 * it falls to the default identity matrix.
	 */
	static final String[] EFFECT_NAMES = { "Brightness", "Contrast", "Saturation", "Tone" };
	static final int[] EFFECTS = { MyUtilities.BRIGHTNESS, MyUtilities.CONTRAST,
			MyUtilities.SATURATION, MyUtilities.TONE };

	Bitmap mOriginalBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_effect_gallery);
		HorizontalGallery effectGallery = (HorizontalGallery) findViewById(R.id.effect_btn_gallery);
		effectGallery.setAdapter(new MySimpleTextAdapter(this, EFFECT_NAMES));
		effectGallery.setCustomClickListner(this);
		try {
			InputStream in = getContentResolver().openInputStream(getIntent().getData());
			mOriginalBitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			// The screen cannot work without a photo, so it closes and the caller gets the default
			// cancelled result.
			finish();
			return;
		}
		((ImageView) findViewById(R.id.main_image_iv)).setImageBitmap(mOriginalBitmap);
	}

	@Override
	public void onItemClick(View parentView, View view, int position) {
		Bitmap result = applyEffect(mOriginalBitmap, EFFECTS[position]);
		File dir = new File(MyUtilities.tempDirPath);
		dir.mkdirs();
		// A millisecond time stamp gives each saved effect a new file name.
		File file = new File(dir, "Effect_" + System.currentTimeMillis() + ".jpg");
		BitmapUtil.saveBitmapToFile(result, file.getAbsolutePath());
		setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		finish();
	}

	/**
	 * Brightness adds 40 to each channel, contrast stretches by 1.5 about the middle grey,
	 * saturation doubles it, and tone turns the photo sepia.
	 */
	static Bitmap applyEffect(Bitmap src, int effect) {
		ColorMatrix colorMatrix = new ColorMatrix();
		switch (effect) {
		case MyUtilities.BRIGHTNESS:
			colorMatrix.set(new float[] { 1, 0, 0, 0, 40, 0, 1, 0, 0, 40, 0, 0, 1, 0, 40, 0, 0,
					0, 1, 0 });
			break;
		case MyUtilities.CONTRAST:
			// For scale 1.5 the shift is 128 × (1 − 1.5) = −64, so a channel value v becomes 1.5v
			// − 64: 128 stays 128, 200 becomes 236, and 40 becomes −4, clamped to 0.
			float scale = 1.5f, shift = 128 * (1 - scale);
			colorMatrix.set(new float[] { scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0,
					scale, 0, shift, 0, 0, 0, 1, 0 });
			break;
		case MyUtilities.SATURATION:
			colorMatrix.setSaturation(2f);
			break;
		case MyUtilities.TONE:
			colorMatrix.setSaturation(0f);
			ColorMatrix sepia = new ColorMatrix();
			// After greying, red keeps its full value, green 0.89 of it and blue 0.71, so a grey
			// of 200 becomes about 200, 178, 142.
			sepia.setScale(1f, 0.89f, 0.71f, 1f);
			colorMatrix.postConcat(sepia);
			break;
		default:
			break;
		}
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		new Canvas(output).drawBitmap(src, 0, 0, paint);
		return output;
	}
}
