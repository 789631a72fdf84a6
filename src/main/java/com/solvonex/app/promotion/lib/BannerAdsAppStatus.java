package com.solvonex.app.promotion.lib;

import com.google.gson.annotations.SerializedName;

public class BannerAdsAppStatus extends BaseModel
{
	
	public static final String JSON_URL = "http://www.promo-host.example/mypromotion/banner/banner_web_services.php";
	public static final String promotionDB = "myBannerAds";
	public static final String promoBannerCounter = "myBannCounter";
	public static final String promoBannerTimeCounter = "myBannTimeCounter";
	public static final String URL = "url";
	public static final String TIMER = "timer";
	public static final String PKG_NAME = "pkgName";
	public static final String INDEX="index";

	public static String add_id = "id"; 
	
	@SerializedName(INDEX)
	public String index;
	@SerializedName(TIMER)
	public String timer;
	@SerializedName(PKG_NAME)
	public String pkgName;
	@SerializedName(URL)
	public String url;
	
	/**
	 * @return the index
	 */
	public String getIndex() {
		return index;
	}
	/**
	 * @param index the index to set
	 */
	public void setIndex(String index) {
		this.index = index;
	}
	/**
	 * @return the timer
	 */
	public String getTimer() {
		return timer;
	}
	/**
	 * @param timer the timer to set
	 */
	public void setTimer(String timer) {
		this.timer = timer;
	}
	/**
	 * @return the pkgName
	 */
	public String getPkgName() {
		return pkgName;
	}
	/**
	 * @param pkgName the pkgName to set
	 */
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
