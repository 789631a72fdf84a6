package com.android.sharing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * Sends the picture to the app of its share option, or through a chooser for Others.
 */
public class ShareAppListener implements View.OnClickListener {
	private Activity activity;
	private Uri imageUri;
	private ShareOption shareOption;

	public ShareAppListener(Activity activity, Uri imageUri, ShareOption shareOption) {
		this.activity = activity;
		this.imageUri = imageUri;
		this.shareOption = shareOption;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		// The caller may hand a plain path, so the stream is always the file's own Uri.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imageUri.getPath())));
		try {
			if (shareOption == ShareOption.Others) {
				activity.startActivity(Intent.createChooser(intent, "Share via"));
			} else {
				intent.setPackage(shareOption.getPackageName());
				activity.startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, shareOption + " is not installed", Toast.LENGTH_SHORT).show();
		}
	}
}
