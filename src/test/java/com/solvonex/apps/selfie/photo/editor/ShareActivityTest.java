/*
 * Opens ShareActivity on a 120 by 120 picture written into MyUtilities.dirPath before each test,
 * passing its path in the "Key_path" extra. It checks what the screen shows: the square preview
 * and the full-size dialog behind the plus sign. It also checks what the screen starts: an
 * ACTION_SEND aimed at one package per share button, a chooser for the rest, a toast when the
 * target app is absent, and the rate dialog's two outcomes.
 */
package com.solvonex.apps.selfie.photo.editor;

import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.solvonex.apps.selfie.util.MyUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	File picture;

	@Before
	public void writeThePicture() throws Exception {
		// A fresh picture before each test, so every activity opens on the same known 120-pixel
		// file.
		picture = writePhoto(new File(MyUtilities.dirPath, "Image_1.jpg"), 120, 120, Color.RED,
				Color.BLUE);
	}

	ShareActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
		// ShareActivity finds the picture only through this extra.
		intent.putExtra("Key_path", picture.getAbsolutePath());
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	@Test
	public void opensOnThePictureAndThePlusSignShowsItFullSizeUntilTapped() {
		ShareActivity activity = open();
		ImageView preview = (ImageView) activity.findViewById(R.id.ivShareImage);
		assertEquals(120, preview.getDrawable().getIntrinsicWidth());
		// The preview's view is laid out square.
		assertEquals(preview.getWidth(), preview.getHeight());
		activity.findViewById(R.id.plus_sign).performClick();
		Dialog full = ShadowDialog.getLatestDialog();
		// The plus sign opens FullImageDialog on the same picture, still 120 pixels wide.
		assertTrue(full instanceof FullImageDialog && full.isShowing());
		ImageView fullImage = (ImageView) full.findViewById(R.id.full_image_iv);
		assertEquals(120, fullImage.getDrawable().getIntrinsicWidth());
		// Tapping the full image is enough to dismiss the dialog.
		fullImage.performClick();
		assertFalse(full.isShowing());
	}

	@Test
	public void eachButtonSendsThePictureToItsTarget() {
		ShareActivity activity = open();
		int[] buttons = { R.id.share_on_whatsapp, R.id.share_on_twitter, R.id.share_on_instagram };
		String[] packages = { "com.whatsapp", "com.twitter.android", "com.instagram.android" };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent sent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(packages[i], sent.getPackage());
			// Each intent carries the file itself as a file Uri in EXTRA_STREAM.
			assertEquals(Uri.fromFile(picture), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		// The last button names no package and goes through a chooser instead.
		activity.findViewById(R.id.share_on_others).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(picture), sent.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void aMissingAppGivesAToast() {
		ShareActivity activity = open();
		// checkActivities makes a start with no matching activity fail, which is how the absent
		// Instagram app is produced.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.findViewById(R.id.share_on_instagram).performClick();
		assertEquals("Instagram is not installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRateDialogClosesOnLaterAndOpensTheStorePageOnLoveIt() {
		// Opening the activity shows the rate dialog at once; here the positive button just closes
		// it and the negative one opens the store page.
		open();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted before the dialog's state is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(rate.isShowing());
		// A second activity gives a fresh dialog for trying the other button.
		ShareActivity activity = open();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
				shadowOf(activity).getNextStartedActivity().getData());
	}
}
