/*
 * Shows one image file in a translucent, title-less dialog centred on screen, and tapping the
 * image closes it. The constructor stores the path before calling init, because init reads
 * mIvFilePath to load the image.
 */
package com.solvonex.apps.selfie.photo.editor;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.android.custom.view.SquareImageView;

import java.io.File;

public class FullImageDialog extends Dialog implements View.OnClickListener {
	SquareImageView mFinalIv;
	String mIvFilePath;
	Context mContext;

	public FullImageDialog(Context context, String ivFilePath) {
		super(context,	android.R.style.Theme_Translucent_NoTitleBar);
		mContext = context; 
		this.mIvFilePath = ivFilePath;
		init(context);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void init(Context context) {
		setContentView(R.layout.view_fullimage_dialog);
		getWindow().setGravity(Gravity.CENTER);
		mFinalIv = (SquareImageView) findViewById(R.id.full_image_iv);
		mFinalIv.setImageURI(Uri.fromFile(new File(mIvFilePath)));
		mFinalIv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the image view has this dialog as its listener, so this check matches that one
		// view.
		if (v.getId() == R.id.full_image_iv) {
			dismiss();
		}
	}
}
