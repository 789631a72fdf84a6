package com.solvonex.apps.selfie.photo.editor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solvonex.apps.selfie.util.MyUtilities;
import com.solvonex.google.play.services.MyAdMobUpdateBaseActivity;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Entry to editing: the user picks a gallery image or takes a photo, it is cropped square, and the
 * crop opens in the editor.
 */
public class ImagePickActivity extends MyAdMobUpdateBaseActivity implements View.OnClickListener  {

	Button cameraPick,galleryPick;
	/** user will have to start photo editor on a selected photo,either he
	 * could pick from gallery or he could pick from camera **/
	private static Uri fileUri;
	public static final int MEDIA_TYPE_IMAGE = 1;
	public static int GALLERY_REQUEST_CODE = 100;
	public static int CAMERA_REQUEST_CODE = 101;
	/**
	 * Kept static, with fileUri, so the camera target is still known in onActivityResult if the
	 * activity is recreated while the camera runs, as long as the process lives.
	 */
	static File mediaStorageDir;

	/**
	 * Starts a square crop of the given image; the result comes back to
	 * onActivityResult
	 */
	private void beginCrop(Uri source) {
		// Every crop writes to the same "cropped" file in the cache folder, replacing the previous
		// crop.
		Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
		Crop.of(source, destination).asSquare().start(this);
	}

	/**
	 * Returns null if the folder cannot be created or type is not MEDIA_TYPE_IMAGE; names follow
	 * IMG_yyyyMMdd_HHmmss.jpg, so two shots in one second share a name.
	 */
	private static File getOutputMediaFile(int type) {
		mediaStorageDir = new File(MyUtilities.tempDirPath);
 
        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                return null;
            }
        }
 
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
        		Locale.getDefault()).format(new Date());
        File mediaFile = null;
        if(type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");  
        
        } 
        
        return mediaFile;
	}
	
	/**
	 * Handle cropping result here
	 * @param resultCode
	 * @param result
	 */
	private void handleCrop(int resultCode, Intent result) {
		// A cancelled crop does nothing; only success opens the editor and only an error shows a
		// message.
		if (resultCode == RESULT_OK) {
			Intent i = new Intent(ImagePickActivity.this, ImageEditActivity.class);
			i.setData(Crop.getOutput(result));
			startActivity(i);
			showFullPage();
		} else if (resultCode == Crop.RESULT_ERROR) {
			Toast.makeText(this, Crop.getError(result).getMessage(),
					Toast.LENGTH_SHORT).show();
		}
	}

	
	/** this function checks whether the user is having a camera or not
	 * 
	 * @return support boolean
	 */
	private boolean isDeviceSupportCamera() {
		if (getApplicationContext().getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA)) {
			// this device has a camera
			return true;
		} else {
			// no camera on this device
			return false;
		}
	}
	
	
	
	/** Create a file Uri for saving an image or video **/
	public Uri getOutputMediaFileUri(int type) {
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/**
	 * When we pick image from Crop.pickImage(this), then callback of onActivityResult
	 * is here
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {
		/** picking up from the gallery **/
		if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
			// A gallery pick goes straight to cropping.
			beginCrop(result.getData());
		} else if (requestCode == Crop.REQUEST_CROP) {
			handleCrop(resultCode, result);

		}
		/** capturing photo from camera **/
		if (requestCode == CAMERA_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// The photo is read from the file given as EXTRA_OUTPUT, which fileUri still
				// holds, not from the result intent.
				beginCrop(Uri.parse("file://" + fileUri.getPath()));

			}
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.gallery_image_pick:	
			Crop.pickImage(this);
			break;
		case R.id.camera_image_pick:
			requestforcamera();
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagepick);		
		findViewById(R.id.gallery_image_pick).setOnClickListener(this);
		findViewById(R.id.camera_image_pick).setOnClickListener(this);

		adMobAdd(R.string.addmob_banner_id, R.id.admob_banner_rl, R.string.addmob_full_screenadd_id,false, true, false);
	}
	
 // Starts the camera to capture a photo if the device has one.
    public void requestforcamera() {
        if (isDeviceSupportCamera()) {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(i, CAMERA_REQUEST_CODE);
          
        } else {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Your device doesn't has camera",
                    Toast.LENGTH_LONG).show();
        }
    }
}
