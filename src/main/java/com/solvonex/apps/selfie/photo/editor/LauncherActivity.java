/*
 * Home screen of the app, where five image buttons lead to photo picking, the saved-image gallery,
 * sharing, a "more" action and settings. onCreate inflates the layout and wires the buttons. It
 * then creates the shared MyUtilities instance and has it make the save and temp folders before
 * setting up ads.
 */
package com.solvonex.apps.selfie.photo.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.androidcommonuse.PlayStoreUtil;
import com.solvonex.apps.selfie.util.MyUtilities;
import com.solvonex.google.play.services.MyAdMobUpdateBaseActivity;

/**
 * This is the very first activity which is used to show various options to user 
 * so that could proceed for the next one 
 **/
public class LauncherActivity extends MyAdMobUpdateBaseActivity implements View.OnClickListener {
	ImageView appStart, appGallery, appShare, appMore,appSetting;
	 /**
	  * Static, so each creation of this activity replaces it, and the latest instance stays
	  * reachable from other classes.
	  */
	 public static MyUtilities mUtilities; 	
	/**
	 * Registers this activity as the listener, so all five buttons are handled by onClick.
	 */
	public void SetOnClickLister(View v) {
		v.setOnClickListener(this);

	}
	
 

	public void initializeObject(Context mContext) {
		appStart = (ImageView) findViewById(R.id.app_start);
		appGallery = (ImageView) findViewById(R.id.app_gallery);
		appShare = (ImageView) findViewById(R.id.app_share);
		appMore = (ImageView) findViewById(R.id.app_more);
		appSetting = (ImageView) findViewById(R.id.app_setting);

		SetOnClickLister(appGallery);
		SetOnClickLister(appStart);
		SetOnClickLister(appShare);
		SetOnClickLister(appMore);
		SetOnClickLister(appSetting);

	}
 

	@Override
	public void onClick(View mLauncherView) {
		switch (mLauncherView.getId()) {
		// Each move to another screen starts the activity and then calls showFullPage, while share
		// and more do not call it.
		case R.id.app_start:
			startActivity(new Intent(this, ImagePickActivity.class));
			showFullPage();
			break;
		case R.id.app_gallery:
			startActivity(new Intent(this, AppGalleryActivity.class)); 
			showFullPage();

			break;

		case R.id.app_share:
			PlayStoreUtil.shareOther(this);
			break;
		case R.id.app_more:
			onMoreClick();
			break;
		case R.id.app_setting:
			startActivity(new Intent(this, SettingActivity.class));
			showFullPage();

			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		initializeObject(this);
		mUtilities = new MyUtilities(this); 
		// Both folders are made at startup; ImageEditActivity saves into dirPath, and camera
		// captures in ImagePickActivity go to tempDirPath.
		mUtilities.makeAppDirectory(this,MyUtilities.dirPath);
		mUtilities.makeAppDirectory(this,MyUtilities.tempDirPath);

		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl, R.string.addmob_full_screenadd_id,true,true, false);
	}

}
