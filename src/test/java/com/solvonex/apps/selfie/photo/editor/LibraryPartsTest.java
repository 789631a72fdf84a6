/*
 * Robolectric tests of parts from the libraries the app builds on. They cover OvalCropView's cut
 * and its drag handling, the file helpers, the colour, font, text, image and file list adapters,
 * and the ad base activities with their banner, interstitial and back-press exit dialog. Most
 * tests use a plain Activity as context. The two nested activities use the base activities'
 * adMobAdd with different flags, so one shows the exit dialog on back and the other finishes.
 */
package com.solvonex.apps.selfie.photo.editor;

import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.drag;
import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.abner.stickerdemo.utils.FileUtil;
import com.example.adapter.DrawableCheckBoxAdapter;
import com.example.adapter.FileBaseAdapter;
import com.example.adapter.MyBaseColorAdapter;
import com.example.adapter.MyFontTextAdapter;
import com.example.adapter.MySimpleTextAdapter;
import com.example.androidcommonuse.R.id;
import com.example.model.FileBaseModel;
import com.example.model.TextViewModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solvonex.apps.selfie.model.DrawableArray;
import com.solvonex.apps.selfie.util.MyUtilities;
import com.solvonex.google.play.services.BackPressDialogBox;
import com.solvonex.google.play.services.Interstitial;
import com.solvonex.google.play.services.MyAdMobBaseActivity;
import com.solvonex.google.play.services.MyAdMobBaseWithOutBackDialogActivity;
import com.telsaria.crop.OvalCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

	static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void theOvalCutsTheCallersBitmapWhereADragMovedIt() {
		// Built with an empty attribute set, so the view uses only its defaults.
		OvalCropView oval = new OvalCropView(activity(), Robolectric.buildAttributeSet().build());
		Bitmap source = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		oval.setImageBitmap(source);
		// Down at the centre, a move of 30 to the right, and up there; the events are sent
		// straight to the view.
		oval.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
		oval.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 180, 150, 0));
		oval.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 180, 150, 0));
		Bitmap cut = oval.getCropDrawImage();
		// The cut keeps the size of the source bitmap.
		assertEquals(300, cut.getWidth());
		assertEquals(Color.RED, cut.getPixel(180, 150));
		// If the oval is (50,50,250,250), as the next test names it for a 300 pixel bitmap, it now
		// spans x 80 to 280, so x 60 lies outside and is transparent.
		assertEquals(0, Color.alpha(cut.getPixel(60, 150)));
		// With centre (180,150) and radii 100, (90,60) gives 0.81 + 0.81 = 1.62 > 1: inside the
		// bounding box but outside the oval.
		assertEquals(0, Color.alpha(cut.getPixel(90, 60)));
	}

	@Test
	public void aSecondBitmapGetsItsOwnOvalAndATooSmallResizeKeepsItsShape() {
		OvalCropView oval = new OvalCropView(activity(), Robolectric.buildAttributeSet().build());
		// A first bitmap of 600 gives a larger oval, which the 300 bitmap must not inherit.
		oval.setImageBitmap(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888));
		Bitmap source = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.RED);
		oval.setImageBitmap(source);
		// the left handle of the oval (50,50,250,250) pulled to its middle is refused
		drag(oval, 52, 152, 152, 152);
		Bitmap cut = oval.getCropDrawImage();
		assertEquals(Color.RED, cut.getPixel(150, 150));
		// x 80 is still inside the oval, which shows the resize to about half its width was
		// refused.
		assertEquals(Color.RED, cut.getPixel(80, 150));
	}

	@Test
	public void fileHelpersDeleteSaveAJpegAndListAMissingFolderAsEmpty() throws Exception {
		Activity activity = activity();
		File folder = activity.getCacheDir();
		File old = writePhoto(new File(folder, "old.jpg"), 10, 10, Color.RED, Color.RED);
		// fileDelete removes the file from the folder.
		FileUtil.fileDelete(activity, old);
		assertFalse(old.exists());

		MyUtilities utilities = new MyUtilities(activity);
		// Name, extension and folder (with a trailing slash) make up the file name; the returned
		// path is read below.
		String saved = utilities.saveBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
				"saved", "jpeg", folder + "/");
		FileInputStream in = new FileInputStream(saved);
		// 0xFF 0xD8 is the start marker of every JPEG file.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
		// getFileList fills the list that getImageList returns, with bare file names.
		utilities.getFileList(activity, folder.getPath());
		assertTrue(utilities.getImageList().contains("saved.jpeg"));
		// A folder that does not exist gives an empty list, replacing the previous one.
		utilities.getFileList(activity, new File(folder, "none").getPath());
		assertTrue(utilities.getImageList().isEmpty());
	}

	@Test
	public void colourFontAndTextAdaptersGiveACellForEachItem() {
		Activity activity = activity();
		MyBaseColorAdapter colours = new MyBaseColorAdapter(activity,
				new String[] { "#FF0000", "#0000FF" }, 80);
		View swatch = colours.getView(0, null, null);
		assertEquals(Color.RED, ((ColorDrawable) swatch.findViewById(id.color_root).getBackground()).getColor());
		// The first cell is passed back as the convertView, and the result must show the second
		// colour.
		swatch = colours.getView(1, swatch, null);
		assertEquals(Color.BLUE, ((ColorDrawable) swatch.findViewById(id.color_root).getBackground()).getColor());

		String[] fonts = DrawableArray.fontFileArray();
		MyFontTextAdapter samples = new MyFontTextAdapter(activity, "Abc", fonts);
		// Each font file gets a cell with the sample text and a typeface.
		for (int i = 0; i < fonts.length; i++) {
			TextView sample = (TextView) samples.getView(i, null, null);
			assertEquals("Abc", sample.getText().toString());
			assertNotNull(sample.getTypeface());
		}
		MySimpleTextAdapter rows = new MySimpleTextAdapter(activity, new String[] { "one", "two" });
		// A row given the first row as its convertView shows the second text.
		assertEquals("two", ((TextView) rows.getView(1, rows.getView(0, null, null), null)).getText());
	}

	@Test
	public void imageFontAndFileCellsShowTheirCheckboxWhenChecked() throws Exception {
		Activity activity = activity();
		ArrayList<TextViewModel> models = new ArrayList<TextViewModel>();
		models.add(new TextViewModel(true, R.drawable.frame_1, true));
		models.add(new TextViewModel(false, DrawableArray.fontFileArray()[0], true));
		DrawableCheckBoxAdapter cells = new DrawableCheckBoxAdapter(activity, models, 80);
		View image = cells.getView(0, null, null);
		// The image cell hides its text view and shows its checkbox.
		assertEquals(View.GONE, image.findViewById(id.current_tv).getVisibility());
		assertEquals(View.VISIBLE, image.findViewById(id.current_cb).getVisibility());
		View font = cells.getView(1, null, null);
		assertEquals(View.GONE, font.findViewById(id.current_iv).getVisibility());
		assertEquals("ABC", ((TextView) font.findViewById(id.current_tv)).getText().toString());
		// With the same last argument, the font cell shows "ABC", hides its image, and keeps its
		// checkbox invisible.
		assertEquals(View.INVISIBLE, font.findViewById(id.current_cb).getVisibility());

		File folder = activity.getCacheDir();
		ArrayList<FileBaseModel> files = new ArrayList<FileBaseModel>();
		files.add(new FileBaseModel(true, writePhoto(new File(folder, "a.jpg"), 40, 40, Color.RED, Color.RED)));
		files.add(new FileBaseModel(false, writePhoto(new File(folder, "b.jpg"), 40, 40, Color.BLUE, Color.BLUE)));
		FileBaseAdapter thumbnails = new FileBaseAdapter(activity, files);
		View checked = thumbnails.getView(0, null, null);
		// The file built with true shows its checkbox and hides its text view.
		assertEquals(View.VISIBLE, checked.findViewById(id.current_cb).getVisibility());
		assertEquals(View.GONE, checked.findViewById(id.current_tv).getVisibility());
		// The file built with false keeps its checkbox invisible.
		assertEquals(View.INVISIBLE, thumbnails.getView(1, null, null).findViewById(id.current_cb)
				.getVisibility());
	}

	/** A screen on the base activity with the exit dialog. */
	public static class WithExitDialog extends MyAdMobBaseActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_imagepick);
			// The banner is added to R.id.admob_banner_rl of the layout just set, which the test
			// below reads back.
			adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl,
					R.string.addmob_full_screenadd_id, true, true);
		}
	}

	/** A screen on the base activity without it. */
	public static class WithoutExitDialog extends MyAdMobBaseWithOutBackDialogActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_imagepick);
			// The same call as above with the fourth argument false; this screen finishes on back
			// instead of showing a dialog.
			adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl,
					R.string.addmob_full_screenadd_id, false, true);
		}
	}

	static InterstitialAd interstitialOf(Activity activity) throws Exception {
		// The field is looked up on the direct superclass, so this works only for a class one
		// level below the one declaring "interstitial"; otherwise it throws NoSuchFieldException.
		Field field = activity.getClass().getSuperclass().getDeclaredField("interstitial");
		field.setAccessible(true);
		// The Interstitial wrapper holds the ad itself in its interstitial field.
		return ((Interstitial) field.get(activity)).interstitial;
	}

	@Test
	public void theBaseActivitiesShowTheirBannerAndTheirInterstitialOnceLoadedUnlessPaused()
			throws Exception {
		Class<?>[] screens = { WithExitDialog.class, WithoutExitDialog.class };
		for (Class<?> screen : screens) {
			// The cast is unchecked but holds, since both screens extend Activity.
			@SuppressWarnings("unchecked")
			ActivityController<Activity> controller = Robolectric
					.buildActivity((Class<Activity>) screen).setup();
			ViewGroup banner = (ViewGroup) controller.get().findViewById(R.id.admob_banner_rl);
			assertTrue(banner.getChildAt(0) instanceof AdView);
			// loaded while the screen was up, so already shown
			InterstitialAd interstitial = interstitialOf(controller.get());
			assertFalse(interstitial.isLoaded());
			// loaded while paused, it waits for the screen to come back
			controller.pause();
			// A new load is started while the screen is paused.
			interstitial.loadAd(new AdRequest.Builder().build());
			// Delivers the load on the main looper.
			ShadowLooper.idleMainLooper();
			// The ad stays loaded while the screen is paused.
			assertTrue(interstitial.isLoaded());
			controller.resume();
			// Resuming shows the waiting ad, after which it no longer counts as loaded.
			assertFalse(interstitial.isLoaded());
		}
	}

	@Test
	public void backOpensAndClosesTheExitDialogOrLeavesTheScreenWithoutOne() {
		Activity withDialog = Robolectric.buildActivity(WithExitDialog.class).setup().get();
		// The first back press shows a BackPressDialogBox instead of leaving.
		withDialog.onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog() instanceof BackPressDialogBox);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// A second back press closes the dialog and leaves the screen open.
		withDialog.onBackPressed();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(withDialog.isFinishing());

		Activity without = Robolectric.buildActivity(WithoutExitDialog.class).setup().get();
		without.onBackPressed();
		// Without the dialog, back finishes the screen at once.
		assertTrue(without.isFinishing());
	}
}
