/*
 * Helpers for media files on external storage: deleting content or files, resolving a MediaStore
 * content Uri to the file path held in its DATA column, and building timestamped output files.
 * getOutputMediaFileUri wraps getOutputMediaFile. That method asks getOutputFolderName for a
 * folder under the external storage root, creates the folder if needed, and names the file by
 * media type and the current second.
 */
package com.example.abner.stickerdemo.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();
    private static final boolean ENABLE_LOG = false;

    /**
     * Type codes for getOutputMediaFile; any other value gives no file.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private static final String PREFIX_IMG = "IMG_";
    private static final String PREFIX_VID = "VID_";
    private static final String ExtJPEG = ".jpg";
    private static final String ExtMp4 = ".mp4";

    /**
     * Accepts names ending in ".jpg" only, case-sensitively, so ".JPG" or ".jpeg" files are
     * skipped.
     */
    public static class JpegFileFilter implements FilenameFilter {
        @Override
        public boolean accept(final File dir, final String filename) {
            return filename.endsWith(ExtJPEG);
        }
    }

	/**
	 * Removes whatever the content resolver maps to tempUri; no selection is passed, so the Uri
	 * alone decides what is deleted.
	 */
	public static void DeletedUri(final Context mContext,final Uri tempUri) {
		mContext.getContentResolver().delete(tempUri, null , null);
	}
    
	public static void fileDelete(Context mContext,File tempFile){
    	tempFile.delete();
    }
    
    
	/**
	 * Queries only the DATA column, reads it from the first row and closes the cursor before
	 * returning, giving the on-disk path behind a MediaStore Uri.
	 */
	public static String convertMediaUriToPath(Context cont,Uri uri) {
	    String [] proj={MediaStore.Images.Media.DATA};
	    Cursor cursor = cont.getContentResolver().query(uri, proj, null, null, null);
	    int column_index = cursor.getColumnIndexOrThrow(proj[0]);
	    cursor.moveToFirst();
	    String path = cursor.getString(column_index);
	    cursor.close();
	    return path;
	}
	
    
	public static Uri convertMediaUriToUri(Context cont,Uri uri) {
	    String [] proj={MediaStore.Images.Media.DATA};
        Cursor cursor = cont.getContentResolver().query(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(proj[0]);
        cursor.moveToFirst();
        String path = cursor.getString(column_index);
        cursor.close();
        return Uri.parse(path.toString());
	}

    public static File getOutputFolderName(final String folderName) {
         File mediaStorageDir = Environment.getExternalStorageDirectory();
         File folderDir = new File(mediaStorageDir, folderName);
         return folderDir;
   }

    /**
     * Create a file Uri for saving an image or video
     */
    public static Uri getOutputMediaFileUri(int type , final String folderName){
        return Uri.fromFile(getOutputMediaFile(type , folderName));
    }

    /**
     * Create a File for saving an image or video
     */
	public static File getOutputMediaFile(final int type , final String folderName){
    	// A null folder name falls back to "Temp" under the external storage root.
    	File mediaStorageDir = getOutputFolderName((folderName == null)?"Temp":folderName);
        File mediaFile = null;
        // mkdirs runs only when the folder is missing; if it fails, no file is built and null is
        // returned.
        if(mediaStorageDir.exists() || mediaStorageDir.mkdirs()){
        // The stamp has second resolution, so two calls of the same type within one second return
        // the same name, shaped like IMG_yyyyMMdd_HHmmss.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if(type == MEDIA_TYPE_IMAGE)
        	mediaFile = new File(mediaStorageDir.getPath() + File.separator +PREFIX_IMG+ timeStamp + ExtJPEG);
        else if(type == MEDIA_TYPE_VIDEO){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + PREFIX_VID + timeStamp +ExtMp4);
        }
        }
        // Null when the folder can't be made or when type matches neither constant.
        return  mediaFile;
     
    }

}
