package com.android.sharing;

/**
 * The apps a picture can be sent to; Others has no package and goes through a chooser.
 */
public enum ShareOption {
	WhatsApp("com.whatsapp"), Twitter("com.twitter.android"), Instagram(
			"com.instagram.android"), Others(null);

	private final String packageName;

	ShareOption(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}
}
