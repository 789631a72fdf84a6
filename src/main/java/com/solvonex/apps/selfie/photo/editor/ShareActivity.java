/*
 * Shows a saved image whose path comes from the launching intent under "Key_path", with buttons
 * that pass that path to ShareAppListener for a chosen ShareOption. onCreate sets the layout, then
 * initialization binds the views and builds a FullImageDialog for the same path, which the
 * plus_sign view opens; adMobAdd is called last. deleteFiles is a static helper that runs an
 * external rm -r on a path that exists.
 */
package com.solvonex.apps.selfie.photo.editor;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.android.custom.view.SquareImageView;
import com.android.sharing.ShareAppListener;
import com.android.sharing.ShareOption;
import com.solvonex.google.play.services.MyAdMobUpdateBaseActivity;

import java.io.File;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class ShareActivity extends MyAdMobUpdateBaseActivity implements OnClickListener {
	FullImageDialog mFullImageDialog;
	private SquareImageView ivShareImage;
	BitmapDrawable shareImageDrawable;
	private ImageView mPlusSign;

	private String mFilePath;

	/**delete files**/

	public static void deleteFiles(String filePath) {
		// The exists check keeps rm from running on a missing path; exec starts the process
		// without waiting, so the file may still be there when this method returns.
		File fileDel = new File(filePath);
		if (fileDel.exists()) {

			// passed as separate arguments so paths with spaces stay whole
			String[] deleteCmd = {"rm", "-r", filePath};
			Runtime runtime = Runtime.getRuntime();
			try {
				runtime.exec(deleteCmd);
			} catch (IOException e) {

			}

		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void initialization() {
		ivShareImage = (SquareImageView) findViewById(R.id.ivShareImage);
		// The same string serves both to decode the preview drawable and, through Uri.parse, as
		// the data each share button sends.
		mFilePath=getIntent().getStringExtra("Key_path");
		
		shareImageDrawable=new BitmapDrawable(getResources(),mFilePath);
		ivShareImage.setImageDrawable(shareImageDrawable);
		mPlusSign = (ImageView) findViewById(R.id.plus_sign);
		mPlusSign.setOnClickListener(this);
		mFullImageDialog = new FullImageDialog(this, mFilePath);
		// Window size and gravity are set once here, before the dialog is first shown.
		Window w = mFullImageDialog.getWindow();
		w.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		w.setGravity(Gravity.CENTER);
		
		
		
		// Each button gets its own listener, but all four hold a Uri parsed from the same path and
		// differ only in ShareOption.
		findViewById(R.id.share_on_whatsapp).setOnClickListener(new ShareAppListener(this, Uri.parse(mFilePath), ShareOption.WhatsApp));
		findViewById(R.id.share_on_twitter).setOnClickListener(new ShareAppListener(this, Uri.parse(mFilePath), ShareOption.Twitter));
		findViewById(R.id.share_on_instagram).setOnClickListener(new ShareAppListener(this, Uri.parse(mFilePath), ShareOption.Instagram));
		findViewById(R.id.share_on_others).setOnClickListener(new ShareAppListener(this, Uri.parse(mFilePath), ShareOption.Others));
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only plus_sign is registered with this activity as listener, so other ids reach the
		// default branch and do nothing.
		case R.id.plus_sign :
			mFullImageDialog.show();
			break;

		default :
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shareimage);
		initialization();
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl, R.string.addmob_full_screenadd_id, false, true,true);
	}
}
