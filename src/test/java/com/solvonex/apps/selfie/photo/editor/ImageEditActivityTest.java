/*
 * Robolectric tests of the photo editor, each opened on a freshly written 200×200 green JPEG. They
 * cover frames from a strip, stickers moved, resized, turned, flipped, brought to the top and
 * deleted through their corner handles, and text bubbles edited by double tap and an input dialog.
 * They also cover a seek bar that sets alpha, saving to JPEG and opening the share screen, EXIF
 * orientation, and state kept across recreation. Touches go through drag on the edit area, which
 * dispatches them as the window would. The static helpers open, strip and pixel are also used by
 * the gallery and effects tests.
 */
package com.solvonex.apps.selfie.photo.editor;

import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.decode;
import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.drag;
import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.draw;
import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.near;
import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.touch;
import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.writePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evlalor.lib.BubbleInputDialog;
import com.evlalor.lib.CustomStickerClass;
import com.evlalor.lib.view.BubbleTextView;
import com.evlalor.lib.view.StickerView;
import com.solvonex.apps.selfie.model.DrawableArray;
import com.solvonex.apps.selfie.util.MyUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageEditActivityTest {

	/**
	 * One colour on both halves, so any pixel of the photo itself is this green.
	 */
	static final int GREEN = Color.rgb(0, 200, 0);
	File photo;

	@Before
	public void writeThePhoto() throws Exception {
		// Written before every test, so a test never sees another test's changes to the photo
		// file.
		photo = writePhoto(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cropped"),
				200, 200, GREEN, GREEN);
	}

	/**
	 * Returns the controller and not the activity, so that a test can recreate the activity; setup
	 * has already created, started, resumed and shown it.
	 */
	static ActivityController<ImageEditActivity> open(File file) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditActivity.class);
		intent.setData(Uri.fromFile(file));
		return Robolectric.buildActivity(ImageEditActivity.class, intent).setup();
	}

	/**
	 * Assumes the gallery view's first child is a ViewGroup holding one child per cell, so child
	 * index equals position in the strip; any other layout throws ClassCastException.
	 */
	static ViewGroup strip(Activity activity, int galleryId) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(galleryId)).getChildAt(0);
	}

	/**
	 * x and y are fractions of the bitmap size: 0.25 on a 200 wide bitmap reads column 50. A
	 * fraction of 1 gives an index equal to the size, which getPixel rejects. The drawable must be
	 * a BitmapDrawable.
	 */
	static int pixel(ImageView imageView, float x, float y) {
		Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
		return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
	}

	/** Taps the sticker button, then the sticker at that place of the strip. */
	static void addSticker(Activity activity, int position) {
		// The button shows the sticker strip before the tap on a cell.
		activity.findViewById(R.id.sticker_selector_button).performClick();
		strip(activity, R.id.sticker_btn_gallery).getChildAt(position).performClick();
		// Runs the tasks the sticker posted on the main looper, so it is ready before a test
		// touches it.
		ShadowLooper.idleMainLooper();
	}

	/** Sticker box as first placed: left, top and side, centred at half the shorter side. */
	static float[] box(View area) {
		// Example: an area 400×300 gives side 150, left (400 − 150) / 2 = 125 and top (300 − 150)
		// / 2 = 75.
		float side = Math.min(area.getWidth(), area.getHeight()) / 2f;
		return new float[] { (area.getWidth() - side) / 2, (area.getHeight() - side) / 2, side };
	}

	static boolean opaque(View view, float x, float y) {
		// Draws the whole view and counts a point as covered when its alpha is above 200; the
		// point must lie inside the view's width and height or getPixel throws.
		return Color.alpha(draw(view).getPixel((int) x, (int) y)) > 200;
	}

	@Test
	public void aFrameTapLaysTheFrameOverThePhotoAndTheFirstCellRemovesIt() {
		ImageEditActivity activity = open(photo).get();
		ImageView frame = (ImageView) activity.findViewById(R.id.frame_iv);
		// Cell 3 sets the frame view's background from the resource at index 3 of
		// DrawableArray.frameArray().
		strip(activity, R.id.frame_btn_gallery).getChildAt(3).performClick();
		assertEquals(DrawableArray.frameArray()[3],
				shadowOf(frame.getBackground()).getCreatedFromResId());
		strip(activity, R.id.frame_btn_gallery).getChildAt(0).performClick();
		// Cell 0 clears the background instead of setting a frame.
		assertNull(frame.getBackground());
	}

	@Test
	public void stickersAreAddedMovedResizedTurnedFlippedToppedAndDeleted() {
		ImageEditActivity activity = open(photo).get();
		ViewGroup area = (ViewGroup) activity.findViewById(R.id.photo_edit_relative_layout);
		addSticker(activity, 5);
		// The sticker comes after the area's first two children, at index 2.
		assertEquals(3, area.getChildCount());
		StickerView first = (StickerView) area.getChildAt(2);
		float[] b = box(area);
		// s is the side of the first sticker's box, and (cx, cy) is its centre.
		float s = b[2], cx = b[0] + s / 2, cy = b[1] + s / 2;

		// a drag moves it; the sticker points right
		assertFalse(opaque(first, cx + s * 0.6f, cy));
		// Nothing was covered at 0.6 s, just beyond the box's right edge at 0.5 s; a move of 0.3 s
		// to the right brings the pointing end over it.
		drag(area, cx, cy, cx + s * 0.3f, cy);
		assertTrue(opaque(first, cx + s * 0.6f, cy));
		// Moves the sticker back to the centre, so the later steps can use the same handle
		// positions.
		drag(area, cx + s * 0.3f, cy, cx, cy);
		// the bottom right corner pulled out by half grows it by half
		assertFalse(opaque(first, cx - s * 0.6f, cy));
		// The corner, 0.5 s out from the centre, is pulled to 0.75 s: the box grows 1.5 times, and
		// its left edge moves to cx − 0.75 s, covering cx − 0.6 s.
		drag(area, cx + s / 2, cy + s / 2, cx + s * 0.75f, cy + s * 0.75f);
		assertTrue(opaque(first, cx - s * 0.6f, cy));
		// the same corner taken a quarter turn round turns it to point down
		assertFalse(opaque(first, cx, cy - s * 0.6f));
		// The corner goes from below right to below left of the centre, a quarter turn, which also
		// moves every handle a quarter turn round.
		drag(area, cx + s * 0.75f, cy + s * 0.75f, cx - s * 0.75f, cy + s * 0.75f);
		assertTrue(opaque(first, cx, cy - s * 0.6f));
		// flip, now at the top left corner, mirrors it to point up
		assertTrue(opaque(first, cx + s * 0.5f, cy - s * 0.6f));
		// Down and up at one point is a tap on the flip handle.
		drag(area, cx - s * 0.75f, cy - s * 0.75f, cx - s * 0.75f, cy - s * 0.75f);
		assertFalse(opaque(first, cx + s * 0.5f, cy - s * 0.6f));

		// a second sticker comes above it; a touch on the first takes it back into edit, and
		// top, now at the bottom right corner, brings it above the second
		addSticker(activity, 6);
		// The second sticker comes last, at index 3, above the first.
		StickerView second = (StickerView) area.getChildAt(3);
		// 0.6 s above the centre lies inside the first sticker's enlarged box (0.75 s) and outside
		// the second's (0.5 s), so this tap reaches the first.
		drag(area, cx, cy - s * 0.6f, cx, cy - s * 0.6f);
		drag(area, cx + s * 0.75f, cy + s * 0.75f, cx + s * 0.75f, cy + s * 0.75f);
		// The first sticker has been moved to the last index, above the second.
		assertSame(first, area.getChildAt(3));

		// a touch outside every sticker is left to the edit area, which ends the edit
		assertFalse(first.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0)));
		// The area takes the touch that no sticker took.
		assertTrue(touch(area, MotionEvent.ACTION_DOWN, 2, 2));
		// This first tap on the sticker's top right corner only takes it back into edit, so no
		// child is removed.
		drag(area, cx + s * 0.75f, cy - s * 0.75f, cx + s * 0.75f, cy - s * 0.75f);
		assertEquals(4, area.getChildCount());
		// in edit again, its delete corner, now at the top right, removes it
		drag(area, cx + s * 0.75f, cy - s * 0.75f, cx + s * 0.75f, cy - s * 0.75f);
		// Deletion removes the sticker's view, and the second sticker moves back to index 2.
		assertEquals(3, area.getChildCount());
		assertSame(second, area.getChildAt(2));
	}

	@Test
	public void aDoubleTapOnATextBubbleAsksForTheTextThatItThenShows() {
		ImageEditActivity activity = open(photo).get();
		ViewGroup area = (ViewGroup) activity.findViewById(R.id.photo_edit_relative_layout);
		// A sticker is added first, so the test can check that it leaves edit once the bubble is
		// added.
		addSticker(activity, 0);
		View sticker = area.getChildAt(2);
		float[] b = box(area);
		// A point 10 pixels left of the box's top left corner is covered only while the sticker
		// shows its controls.
		assertTrue(opaque(sticker, b[0] - 10, b[1]));
		activity.findViewById(R.id.text_selector_button).performClick();
		ShadowLooper.idleMainLooper();
		// only the new bubble shows its controls
		assertFalse(opaque(sticker, b[0] - 10, b[1]));
		BubbleTextView bubble = (BubbleTextView) area.getChildAt(3);
		// The bubble's centre, where both taps of a double tap land.
		float cx = area.getWidth() / 2f, cy = area.getHeight() / 2f;
		drag(area, cx, cy, cx, cy);
		// One tap is not enough to open the input dialog.
		assertFalse(ShadowDialog.getLatestDialog() instanceof BubbleInputDialog);
		drag(area, cx, cy, cx, cy);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BubbleInputDialog && dialog.isShowing());
		((EditText) dialog.findViewById(R.id.et_bubble_input)).setText("Hello");
		dialog.findViewById(R.id.text_done_arrow).performClick();
		// Done closes the dialog and puts the typed text on the bubble.
		assertFalse(dialog.isShowing());
		assertEquals("Hello", bubble.getText());
		// an emptied field leaves the text as it was
		drag(area, cx, cy, cx, cy);
		// A second double tap shows the same dialog object again, which is why the old reference
		// is reused below.
		drag(area, cx, cy, cx, cy);
		((EditText) dialog.findViewById(R.id.et_bubble_input)).setText("");
		dialog.findViewById(R.id.text_done_arrow).performClick();
		// Done with an empty field leaves the bubble's text as it was.
		assertEquals("Hello", bubble.getText());
	}

	@Test
	public void aSeekBarSetsTheAlphaOfTheItemLastTouched() {
		ImageEditActivity activity = open(photo).get();
		ViewGroup area = (ViewGroup) activity.findViewById(R.id.photo_edit_relative_layout);
		// Built directly, with a seek bar that is never shown, so the test can call its add
		// methods and setVisibility itself.
		CustomStickerClass items = new CustomStickerClass(activity, area, new SeekBar(activity));
		items.addBubble();
		items.addStickerView(DrawableArray.stickArray()[0]);
		ShadowLooper.idleMainLooper();
		// The bubble was added first (index 2), and the sticker lies above it (index 3) in the
		// same box.
		BubbleTextView bubble = (BubbleTextView) area.getChildAt(2);
		View sticker = area.getChildAt(3);
		float[] b = box(area);
		float cx = b[0] + b[2] / 2, cy = b[1] + b[2] / 2;
		// the sticker moved aside, a touch on the bubble below takes it into edit
		drag(area, cx, cy, cx + b[2], cy);
		// Tapping the uncovered centre makes the bubble the item last touched.
		drag(area, cx, cy, cx, cy);
		assertEquals(1f, bubble.getAlpha(), 0.001f);
		// A value of 50 gives alpha 0.65 on the item last touched and leaves every other item at
		// 1.
		items.setVisibility(50);
		assertEquals(0.65f, bubble.getAlpha(), 0.001f);
		assertEquals(1f, sticker.getAlpha(), 0.001f);
	}

	@Test
	public void doneSavesTheEditAsAJpegAndOpensTheShareScreen() throws Exception {
		ImageEditActivity activity = open(photo).get();
		ViewGroup area = (ViewGroup) activity.findViewById(R.id.photo_edit_relative_layout);
		// Frame cell 1, whose resource the saved picture is compared with below.
		strip(activity, R.id.frame_btn_gallery).getChildAt(1).performClick();
		addSticker(activity, 0);
		float[] b = box(area);
		float left = b[0], top = b[1], side = b[2], cx = left + side / 2, cy = top + side / 2;
		// The sticker is moved 0.6 side down, so its place in the saved picture is (cx, cy + 0.6
		// side).
		drag(area, cx, cy, cx, cy + side * 0.6f);
		activity.findViewById(R.id.text_selector_button).performClick();
		// The bubble is left in edit, to check that its controls are not saved.
		ShadowLooper.idleMainLooper();

		activity.findViewById(R.id.done_selector_button).performClick();
		// Done starts ShareActivity with the saved file's path in the "Key_path" extra.
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getStringExtra("Key_path"));
		// The saved file lies directly in MyUtilities.dirPath.
		assertEquals(new File(MyUtilities.dirPath), saved.getParentFile());
		assertTrue(activity.isFinishing());
		Bitmap jpeg = decode(saved);
		// The picture is saved at the edit area's width.
		assertEquals(area.getWidth(), jpeg.getWidth());
		Bitmap frame = BitmapFactory.decodeResource(activity.getResources(), R.drawable.frame_1);
		// Every comparison allows 12 per channel for JPEG error; the frame's own pixel near its
		// corner must show near the saved picture's corner.
		assertTrue(near(frame.getPixel(5, 5), jpeg.getPixel(3, 3), 12));
		// 15% in from the top left corner is covered by the photo only, so it must be green.
		assertTrue(near(GREEN, jpeg.getPixel((int) (area.getWidth() * 0.15f),
				(int) (area.getHeight() * 0.15f)), 12));
		Bitmap sticker = BitmapFactory.decodeResource(activity.getResources(),
				R.drawable.thum_stiker_0);
		// The sticker's own pixel must show at the point the sticker was moved to.
		assertTrue(near(sticker.getPixel(30, 48), jpeg.getPixel((int) cx, (int) (cy + side * 0.6f)), 12));
		// the bubble, still in edit when saved, shows without its controls
		Bitmap bubble = BitmapFactory.decodeResource(activity.getResources(), R.drawable.text_background);
		// A pixel of the bubble's background must show just below the bubble's top edge, at cy −
		// side / 4 + 3.
		assertTrue(near(bubble.getPixel(150, 5), jpeg.getPixel((int) cx, (int) (cy - side / 4 + 3)), 12));
		// Just left of the bubble, where its controls are drawn while in edit, the saved picture
		// shows the green photo.
		assertTrue(near(GREEN, jpeg.getPixel((int) (cx - side / 2 - 10), (int) (cy - side / 4)), 12));
	}

	/** Robolectric answers MediaStore's getBitmap with a blank bitmap; this decodes the photo. */
	@Implements(MediaStore.Images.Media.class)
	public static class DecodingMedia {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws Exception {
			// A uri that cannot be opened throws here, and the test then fails with that
			// exception.
			InputStream in = resolver.openInputStream(uri);
			// The stream is read fully by decodeStream before it is closed on the next line.
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		}
	}

	@Test
	@Config(shadows = DecodingMedia.class)
	public void exifOrientationSixOrThreeTurnsThePhotoUpright() throws Exception {
		// Each case is {EXIF orientation, left colour, right colour} of a 100×50 photo, chosen so
		// that the upright image always has red first.
		int[][] cases = { { 6, Color.RED, Color.BLUE }, { 3, Color.BLUE, Color.RED } };
		for (int[] exifCase : cases) {
			File turned = writePhoto(new File(photo.getParentFile(), "turned" + exifCase[0]), 100,
					50, exifCase[1], exifCase[2]);
			ExifInterface exif = new ExifInterface(turned.getPath());
			// saveAttributes writes the tag into the JPEG file, so the editor reads it when it
			// opens the file.
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifCase[0]));
			exif.saveAttributes();
			ImageView main = (ImageView) open(turned).get().findViewById(R.id.main_image_iv);
			if (exifCase[0] == 6) {
				// Orientation 6 is a quarter turn clockwise: 100×50 becomes 50 wide, and the left
				// half (red) comes to the top.
				assertEquals(50, main.getDrawable().getIntrinsicWidth());
				assertTrue(near(Color.RED, pixel(main, 0.5f, 0.1f), 30));
				assertTrue(near(Color.BLUE, pixel(main, 0.5f, 0.9f), 30));
			} else {
				// Orientation 3 is a half turn: the blue left half moves right, and red ends up on
				// the left.
				assertTrue(near(Color.RED, pixel(main, 0.1f, 0.5f), 30));
				assertTrue(near(Color.BLUE, pixel(main, 0.9f, 0.5f), 30));
			}
		}
	}

	@Test
	public void theSavedStateRestoresTheWorkingPhotoAfterARotation() throws Exception {
		// The controller is kept so the activity can be recreated as on a rotation.
		ActivityController<ImageEditActivity> controller = open(photo);
		File effect = writePhoto(new File(photo.getParentFile(), "effect.jpg"), 200, 200,
				Color.RED, Color.RED);
		controller.get().findViewById(R.id.effect_selector_button).performClick();
		Intent effects = shadowOf(controller.get()).getNextStartedActivity();
		// An OK result pointing at the red file stands for a finished effect; the editor's photo
		// becomes red.
		shadowOf(controller.get()).receiveResult(effects, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(effect)));
		// recreate saves the state, destroys the activity and builds a new one from that state.
		controller.recreate();
		ImageEditActivity recreated = controller.get();
		ImageView main = (ImageView) recreated.findViewById(R.id.main_image_iv);
		// The recreated editor shows the red working photo, not the green original.
		assertTrue(near(Color.RED, pixel(main, 0.5f, 0.5f), 12));
		recreated.findViewById(R.id.effect_selector_button).performClick();
		// The original uri is kept too: the next effect request still carries the green photo.
		assertEquals(Uri.fromFile(photo), shadowOf(recreated).getNextStartedActivity().getData());
	}
}
