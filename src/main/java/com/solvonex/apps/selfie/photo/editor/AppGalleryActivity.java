/*
 * Shows the images in the app's output folder as a horizontal strip of thumbnails. The first image
 * is shown large when the screen opens, and a tapped thumbnail replaces it. onCreate inflates the
 * layout before init looks up the views, and only then sets up ads. The adapter built in init is
 * kept in a field so onItemClick can map a position back to a file path.
 */
package com.solvonex.apps.selfie.photo.editor;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.abner.stickerdemo.utils.FileUtil;
import com.example.adapter.MyUriBaseAdapter;
import com.norbezo.HorizontalGallery;
import com.norbezo.OnCustomListener;
import com.solvonex.apps.selfie.util.MyUtilities;
import com.solvonex.google.play.services.MyAdMobUpdateBaseActivity;

import java.io.File;

public class AppGalleryActivity extends MyAdMobUpdateBaseActivity implements
		OnCustomListener {

	ImageView mainImage;

	HorizontalGallery btnAppGallery;

	 MyUriBaseAdapter mUriBaseAdapter; 

	public void init() {
		
		btnAppGallery = (HorizontalGallery) findViewById(R.id.app_btn_gallery);
		mainImage = (ImageView) findViewById(R.id.main_image_iv);

		String name = MyUtilities.folderName;
		// Creating the folder first lets a fresh install list an empty folder instead of a missing
		// one; listFiles still returns null if the path is not a readable directory.
		File appFolder = FileUtil.getOutputFolderName(name);
		appFolder.mkdir();
		Toast.makeText(this, appFolder+"", Toast.LENGTH_LONG).show();
		File[] files = appFolder.listFiles();
		mUriBaseAdapter = new MyUriBaseAdapter(AppGalleryActivity.this);
		// A folder with files gets an adapter over those files, while a null or empty listing
		// falls back to the context-only adapter.
		if (files != null && files.length>0) {
			mUriBaseAdapter = new MyUriBaseAdapter(AppGalleryActivity.this,files);
		}else{
			mUriBaseAdapter = new MyUriBaseAdapter(AppGalleryActivity.this);
		}

		if (mUriBaseAdapter != null) {
			
			btnAppGallery.setAdapter(mUriBaseAdapter);
			btnAppGallery.invalidate();
			/* set custom click listener */
			btnAppGallery.setCustomClickListner(AppGalleryActivity.this);
			// The first item is shown at once so the large view is not blank before any tap; each
			// adapter item is read as a String path.
			String filePathName = (String) mUriBaseAdapter.getItem(0);
			mainImage.setImageURI(Uri.fromFile(new File(filePathName)));
		}

	}

	


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appgallery);
		// init must run after setContentView, because it looks up views in that layout.
		init();
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl, R.string.addmob_full_screenadd_id,false, true, false);

	}

	
	
	@Override
	public void onItemClick(View parentView, View view, int position) {
		// The position indexes the same adapter set in init, so its item is a file path that
		// becomes a file Uri.
		String filePathName = (String) mUriBaseAdapter.getItem(position);
		mainImage.setImageURI(Uri.fromFile(new File(filePathName)));
	}
}
