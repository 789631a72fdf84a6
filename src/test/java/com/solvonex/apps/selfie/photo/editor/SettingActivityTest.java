/*
 * Drives SettingActivity through its preference list as a user would, tapping rows by key and
 * picking entries from list dialogs. It then checks the main preferences written after leaving,
 * and the intents and dialog the action rows produce. open runs pending main-thread work so the
 * preference fragment's list exists before tap searches it.
 */
package com.solvonex.apps.selfie.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.preference.Preference;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.androidcommonuse.PlayStoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	static SettingActivity open() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Runs posted main-thread work so the fragment's list is laid out and filled before tap
		// reads it.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** Taps the preference's row, as a user would. */
	static void tap(SettingActivity activity, String key) {
		ListView list = (ListView) activity.getFragmentManager()
				.findFragmentById(android.R.id.content).getView().findViewById(android.R.id.list);
		// Fails early when the list was never laid out, instead of ending in a misleading "no
		// preference" error.
		assertTrue(list.getHeight() > 0);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
				// The row's view comes from the adapter, so the click carries the view, position
				// and id a touch would.
				list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
				return;
			}
		}
		// Reached only when no row carries the key.
		throw new AssertionError("no preference " + key);
	}

	/** Picks an entry of the list preference's dialog. */
	static void choose(int position) {
		// Idling first lets the dialog opened by tap show; idling after the click lets the choice
		// be stored and the dialog close.
		ShadowLooper.idleMainLooper();
		ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theChosenFormatAndQualityAreCopiedOnLeaving() {
		SettingActivity activity = open();
		tap(activity, "saving_format");
		// Entry 1 of the format list and entry 2 of the quality list are expected to read back as
		// png and high.
		choose(1);
		tap(activity, "img_quality_preference");
		choose(2);
		// Reading only after finish checks that leaving the screen writes both values into
		// MAIN_PREFERENCES.
		activity.finish();
		SharedPreferences main = activity.getSharedPreferences(SettingActivity.MAIN_PREFERENCES, 0);
		assertEquals("png", main.getString(SettingActivity.SAVING_FORMAT, null));
		assertEquals("high", main.getString(SettingActivity.PICTURE_QUALITY, null));
	}

	@Test
	public void shareAppRateAppSavedPathAndMoreAppsDoTheirJobs() {
		SettingActivity activity = open();
		tap(activity, "share_app");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual share intent, which carries plain text.
		assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
		tap(activity, "rate_app");
		assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()),
				shadowOf(activity).getNextStartedActivity().getData());
		tap(activity, "saved_path");
		AlertDialog path = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(path.isShowing());
		assertEquals(Environment.getExternalStorageDirectory() + "/Pip Camera",
				shadowOf(path).getMessage().toString());
		// moreApp is called directly, not through a row, and must open the publisher's search page
		// in the store.
		PlayStoreUtil.moreApp(activity, "Demo Studio");
		assertEquals(Uri.parse("market://search?q=pub:Demo Studio"),
				shadowOf(activity).getNextStartedActivity().getData());
	}
}
