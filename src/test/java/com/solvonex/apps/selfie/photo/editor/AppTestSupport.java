package com.solvonex.apps.selfie.photo.editor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.PromotionServer;

/** What the tests share: the promotion stand-in, waiting on other threads, a window as PNG. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	public static void startPromotionServer() throws Exception {
		PromotionServer.start("stubs/promotion");
	}

	/**
	 * Runs the main looper, moving the clock on 20 ms at a time so that delayed messages of other
	 * threads come due too, until the condition holds; fails after ten seconds.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in time");
	}

	/** Writes a JPEG photo whose left half has one colour and right half another. */
	public static File writePhoto(File file, int width, int height, int left, int right)
			throws Exception {
		Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		photo.eraseColor(right);
		Paint paint = new Paint();
		paint.setColor(left);
		new Canvas(photo).drawRect(0, 0, width / 2, height, paint);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		return file;
	}

	public static Bitmap decode(File file) {
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	/** Draws a view as it shows now. */
	public static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** True when the two colours differ by at most the tolerance in each channel. */
	public static boolean near(int expected, int actual, int tolerance) {
		return Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
				&& Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance;
	}

	/** Sends one touch event to the view, as the window would. */
	public static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		boolean taken = view.dispatchTouchEvent(event);
		event.recycle();
		return taken;
	}

	/** A whole drag: down, one move, up. */
	public static void drag(View view, float fromX, float fromY, float toX, float toY) {
		touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		touch(view, MotionEvent.ACTION_UP, toX, toY);
	}

	/** Draws the activity's window into target/NAME.png. */
	public static File writeWindow(Activity activity, String name) throws Exception {
		Bitmap bitmap = draw(activity.getWindow().getDecorView());
		File file = new File("target", name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
