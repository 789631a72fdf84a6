/*
 * Robolectric tests of the app gallery screen. It shows the pictures saved in the app's output
 * folder as cells of a thumbnail strip and one of them large in the main image view, and a tapped
 * cell replaces the large one. With no saved picture, the strip has no cells and the main view has
 * no drawable. Each photo is one solid colour, so the centre pixel of the main view tells which
 * photo is shown.
 */
package com.solvonex.apps.selfie.photo.editor;

import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.writePhoto;
import static com.solvonex.apps.selfie.photo.editor.ImageEditActivityTest.pixel;
import static com.solvonex.apps.selfie.photo.editor.ImageEditActivityTest.strip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.ImageView;

import com.example.abner.stickerdemo.utils.FileUtil;
import com.solvonex.apps.selfie.util.MyUtilities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppGalleryActivityTest {

	@Test
	public void showsTheSavedPicturesTheFirstLargeAndATappedOneInstead() throws Exception {
		// the app's folder as the gallery finds it (MyUtilities keeps the first test's storage)
		File folder = FileUtil.getOutputFolderName(MyUtilities.folderName);
		writePhoto(new File(folder, "Image_1.jpg"), 60, 60, Color.RED, Color.RED);
		writePhoto(new File(folder, "Image_2.jpg"), 60, 60, Color.BLUE, Color.BLUE);
		// This file sits in the temp subfolder, and the strip count below shows that only the two
		// top-level pictures get cells.
		writePhoto(new File(folder, "temp/IMG_1.jpg"), 60, 60, Color.GREEN, Color.GREEN);
		AppGalleryActivity activity = Robolectric.buildActivity(AppGalleryActivity.class).setup().get();
		// strip returns the first child of the gallery view, so its child count is the number of
		// cells.
		assertEquals(2, strip(activity, R.id.app_btn_gallery).getChildCount());
		ImageView main = (ImageView) activity.findViewById(R.id.main_image_iv);
		int first = pixel(main, 0.5f, 0.5f);
		// The test does not fix which of the two files the gallery shows first, so either colour
		// passes; a tolerance of 8 per channel absorbs JPEG error.
		assertTrue(AppTestSupport.near(Color.RED, first, 8) || AppTestSupport.near(Color.BLUE, first, 8));
		// Child 1 is the second cell of the strip.
		strip(activity, R.id.app_btn_gallery).getChildAt(1).performClick();
		int second = pixel(main, 0.5f, 0.5f);
		// The tapped cell must show the other picture: if the first centre pixel was red, the
		// second must be blue, and otherwise red.
		assertTrue(AppTestSupport.near(AppTestSupport.near(Color.RED, first, 8) ? Color.BLUE
				: Color.RED, second, 8));
	}

	@Test
	public void withNoSavedPictureItOpensOnAnEmptyStrip() {
		AppGalleryActivity activity = Robolectric.buildActivity(AppGalleryActivity.class).setup().get();
		// Here nothing has been written to the output folder first, so the strip has no cells.
		assertEquals(0, strip(activity, R.id.app_btn_gallery).getChildCount());
		assertNull(((ImageView) activity.findViewById(R.id.main_image_iv)).getDrawable());
	}
}
