/*
 * Serializable, so a list of these can travel in an Intent extra; the Gson annotations map the
 * three public fields to the JSON keys pkgName, name and url.
 */
package com.solvonex.app.promotion.lib.backpress;

import com.google.gson.annotations.SerializedName;
import com.solvonex.app.promotion.lib.BaseModel;

import java.io.Serializable;

/**
 * One promoted app of the exit screen's list.
 */
public class FullScreenBackModel extends BaseModel implements Serializable {

	@SerializedName("pkgName")
	public String pkgName;
	@SerializedName("name")
	public String name;
	@SerializedName("url")
	public String url;

	public String getPkgName() {
		return pkgName;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}
}
