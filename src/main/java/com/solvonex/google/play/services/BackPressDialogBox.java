/*
 * Shows a centred exit-confirmation dialog with cancel, exit and more buttons and a smart banner
 * view. It passes the exit and more clicks to the host activity through BackPressDialogInterface.
 * When the dialog window loses focus, it waits half a second, closes itself and reloads the
 * banner.
 */
package com.solvonex.google.play.services;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.R;
import com.solvonex.app.promotion.smartbanner.lib.AdSmartBannerView;

public class BackPressDialogBox extends Dialog
		implements View.OnClickListener {
	Button back_cancle;
	Button back_exit;
	Button back_more;
	BackPressDialogInterface activity;
	AdSmartBannerView adSmartBanner;
	Activity context;

	public BackPressDialogBox(Activity context) {
		super(context);
		this.context = context;
		// The activity passed in must implement BackPressDialogInterface, or this cast throws
		// ClassCastException.
		activity = (BackPressDialogInterface) context;
		initDialogContent();
	}

	public void clickAd() {
		Handler handler = new Handler();
		// The runnable runs 500 ms later on the thread that created this Handler.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				dismiss();
				adSmartBanner.loadSmartBanner();
			}
		}, 500);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void initDialogContent() {
		getWindow().setGravity(Gravity.CENTER);
		setTitle("Are you Sure to Exit App ?");
		// The layout must be set before the findViewById calls below, because they look up views
		// inside it.
		setContentView(R.layout.backpress_dialogbox);
		back_cancle = (Button) findViewById(R.id.back_cancle);
		back_exit = (Button) findViewById(R.id.back_exit);
		back_more = (Button) findViewById(R.id.back_more);
		adSmartBanner = (AdSmartBannerView) findViewById(R.id.smartbanner);
		back_cancle.setOnClickListener(this);
		back_exit.setOnClickListener(this);
		back_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int click_id = v.getId();
		if (click_id == R.id.back_cancle) {
			dismiss();
		} else if (click_id == R.id.back_exit) {
			activity.onExitClick();

		} else if (click_id == R.id.back_more) {
			activity.onMoreClick();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!hasFocus) {
			clickAd();
		}

	}

}
