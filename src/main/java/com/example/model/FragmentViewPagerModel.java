/*
 * Holds a support-library Fragment paired with a String tag. The constructor sets both fields, and
 * setters can replace either one without null checks.
 */
package com.example.model;

import android.support.v4.app.Fragment;

public class FragmentViewPagerModel {

	private Fragment bgFragmentTab;
	private String currentTag;
	public FragmentViewPagerModel(Fragment bgFragmentTab, String currentTag) {
		super();
		this.bgFragmentTab = bgFragmentTab;
		this.currentTag = currentTag;
	}
	public Fragment getBgFragmentTab() {
		return bgFragmentTab;
	}
	public String getCurrentTag() {
		return currentTag;
	}
	public void setBgFragmentTab(Fragment bgFragmentTab) {
		this.bgFragmentTab = bgFragmentTab;
	}
	public void setCurrentTag(String currentTag) {
		this.currentTag = currentTag;
	}
}
