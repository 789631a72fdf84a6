/*
 * Robolectric tests of the home screen. The five buttons are laid out, visible and clickable, and
 * the ad banner holds an AdView; the window is drawn to target/launcher.png. Three buttons start
 * the pick, gallery and settings screens, and the share button starts a chooser around a text with
 * the app's store link. The more button opens a market search uri.
 */
package com.solvonex.apps.selfie.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	@Test
	public void startsOnTheHomeScreenWithItsButtonsAndBanner() throws Exception {
		// The promotion server from stubs/promotion is started before the launcher is built.
		AppTestSupport.startPromotionServer();
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		int[] buttons = { R.id.app_start, R.id.app_gallery, R.id.app_setting, R.id.app_share,
				R.id.app_more };
		for (int id : buttons) {
			View button = activity.findViewById(id);
			assertEquals(View.VISIBLE, button.getVisibility());
			// A width above 0 shows that setup laid the button out.
			assertTrue(button.getWidth() > 0 && button.hasOnClickListeners());
		}
		ViewGroup banner = (ViewGroup) activity.findViewById(R.id.admob_banner_rl);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// The drawn window must produce a non-empty PNG file.
		assertTrue(AppTestSupport.writeWindow(activity, "launcher").length() > 0);
	}

	@Test
	public void eachHomeButtonDoesItsJob() {
		LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		int[] screenButtons = { R.id.app_start, R.id.app_gallery, R.id.app_setting };
		Class<?>[] screens = { ImagePickActivity.class, AppGalleryActivity.class,
				SettingActivity.class };
		// screenButtons and screens are matched by index: each button must start the screen at the
		// same index.
		for (int i = 0; i < screens.length; i++) {
			activity.findViewById(screenButtons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		activity.findViewById(R.id.app_share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Share starts a chooser, and the intent it offers is carried in EXTRA_INTENT.
		Intent recommend = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text contains the store details link built from the package name.
		assertTrue(recommend.getStringExtra(Intent.EXTRA_TEXT).contains(
				"details?id=" + activity.getPackageName()));
		activity.findViewById(R.id.app_more).performClick();
		// The more button opens a market search for the publisher.
		assertEquals(Uri.parse("market://search?q=pub:Demo Studio"),
				shadowOf(activity).getNextStartedActivity().getData());
	}
}
