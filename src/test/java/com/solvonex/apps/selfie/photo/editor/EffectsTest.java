/*
 * Robolectric tests of the effects screen started from the editor. applyEffect presses the
 * editor's effect button, checks that the request carries the editor's original photo uri with
 * uriType "contenturi", builds ActivityGallery from that same intent, taps a cell or presses back,
 * and delivers the screen's result code and intent to the editor. The photo's left half is GREY
 * and its right half is RED, and the main image's pixels are checked after each effect. Each
 * request is checked to carry the original uri, so each effect is applied to the original photo
 * and not to the previous result.
 */
package com.solvonex.apps.selfie.photo.editor;

import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.writePhoto;
import static com.solvonex.apps.selfie.photo.editor.ImageEditActivityTest.pixel;
import static com.solvonex.apps.selfie.photo.editor.ImageEditActivityTest.strip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.effect.lib.proj.activity.ActivityGallery;
import com.solvonex.apps.selfie.util.MyUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	/**
	 * The left half of the test photo: a mid grey that shows both brightening and darkening.
	 */
	static final int GREY = Color.rgb(100, 100, 100);
	/**
	 * The right half: a red whose channels a contrast or saturation change pulls apart.
	 */
	static final int RED = Color.rgb(180, 60, 60);

	/** Opens the effects screen from the editor, taps an effect (or back, below 0), hands back its result. */
	static ActivityGallery applyEffect(ImageEditActivity editor, int position, Uri original) {
		editor.findViewById(R.id.effect_selector_button).performClick();
		// The request the editor started is captured so that the same intent both builds the
		// effects screen and is matched when the result comes back.
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(original, request.getData());
		assertEquals("contenturi", request.getStringExtra("uriType"));
		ActivityGallery effects = Robolectric.buildActivity(ActivityGallery.class, request).setup().get();
		// A negative position stands for pressing back instead of tapping a cell.
		if (position < 0) {
			effects.onBackPressed();
		} else {
			strip(effects, R.id.effect_btn_gallery).getChildAt(position).performClick();
		}
		// Both a tap and back must finish the effects screen, since only then is its result handed
		// back below.
		assertTrue(effects.isFinishing());
		// receiveResult delivers the effects screen's result code and intent to the editor as its
		// activity result for this request.
		shadowOf(editor).receiveResult(request, shadowOf(effects).getResultCode(),
				shadowOf(effects).getResultIntent());
		return effects;
	}

	@Test
	public void eachEffectChangesThePhotoAsItsNameSaysStartingFromTheOriginal() throws Exception {
		File photo = writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(),
				"cropped"), 200, 200, GREY, RED);
		Uri original = Uri.fromFile(photo);
		ImageEditActivity editor = ImageEditActivityTest.open(photo).get();
		ImageView main = (ImageView) editor.findViewById(R.id.main_image_iv);

		ActivityGallery effects = applyEffect(editor, 0, original);
		Uri result = shadowOf(effects).getResultIntent().getData();
		// The effect result is written as a file directly in MyUtilities.tempDirPath.
		assertEquals(new File(MyUtilities.tempDirPath), new File(result.getPath()).getParentFile());
		// brightness lifts every channel
		assertTrue(AppTestSupport.near(Color.rgb(140, 140, 140), pixel(main, 0.25f, 0.5f), 6));
		// contrast darkens the dark grey and stretches the red away from it
		applyEffect(editor, 1, original);
		// The asserted contrast values fit one line, out = 1.5 × in − 64, a stretch by 1.5 about
		// 128: grey 100 gives 86, red 180 gives 206 and 60 gives 26.
		assertTrue(AppTestSupport.near(Color.rgb(86, 86, 86), pixel(main, 0.25f, 0.5f), 6));
		assertTrue(AppTestSupport.near(Color.rgb(206, 26, 26), pixel(main, 0.75f, 0.5f), 6));
		// saturation leaves grey grey and makes the red purer
		applyEffect(editor, 2, original);
		assertTrue(AppTestSupport.near(GREY, pixel(main, 0.25f, 0.5f), 6));
		int saturated = pixel(main, 0.75f, 0.5f);
		// Saturation pushes the red channel of 180 above 245 and the other channels of 60 below
		// 45.
		assertTrue(Color.red(saturated) > 245 && Color.green(saturated) < 45);
		// tone turns grey sepia
		applyEffect(editor, 3, original);
		int sepia = pixel(main, 0.25f, 0.5f);
		// Sepia orders the channels red above green above blue, each by more than 6.
		assertTrue(Color.red(sepia) > Color.green(sepia) + 6 && Color.green(sepia) > Color.blue(sepia) + 6);
		// back gives no result and the editor keeps its photo
		effects = applyEffect(editor, -1, original);
		// Back sets RESULT_CANCELED on the effects screen.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(effects).getResultCode());
		// Exact equality: after a cancelled result, the editor still shows the sepia image.
		assertEquals(sepia, pixel(main, 0.25f, 0.5f));
	}
}
