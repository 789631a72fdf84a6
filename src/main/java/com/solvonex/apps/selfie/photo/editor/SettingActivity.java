/*
 * Shows the settings screen through SettingFragment and copies two of its values into a separate
 * private preference file. init does the copy on create, on back and on finish, so the private
 * file follows whatever the fragment last stored in the default preferences.
 */
package com.solvonex.apps.selfie.photo.editor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class SettingActivity extends PreferenceActivity {
	public static final String MAIN_PREFERENCES = "pip_app_prefereces";
	public static final String SAVING_FORMAT="saving_format";
	public static final String PICTURE_QUALITY="picture_quality";
	
	SharedPreferences mSharedPreferences;
	SharedPreferences.Editor mEditor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		getFragmentManager().beginTransaction()
				.replace(android.R.id.content, new SettingFragment()).commit();
		
		// mEditor must exist before init runs, since init writes through it.
		mSharedPreferences=getSharedPreferences(MAIN_PREFERENCES, MODE_PRIVATE);
		mEditor=mSharedPreferences.edit();
		init();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Copying again here picks up changes made while the screen was open, and commit writes
		// the values synchronously.
		init();
	} 
	
	/** Copies the chosen settings into the app's own preferences */
	public void init(){
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		
		String save_format = sharedPrefs.getString("saving_format", "jpeg");
		// Quality is read under "img_quality_preference" but written under PICTURE_QUALITY, so the
		// two files use different keys for it.
		String image_quality = sharedPrefs.getString("img_quality_preference", "medium");
		
		mEditor.putString(SAVING_FORMAT,save_format);
		mEditor.putString(PICTURE_QUALITY,image_quality);
		mEditor.commit();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		init();
	}
}
