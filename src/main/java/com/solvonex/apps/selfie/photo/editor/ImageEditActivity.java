/*
 * Lets the user decorate one photo with a frame, stickers and text, then renders the edit area to
 * a JPEG and hands its path to a share screen. onCreate picks the image to edit before init loads
 * it and builds the two thumbnail strips and the sticker helper; the image comes from saved state
 * after recreation, otherwise from the launching intent. currentSelectedItem is the shared mode:
 * onClick sets it, currentSelectorView shows the matching strip, and onItemClick reads it to
 * choose between setting the frame and adding a sticker. An effects screen can return a new image
 * that replaces the shown one.
 */
package com.solvonex.apps.selfie.photo.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.effect.lib.proj.activity.ActivityGallery;
import com.example.adapter.MyBaseAdapter;
import com.norbezo.HorizontalGallery;
import com.norbezo.OnCustomListener;
import com.solvonex.apps.selfie.model.DrawableArray;
import com.solvonex.apps.selfie.util.BitmapUtil;
import com.solvonex.apps.selfie.util.MyUtilities;
import com.solvonex.google.play.services.MyAdMobUpdateBaseActivity;
import com.evlalor.lib.CustomStickerClass;

import java.io.File;
import java.util.ArrayList;

public class ImageEditActivity extends MyAdMobUpdateBaseActivity implements
		OnCustomListener, View.OnClickListener {

	/**
	 * Mode values kept in currentSelectedItem and used as the cases of currentSelectorView and
	 * onItemClick; they differ from the 0–4 indexes passed to setSelector.
	 */
	public static final int FRAME_SELECT = 1;
	public static final int STICKER_SELECT = 2;
	public static final int TEXT_SELECTED = 3;

	ImageView effect_selector_button, done_selector_button,
			sticker_button_selector, text_selector_button,
			frame_selector_button;
	HorizontalGallery btnStickerGallery;
	HorizontalGallery btnFrameGallery;

	int currentSelectedItem;
	RelativeLayout mainViewRelativeLayout;
	ImageView mainPhotoIv;

	/**
	 * Set in onCreate when both image Uris are restored from saved state, so the intent's data
	 * does not overwrite them.
	 */
	boolean lowMemoryState = false;

	/* this is used to change the drawable resource */
	ImageView frameIv;
	/**
	 * mImagePath is the image the activity was opened with and is what the effects screen
	 * receives; mTempImagePath is the image shown, replaced by an effects result.
	 */
	private Uri mImagePath, mTempImagePath;

	/**
	 * Filled from the same DrawableArray methods that feed the strip adapters, so a strip position
	 * indexes straight into these arrays.
	 */
	int[] tempFrameArray = DrawableArray.frameArray();
	int[] tempStickerArray = DrawableArray.stickArray();
	CustomStickerClass mCustomStickerTextClass;

	private ArrayList<View> mViews;
	private String[] fontArray = DrawableArray.fontFileArray();

	/** Renders the edit area into a bitmap and saves it as a new image file **/
	private File SaveImage() {
		//Lets disable edit of stickers and bubble
		mCustomStickerTextClass.setDisableEdit();
		// The bitmap takes the layout's current size, so this must run after layout has happened;
		// createBitmap throws if the width or height is zero.
		Bitmap finalBitmap = Bitmap.createBitmap(mainViewRelativeLayout.getWidth(),
				mainViewRelativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBitmap);
		// Drawing the layout renders all its children into the bitmap: the photo, the frame and
		// any stickers or text above them.
		mainViewRelativeLayout.draw(canvas);

		File mDir = new File(MyUtilities.dirPath);
		mDir.mkdirs();
		// The millisecond timestamp gives each save its own name, in the form Image_<millis>.jpg.
		long currentime = System.currentTimeMillis();
		String fname = "Image_" + currentime + ".jpg";
		File file = new File(mDir, fname);
		
		String absolutepath = file.getAbsolutePath();  
		if (finalBitmap != null && absolutepath != null) {
			BitmapUtil.saveBitmapToFile(finalBitmap, absolutepath);
			Toast.makeText(ImageEditActivity.this,
					"Your image has been saved at:" + absolutepath,
					Toast.LENGTH_LONG).show();
		}
		
		// The caller passes this file's absolute path on to ShareActivity.
		return file;
		
	}

	private void init() {
		btnFrameGallery = (HorizontalGallery) findViewById(R.id.frame_btn_gallery);
		btnStickerGallery = (HorizontalGallery) findViewById(R.id.sticker_btn_gallery);

		effect_selector_button = (ImageView) findViewById(R.id.effect_selector_button);
		frame_selector_button = (ImageView) findViewById(R.id.frame_selector_button);
		sticker_button_selector = (ImageView) findViewById(R.id.sticker_selector_button);
		text_selector_button = (ImageView) findViewById(R.id.text_selector_button);
		done_selector_button = (ImageView) findViewById(R.id.done_selector_button);

		mainPhotoIv = (ImageView) findViewById(R.id.main_image_iv);

		frameIv = (ImageView) findViewById(R.id.frame_iv);

		mainViewRelativeLayout = (RelativeLayout) findViewById(R.id.photo_edit_relative_layout);

		effect_selector_button.setOnClickListener(ImageEditActivity.this);
		frame_selector_button.setOnClickListener(ImageEditActivity.this);
		sticker_button_selector.setOnClickListener(ImageEditActivity.this);
		text_selector_button.setOnClickListener(ImageEditActivity.this);
		done_selector_button.setOnClickListener(ImageEditActivity.this);

		btnFrameGallery.setAdapter(new MyBaseAdapter(ImageEditActivity.this,
				DrawableArray.frameArray(), 80));
		/* set custom click listener */
		btnFrameGallery.setCustomClickListner(ImageEditActivity.this);

		btnStickerGallery.setAdapter(new MyBaseAdapter(ImageEditActivity.this,
				DrawableArray.stickArray(), 80));
		/* set custom click listener */
		btnStickerGallery.setCustomClickListner(ImageEditActivity.this);

		// The image is loaded before currentSelectorView runs, which shows the frame strip for the
		// starting mode.
		setImageUri(mTempImagePath);
		currentSelectorView(currentSelectedItem);
		// Created last; currentSelectorView above calls into it only in TEXT_SELECTED mode, and
		// init is always entered in FRAME_SELECT mode, so this field is not read while still null.
		mCustomStickerTextClass = new CustomStickerClass(ImageEditActivity.this,
				mainViewRelativeLayout);

	}

	/**
	 * Returns a new bitmap, so the source is left as it was. A 90-degree turn swaps the sides, so
	 * a 400x300 source becomes 300x400, and the filter flag smooths the resampling.
	 */
	public static Bitmap rotateImage(Bitmap src, float degree) {
		// create new matrix object
		Matrix matrix = new Matrix();
		// setup rotation degree
		matrix.postRotate(degree);
		// return new bitmap rotated using matrix
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(),
				src.getHeight(), matrix, true);
	}
	
	
	public void currentSelectorView(int currentSelectedItem) {

		// Both strips are hidden first so at most one shows; text mode shows neither and adds a
		// new text bubble each time it is chosen.
		btnFrameGallery.setVisibility(View.INVISIBLE);
		btnStickerGallery.setVisibility(View.INVISIBLE);
		switch (currentSelectedItem) {

		case FRAME_SELECT:
			btnFrameGallery.setVisibility(View.VISIBLE);
			break;

		case STICKER_SELECT:
			btnStickerGallery.setVisibility(View.VISIBLE);
			break;
		case TEXT_SELECTED:
			mCustomStickerTextClass.addBubble();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the request code that onClick uses to launch ActivityGallery. Only a successful
		// result with data replaces the shown image, and mImagePath keeps the original.
		if (requestCode==101) {
			if (resultCode == RESULT_OK) {
				if (requestCode == 101 && data != null) {
					mTempImagePath = data.getData();
					setImageUri(mTempImagePath);
				}
			}
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame_selector_button:
			setSelector(0);
			currentSelectedItem = FRAME_SELECT;
			currentSelectorView(currentSelectedItem);
			break;
		case R.id.sticker_selector_button:
			setSelector(1);
			currentSelectedItem = STICKER_SELECT;
			currentSelectorView(currentSelectedItem);
			break;

		case R.id.text_selector_button:
			setSelector(2);
			currentSelectedItem = TEXT_SELECTED;
			currentSelectorView(currentSelectedItem);
			break;
		case R.id.effect_selector_button:
			setSelector(3);
			// The effects screen receives the original Uri, not the one shown now, and its result
			// returns to onActivityResult under code 101.
			Intent intent = new Intent(this, ActivityGallery.class);
			intent.putExtra("uriType", "contenturi");
			intent.setData(mImagePath);
			startActivityForResult(intent, 101);
			break;
		case R.id.done_selector_button:
			setSelector(4);
			// Saves, opens the share screen with the file path, shows the full-page ad, then
			// finishes so Back does not return to the editor.
			File file = SaveImage();
			Intent i = new Intent(ImageEditActivity.this, ShareActivity.class);
			i.putExtra("Key_path", file.getAbsolutePath());
			startActivity(i);
			showFullPage();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imageedit);

		currentSelectedItem = FRAME_SELECT;
		mViews = new ArrayList<View>();
		if (savedInstanceState != null) {
			try {
				String savedImageUri = savedInstanceState.getString("mImageUri");
				String savedTempImageUri = savedInstanceState
						.getString("mImageTempUri");
				// A blank saved Uri leaves lowMemoryState false, so the intent data is used. An
				// exception, such as trim on a missing key's null, is printed and has the same
				// effect.
				if ((savedImageUri.trim().length() > 0)) {
					mImagePath = Uri.parse(savedImageUri);
					mTempImagePath = Uri.parse(savedTempImageUri);
					lowMemoryState = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!lowMemoryState) {
			mImagePath = getIntent().getData(); 
			mTempImagePath = mImagePath;
		}
		
		init();
		// Highlights the frame button to match the FRAME_SELECT mode set above.
		setSelector(0);
		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl, R.string.addmob_full_screenadd_id,false, false, false);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// the full uri string keeps the scheme so Uri.parse can restore it
		outState.putString("mImageUri", mImagePath.toString());
		outState.putString("mImageTempUri", mTempImagePath.toString());
	}

	@Override
	public void onItemClick(View parentView, View view, int position) {
		switch (currentSelectedItem) {
		case FRAME_SELECT:
			// Position 0 removes the frame; any other position uses that frame drawable as the
			// overlay's background.
			if (position != 0) {
				frameIv.setBackgroundResource(tempFrameArray[position]);
			} else {
				frameIv.setBackgroundDrawable(null);
				frameIv.setImageDrawable(null);
			}
			break;
		case STICKER_SELECT:
			// Each tap adds one more sticker on top of those already placed.
			mCustomStickerTextClass.addStickerView(tempStickerArray[position]);
			 break;
		case TEXT_SELECTED:
			
			break;
		default:
			break;
		}
	}

	public void setSelector(int selectorNumber) {

		// Every button is reset to its normal icon first, so only the chosen index from 0 to 4
		// shows its tapped icon; any other number highlights none.
		frame_selector_button.setImageResource(R.drawable.frame);
		sticker_button_selector.setImageResource(R.drawable.sticker);
		text_selector_button.setImageResource(R.drawable.text);
		effect_selector_button.setImageResource(R.drawable.effect);
		done_selector_button.setImageResource(R.drawable.save);
		switch (selectorNumber) {

		case 0:
			frame_selector_button.setImageResource(R.drawable.frame_tap);
			break;
		case 1:
			sticker_button_selector.setImageResource(R.drawable.sticker_tap);
			break;
		case 2:
			text_selector_button.setImageResource(R.drawable.text_tap);
			break;
		case 3:
			effect_selector_button.setImageResource(R.drawable.effect_tap);
			break;
		case 4:
			done_selector_button.setImageResource(R.drawable.save_tap);
			break;

		default:
			break;
		}
	}

	/**
	 * The Uri is shown first; a rotated bitmap replaces it only when the EXIF orientation turns it
	 * by 90 or 180 degrees. Other values, or any exception while reading, leave the image as set
	 * from the Uri.
	 */
	public void setImageUri(Uri mUri) {
		mainPhotoIv.setImageURI(mUri);
		boolean setImageBitmap=false;
		Bitmap bMap = null;
		try {
			bMap = MediaStore.Images.Media.getBitmap(getContentResolver(), mUri);

		     ExifInterface exif = new ExifInterface(
		        mUri.getPath());

		    	  // A missing orientation tag reads as the default 0 and matches no case.
		    	  int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

		    	  switch (orientation) {
		    	  case ExifInterface.ORIENTATION_ROTATE_90:
		    		   setImageBitmap = true;
		    		   bMap = rotateImage(bMap,90);
		    	   break;
		    	  case ExifInterface.ORIENTATION_ROTATE_180:
		    		   setImageBitmap = true;
		    		   bMap = rotateImage(bMap,180);
		    	   break;
		    	  }
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(setImageBitmap)
			mainPhotoIv.setImageBitmap(bMap);
	}
}
