/*
 * Robolectric tests of the pick screen. A photo from the gallery or the camera goes through
 * android-crop's CropImageActivity and then opens in the editor, cropped square. Without a camera,
 * a toast appears and nothing starts; a crop error shows its message, and a cancelled crop starts
 * nothing. crop plays the crop screen to its end and returns whatever the pick screen starts next.
 */
package com.solvonex.apps.selfie.photo.editor;

import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.decode;
import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ImagePickActivityTest {

	static File cache() {
		return RuntimeEnvironment.getApplication().getCacheDir();
	}

	static ImagePickActivity open(boolean camera) {
		// The camera feature is set on the package manager before the activity is built, so the
		// camera button's check sees it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(
				PackageManager.FEATURE_CAMERA, camera);
		return Robolectric.buildActivity(ImagePickActivity.class).setup().get();
	}

	/** Plays android-crop's screen to its end, hands its result back and returns what follows. */
	static Intent crop(ImagePickActivity pick) throws Exception {
		// The first screen started for a result must be the crop screen, under Crop.REQUEST_CROP.
		IntentForResult cropRequest = shadowOf(pick).getNextStartedActivityForResult();
		assertEquals(Crop.REQUEST_CROP, cropRequest.requestCode);
		final CropImageActivity crop = Robolectric
				.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
		// done is taken once the crop frame is up, which a background job of the crop sets
		AppTestSupport.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Done is pressed on each poll until the crop screen finishes, because it is
				// ignored until the crop frame is up.
				if (!crop.isFinishing()) {
					crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
				}
				return crop.isFinishing();
			}
		});
		// Clears the crop request itself, so that what is read below is only what the pick screen
		// starts after the crop result, or null if it starts nothing.
		shadowOf(pick).clearNextStartedActivities();
		shadowOf(pick).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(),
				shadowOf(crop).getResultIntent());
		return shadowOf(pick).getNextStartedActivity();
	}

	static void assertOpensTheEditorOnASquareCrop(Intent edit) {
		assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
		Bitmap cropped = decode(new File(edit.getData().getPath()));
		// Equal sides show that the crop kept the square aspect.
		assertEquals(cropped.getWidth(), cropped.getHeight());
		// Building the editor from the intent checks that it opens on the cropped file.
		Robolectric.buildActivity(ImageEditActivity.class, edit).setup();
	}

	@Test
	public void aGalleryPhotoOpensInTheEditorCroppedSquare() throws Exception {
		ImagePickActivity pick = open(false);
		pick.findViewById(R.id.gallery_image_pick).performClick();
		IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
		// The gallery is opened for a result under Crop.REQUEST_PICK.
		assertEquals(Crop.REQUEST_PICK, gallery.requestCode);
		// 300×200 is not square, so a square result shows that a crop took place.
		File photo = writePhoto(new File(cache(), "picked.jpg"), 300, 200, Color.RED, Color.BLUE);
		shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		assertOpensTheEditorOnASquareCrop(crop(pick));
	}

	@Test
	public void aCameraPhotoOpensInTheEditorCroppedSquare() throws Exception {
		ImagePickActivity pick = open(true);
		pick.findViewById(R.id.camera_image_pick).performClick();
		IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The camera is asked to write to EXTRA_OUTPUT; the test writes a 200×300 photo there
		// itself.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writePhoto(new File(output.getPath()), 200, 300, Color.RED, Color.BLUE);
		// No result intent, as when the photo goes to EXTRA_OUTPUT; the pick screen uses the file
		// it named.
		shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertOpensTheEditorOnASquareCrop(crop(pick));
	}

	@Test
	public void withoutACameraAToastSaysSo() {
		ImagePickActivity pick = open(false);
		pick.findViewById(R.id.camera_image_pick).performClick();
		assertEquals("Sorry! Your device doesn't has camera", ShadowToast.getTextOfLatestToast());
		// Nothing is started when there is no camera.
		assertNull(shadowOf(pick).getNextStartedActivity());
	}

	@Test
	public void aCropErrorShowsItsMessageAndACancelledCropDoesNothing() throws Exception {
		ImagePickActivity pick = open(false);
		// This file is never written, so the crop fails.
		Intent missing = new Intent().setData(Uri.fromFile(new File(cache(), "missing.jpg")));
		pick.findViewById(R.id.gallery_image_pick).performClick();
		IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
		shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, missing);
		// After a failed crop, the pick screen starts nothing, and the toast names the file.
		assertNull(crop(pick));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.jpg"));

		// Resets the toast record, so the count at the end covers only the cancelled round.
		ShadowToast.reset();
		// The same picked result starts a new crop request, captured on the next line.
		shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, missing);
		IntentForResult cropRequest = shadowOf(pick).getNextStartedActivityForResult();
		shadowOf(pick).clearNextStartedActivities();
		shadowOf(pick).receiveResult(cropRequest.intent, Activity.RESULT_CANCELED, null);
		// A cancelled crop starts nothing and shows no toast.
		assertNull(shadowOf(pick).getNextStartedActivity());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
