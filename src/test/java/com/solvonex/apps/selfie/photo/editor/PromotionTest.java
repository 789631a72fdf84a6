/*
 * Exercises the app's promotion views and screens against PromotionServer, whose three-entry
 * catalogue supplies the package names, images and timers they show. Each test starts the server
 * and a LauncherActivity, then drives one part: the exit dialog, the banner, icon and smart banner
 * views, the exit list or the interstitial. It checks the Play Store intents they start, the
 * counters they save in shared preferences and the alarms they set on AlarmManager. The helpers
 * shownImage and nextAlarmIn wait for work done off the test thread before anything is asserted.
 */
package com.solvonex.apps.selfie.photo.editor;

import static com.solvonex.apps.selfie.photo.editor.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.solvonex.app.promotion.lib.AdBannerView;
import com.solvonex.app.promotion.lib.AdIconView;
import com.solvonex.app.promotion.lib.AdInterstitial;
import com.solvonex.app.promotion.lib.AdInterstitialActivity;
import com.solvonex.app.promotion.lib.AdInterstitialService;
import com.solvonex.app.promotion.lib.backpress.BackInterstitialActivity;
import com.solvonex.app.promotion.smartbanner.lib.AdSmartBannerView;
import com.solvonex.google.play.services.BackPressDialogBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import standin.PromotionServer;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	/**
	 * The server answers a posted id of 0, or none, with this first catalogue entry, whose index 1
	 * is the counter value the tests expect saved once it has been shown.
	 */
	static final String FIRST_APP = "com.example.promo.camera";
	LauncherActivity launcher;

	@Before
	public void startTheStandInAndTheApp() throws Exception {
		// The server must be listening before the launcher is built; start returns at once when
		// both servers already run, so calling it before every test is cheap.
		AppTestSupport.startPromotionServer();
		launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
	}

	/** The view's image child once it shows a picture. */
	static ImageView shownImage(final ViewGroup view) throws Exception {
		// A one-element array lets the anonymous Callable hand the found view back, since captured
		// locals must be effectively final.
		final ImageView[] shown = new ImageView[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (int i = 0; i < view.getChildCount(); i++) {
					// Every child is cast to ImageView, so this helper only suits views whose
					// children are all images; if several have a drawable, the last one wins.
					if (((ImageView) view.getChildAt(i)).getDrawable() != null) {
						shown[0] = (ImageView) view.getChildAt(i);
					}
				}
				return shown[0] != null;
			}
		});
		return shown[0];
	}

	/**
	 * Gives 0 when the view never wrote the key.
	 */
	static int savedIndex(String preferences, String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(preferences,
				Context.MODE_PRIVATE).getInt(key, 0);
	}

	Uri nextStarted() {
		// getNextStartedActivity removes the intent it returns, so successive calls walk the
		// started activities in order.
		return shadowOf(launcher).getNextStartedActivity().getData();
	}

	/** Waits for the promotion alarm to be set and gives how far ahead it rings. */
	static long nextAlarmIn() throws Exception {
		final AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek only looks; getNextScheduledAlarm below removes the alarm, so each call of
				// nextAlarmIn consumes exactly one alarm.
				return shadowOf(alarms).peekNextScheduledAlarm() != null;
			}
		});
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// The result is the delay in milliseconds against the elapsed-realtime clock, e.g. about
		// 20000 for an alarm set 20 s ahead.
		return alarm.triggerAtTime - SystemClock.elapsedRealtime();
	}

	@Test
	public void theExitDialogShowsAPromotedAppAndCancelsOrLeadsToMore() throws Exception {
		// Back on the launcher opens the exit dialog instead of closing the activity.
		launcher.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof BackPressDialogBox && dialog.isShowing());
		shownImage((AdSmartBannerView) dialog.findViewById(R.id.smartbanner)).performClick();
		assertEquals(Uri.parse("market://details?id=" + FIRST_APP), nextStarted());
		assertEquals(1, savedIndex("mySmartBannerAds", "mySmartBannCounter"));
		dialog.findViewById(R.id.back_cancle).performClick();
		assertFalse(dialog.isShowing());

		// The same dialog instance shows again, so the views found through dialog still belong to
		// the one on screen.
		launcher.onBackPressed();
		dialog.findViewById(R.id.back_more).performClick();
		assertEquals(Uri.parse("market://search?q=pub:Demo Studio"), nextStarted());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitShowsThePromotedAppsAndTheirCloseEndsTheApp() throws Exception {
		launcher.onBackPressed();
		// Robolectric only records the intent the exit button starts, so the list activity is
		// built from it by hand.
		ShadowDialog.getLatestDialog().findViewById(R.id.back_exit).performClick();
		Intent exit = shadowOf(launcher).getNextStartedActivity();
		final BackInterstitialActivity list = Robolectric
				.buildActivity(BackInterstitialActivity.class, exit).setup().get();
		// Views are reached by position: child 2 of the root is the grid and child 1 the close
		// control, so reordering that layout breaks this test.
		ViewGroup screen = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
		final GridView grid = (GridView) screen.getChildAt(2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// icon_intertials2.php answers the whole catalogue, so a full grid holds three
				// apps.
				return grid.getAdapter().getCount() == 3;
			}
		});
		// Position 1 is the second catalogue entry, com.example.promo.collage.
		grid.performItemClick(null, 1, 1);
		assertEquals(Uri.parse("market://details?id=com.example.promo.collage"),
				shadowOf(list).getNextStartedActivity().getData());
		assertTrue(list.isFinishing());

		// A second instance from the same intent, so the close control is tried on a screen that
		// is not already finishing.
		BackInterstitialActivity again = Robolectric
				.buildActivity(BackInterstitialActivity.class, exit).setup().get();
		((ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(1).performClick();
		// Ending the launcher may happen after a delay, hence the wait instead of a direct assert.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return launcher.isFinishing();
			}
		});
	}

	@Test
	public void theBannerAndIconShowAPromotedAppAndKeepItsIndex() throws Exception {
		// The view is never attached; shownImage succeeding shows it loads its image from
		// construction alone.
		shownImage(new AdBannerView(launcher, null)).performClick();
		assertEquals(Uri.parse("market://details?id=" + FIRST_APP), nextStarted());
		assertEquals(1, savedIndex("myBannerAds", "myBannCounter"));
		// The icon keeps its own counter in its own preferences file, so it also starts from the
		// first entry.
		shownImage(new AdIconView(launcher, null));
		assertEquals(1, savedIndex("myIconAds", "myIcon"));
	}

	@Test
	public void theInterstitialBringsTheDownloadedImageAndItsCloseClosesIt() {
		AdInterstitial.show(launcher);
		// show only starts AdInterstitialService with AUTO_LAUNCH; the test runs the service's
		// work itself and then builds the activity that work starts.
		Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AdInterstitialService.AUTO_LAUNCH, fetch.getAction());
		Robolectric.buildIntentService(AdInterstitialService.class, fetch).create().handleIntent();
		Intent show = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Activity ad = Robolectric.buildActivity(AdInterstitialActivity.class, show).setup().get();
		ViewGroup view = (ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
		// Child 1 holds the downloaded image and child 0 the close control.
		assertTrue(((ImageView) view.getChildAt(1)).getDrawable() != null);
		view.getChildAt(0).performClick();
		assertTrue(ad.isFinishing());
	}

	@Test
	public void anInstalledAppIsPassedOverWithinASecond() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = FIRST_APP;
		// With the first entry reported installed, the banner should skip it, rearm its alarm
		// within a second and leave its image empty.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		// the alarm that the exit dialog's own banner set comes first
		nextAlarmIn();
		AdBannerView banner = new AdBannerView(launcher, null);
		assertTrue(nextAlarmIn() <= 1000);
		assertNull(((ImageView) banner.getChildAt(0)).getDrawable());
	}

	@Test
	public void withTheServerDownOrNoNetworkEachViewRearmsItsAlarmForTwentySeconds()
			throws Exception {
		// Consumes the alarm already pending from the launcher, so each later read belongs to the
		// view just built.
		nextAlarmIn();
		// down is static and shared by every test, so the finally block clears it even when an
		// assert fails.
		PromotionServer.down = true;
		try {
			for (int round = 0; round < 2; round++) {
				// Second round: the server is back up but every network reads as disconnected, so
				// the no-network path must give the same retry delay.
				if (round == 1) {
					PromotionServer.down = false;
					ConnectivityManager connectivity = (ConnectivityManager) launcher
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
						shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
					}
				}
				for (int i = 0; i < 3; i++) {
					// Building each view is enough to make it schedule its retry alarm.
					View view = i == 0 ? new AdBannerView(launcher, null) : i == 1 ? new AdIconView(
							launcher, null) : new AdSmartBannerView(launcher, null);
					long in = nextAlarmIn();
					// The window from 19000 to 20000 allows for time passing between setting the
					// alarm and reading the clock.
					assertTrue(in > 19000 && in <= 20000);
				}
			}
		} finally {
			PromotionServer.down = false;
		}
	}

	@Test
	public void eachViewOutlivesADetachAndAttachAgainWithOneImage() {
		ViewGroup content = (ViewGroup) launcher.findViewById(android.R.id.content);
		ViewGroup[] views = { new AdBannerView(launcher, null), new AdIconView(launcher, null),
				new AdSmartBannerView(launcher, null) };
		for (ViewGroup view : views) {
			// Two attach and detach cycles; a view that added an image on each attach would end
			// with more than one child.
			for (int i = 0; i < 2; i++) {
				content.addView(view);
				content.removeView(view);
			}
			assertEquals(1, view.getChildCount());
		}
	}
}
