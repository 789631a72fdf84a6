/*
 * Builds a preference screen from setting_preference and wires three of its entries: saved_path
 * shows a dialog naming the save folder, while share_app and rate_app hand the activity to
 * PlayStoreUtil. The view it inflates holds a banner AdView, which onCreateView loads and the
 * lifecycle hooks pause, resume and destroy.
 */
package com.solvonex.apps.selfie.photo.editor;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.example.androidcommonuse.PlayStoreUtil;

public class SettingFragment extends PreferenceFragment implements OnPreferenceClickListener {

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences must be inflated before findPreference runs, else the three lookups below
		// return null and attaching their listeners throws.
		addPreferencesFromResource(R.xml.setting_preference);
		
		Preference myPref = findPreference("share_app");
		Preference rateApp = findPreference("rate_app");
	
		Preference savedPath = findPreference("saved_path");
		savedPath.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				openAlertDialog();
				// Returning true marks the click as handled, so no further handling runs for it.
				return true;
			}
		});
		myPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				PlayStoreUtil.shareOther(getActivity());
				return true;
			}
		});

		rateApp.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				PlayStoreUtil.rateApp(getActivity());
				return true;
			}
		});
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so params from container are not applied; the layout must
		// contain R.id.adView, else findViewById returns null and setVisibility throws.
		View v = inflater.inflate(R.layout.setting_activity, null);
		
		adView = (AdView) v.findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		AdRequest adBannerRequest = new AdRequest.Builder().build();
		adView.loadAd(adBannerRequest);
		return v;
	}

	@Override
	public void onDestroy() {
		// adView is assigned only in onCreateView, so each lifecycle hook checks it for null
		// before use.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// This fragment-level listener is not attached to any preference in onCreate; each
		// preference there gets its own anonymous listener instead.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	public void openAlertDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getActivity());
		// Only builds text for display: external storage root plus "/Pip Camera"; nothing here
		// checks or creates that folder.
		String root=Environment.getExternalStorageDirectory().toString() + "/Pip Camera";
		alertDialogBuilder.setTitle("Saving Path");
		alertDialogBuilder
		.setMessage(root);
			alertDialogBuilder.show();
	}

}
