package com.solvonex.apps.selfie.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * This class consists of basic file operation methods
 * 
 * 
 */
public class MyUtilities {
	/**
	 * Distinct int codes for the four image adjustments.
	 */
	public static final int BRIGHTNESS = 1;
	public static final int CONTRAST = 2;
	public static final int SATURATION = 3;
	public static final int TONE = 4;
	public static String folderName = "Selfie Photo Editor";

	/**
	 * Both paths are built once at class load and end in "/", because callers append file names
	 * directly; a root of /sdcard gives "/sdcard/Selfie Photo Editor/temp/".
	 */
	public static String dirPath = Environment.getExternalStorageDirectory()
			+ "/" + folderName + "/";
	public static String tempDirPath = Environment.getExternalStorageDirectory()
			+ "/" + folderName + "/temp/";

	public static String log = "BeautyCamera";
	/**
	 * Reused across calls to getFileList, so each call overwrites the previous result.
	 */
	File[] filesList = null;
	private Context ctx;
	private ArrayList<String> imageList = new ArrayList<String>();

	public MyUtilities() {

	}

	public MyUtilities(Context ctx) {
		this.ctx = ctx;
	}

	/**
	 * Children are deleted first because a directory must be empty before File.delete succeeds.
	 * Return values of delete are ignored.
	 */
	public void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) {
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		}
		fileOrDirectory.delete();
	}

	public Context getCtx() {
		return ctx;
	}

	/**
	 * set the file names of the image in list.
	 * 
	 * @param ctx
	 *            context of the application
	 * 
	 * @param mTempDir
	 *            path of the directory.
	 * 
	 */

	public void getFileList(Context ctx, String mTempDir) {

		filesList = null;
		// Keeps only plain file names, not full paths; subdirectories are skipped.
		imageList.clear();
		File dir = new File(mTempDir);
		filesList = dir.listFiles();
		Log.i(log, "imageList");
		try {
			for (int i = 0; filesList != null && i < filesList.length; ++i) {
				File mFile = filesList[i];

				if (!mFile.isDirectory()) {
					imageList.add(mFile.getName());
				}
			}
		} catch (IllegalArgumentException e) {
			Log.e(log, "[Exception in FileUtil class]  ::" + e.toString());
		} catch (SecurityException e) {
			Log.e(log, "[Exception in FileUtil class]  ::" + e.toString());
		} catch (IllegalStateException e) {
			Log.e(log, "[Exception in FileUtil class]  ::" + e.toString());
		}

	}

	/**
	 * get the file name of a path, without its extension.
	 * 
	 * @param filePath
	 *            path of the file.
	 * 
	 */
	public String getFileName(String filePath) {

		String fileName = null;

		// Takes the last "/" segment, then the text before its first "."; "/a/b/photo.edit.jpg"
		// gives "photo".
		StringTokenizer st = new StringTokenizer(filePath, "/");
		while (st.hasMoreElements()) {
			fileName = (String) st.nextElement();
		}

		System.out.println(fileName);

		st = new StringTokenizer(fileName, ".");
		fileName = st.nextToken();
		System.out.println(fileName);
		return fileName;
	}

	/***
	 * Returns the extension of a known media file, else "N/A".
	 * 
	 * @param fileName
	 * @return
	 */
	public String getFormat(String fileName) {
		String fileFormat = null;
		// Uses the text after the last "." with its case kept: "x.JPG" gives "JPG", "x.gif" gives
		// "N/A", and "README" gives "N/A".
		StringTokenizer st = new StringTokenizer(fileName, ".");
		while (st.hasMoreElements()) {
			fileFormat = (String) st.nextElement();
		}

		if (fileFormat.equalsIgnoreCase("mp4")
				|| fileFormat.equalsIgnoreCase("3gp")
				|| fileFormat.equalsIgnoreCase("mp3")
				|| fileFormat.equalsIgnoreCase("png")
				|| fileFormat.equalsIgnoreCase("jpeg")
				|| fileFormat.equalsIgnoreCase("jpg")) {

		} else {
			fileFormat = "N/A";
		}
		return fileFormat;
	}

	public ArrayList<String> getImageList() {
		return imageList;
	}

	/**
	 * This method returns the incremented number to save the file.
	 * 
	 * @return <code>incrementedFileName</code>
	 */

	public String incrementedFileName(String mtempDirPath) {

		File f = null;
		if (mtempDirPath != null) {
			f = new File(mtempDirPath);
		}

		// Counts every entry, directories included; with 3 entries this returns "4".
		String incrementedFileName = String.valueOf(f.list().length + 1);
		return incrementedFileName;
	}

	public String isFileAlreadyExist(String saveAsFileName, String filePath,
			String fileExtension) {
		// The millisecond clock is cast to int, so it can be negative. With the name "img" and a
		// value of 12345 the result is "img-212345". The new name is not checked again, and it has
		// no path or extension.
		int milliseconds = (int) System.currentTimeMillis();

		File file1 = new File(filePath + saveAsFileName + fileExtension);
		if (file1.exists()) {
			Log.d("VCUT", "file exists");
			saveAsFileName += "-2" + String.valueOf(milliseconds);
		} else
			Log.d("VCUT", "file not exist");

		return saveAsFileName;
	}

	/**
	 * Returns true if any network reports CONNECTED, and false when the service is unavailable or
	 * nothing is connected.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * create the directory if it does not exist yet.
	 * 
	 * @param ctx
	 *            context of the application
	 * 
	 * @param dirPath
	 *            path of the directory.
	 * 
	 */
	public void makeAppDirectory(Context ctx, String dirPath) {
		File dir = new File(dirPath);
		if (!dir.exists()) {

			// mkdir creates only the last level, so the parent must already exist; its result is
			// ignored.
			dir.mkdir();

			Toast.makeText(ctx, dir.toString() + "deleted", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public String saveBitmap(Bitmap saveBitmap, String fileName,
			String fileFormat, String mtempDirPath) {
		try {

			String savedFilePathWithName = null;

			// The path is dir + name + "." + format, so mtempDirPath needs a trailing "/". PNG is
			// lossless, so its quality value 10 has no effect. Any exception makes this return
			// null.
			FileOutputStream fOut = new FileOutputStream(mtempDirPath
					+ fileName + "." + fileFormat);
			if (fileFormat.equalsIgnoreCase("jpeg")) {
				saveBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			} else if (fileFormat.equalsIgnoreCase("png")) {
				saveBitmap.compress(Bitmap.CompressFormat.PNG, 10, fOut);// png
			}
			fOut.flush();
			fOut.close();
			savedFilePathWithName = mtempDirPath + fileName + "." + fileFormat;

			Log.d("check", "path -" + savedFilePathWithName);

			return savedFilePathWithName;
		} catch (Exception e) {
			Log.e(log, e.toString());
			return null;
		}

	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

}
