/*
 * Holds the constants shared by the view and loader, and the model the JSON reply is parsed into.
 * @SerializedName maps the keys index, url, pkgName and timer onto string fields. The loader
 * converts timer and index with Integer.parseInt, so both must carry integers.
 */
package com.solvonex.app.promotion.smartbanner.lib;

import com.google.gson.annotations.SerializedName;
import com.solvonex.app.promotion.lib.BaseModel;

public class SmartBannerAdsAppStatus extends BaseModel {

	/**
	 * Preferences file name; promoBannerCounter is the key that stores the last banner index.
	 */
	public static final String promotionDB = "mySmartBannerAds";
	public static final String promoBannerCounter = "mySmartBannCounter";
	public static final String promoBannerTimeCounter = "mySmartBannTimeCounter";

	public static final String JSON_URL = "http://www.banner-feed.example/mypromotion/smartbanner/smart_banner.php";
	/**
	 * Request field name for the banner index; unlike its neighbours it is not final.
	 */
	public static String mSmart_Add_id = "id";
	public static final String URL = "url";
	public static final String INDEX = "index";
	public static final String PKG_NAME = "pkgName";
	public static final String TIMER = "timer";

	@SerializedName(INDEX)
	public String index;

	@SerializedName(URL)
	public String url;

	@SerializedName(PKG_NAME)
	public String pkgName;

	@SerializedName(TIMER)
	public String timer;

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getTimer() {
		return timer;
	}

	public void setTimer(String timer) {
		this.timer = timer;
	}

}
