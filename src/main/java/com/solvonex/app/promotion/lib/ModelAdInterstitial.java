package com.solvonex.app.promotion.lib;

import com.google.gson.annotations.SerializedName;

public class ModelAdInterstitial extends BaseModel
{

	public static final String JSON_URL = "http://www.promo-host.example/mypromotion/instantialadd/instan_index.php";
	public static final String promotionDB = "myInterstitialAds";
	public static final String promoInterstitialCounter = "myInterstitialCounter";
	public static final String THUMBNAIL = "thumbnail";
	public static final String PACKAGE_NAME = "packageName";
	public static final String INDEX="index";

	public static String add_id = "id"; 
	
	@SerializedName(INDEX)
	public String index;
	@SerializedName(THUMBNAIL)
	public String thumbnail;
	@SerializedName(PACKAGE_NAME)
	public String packageName;
	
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
	 * @return the thumbnail
	 */
	public String getThumbnail() {
		return thumbnail;
	}
	/**
	 * @param thumbnail the thumbnail to set
	 */
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
}
