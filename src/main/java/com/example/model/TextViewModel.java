package com.example.model;

public class TextViewModel {

	private String fontId;
	private boolean isEnable_cb;
	// Holds the drawable id passed to the constructor
	private int color;
	private boolean isEnableImageView;
	
	private boolean isEnableTextView;

	/**
	 * Image variant: fontId stays null and the text view flag is forced false.
	 */
	public TextViewModel(boolean isEnable_cb, int drawableId, boolean isEnableImageView) {
		super();
		this.isEnable_cb = isEnable_cb;
		this.color = drawableId;
		this.isEnableImageView = isEnableImageView;
		this.isEnableTextView = false;
	}

	/**
	 * Text variant: the drawable id stays 0 and the image view flag is forced false.
	 */
	public TextViewModel(boolean isEnable_cb, String fontId, boolean isEnableTextView) {
		super();
		this.isEnable_cb = isEnable_cb;
		this.fontId = fontId;
		this.isEnableTextView = isEnableTextView;
		isEnableImageView = false;
	}
	
	/**
	 * Both drawable id accessors read and write the color field.
	 */
	public int getDrawableId() {
		return color;
	}

	public boolean isEnableImageView() {
		return isEnableImageView;
	}

	public boolean isEnableTextView() {
		return isEnableTextView;
	}

	public boolean isEnable_cb() {
		return isEnable_cb;
	}
	
	public void setDrawableId(int drawableId) {
		this.color = drawableId;
	}

	public void setEnableImageView(boolean isEnableImageView) {
		this.isEnableImageView = isEnableImageView;
	}

	public void setEnableTextView(boolean isEnableTextView) {
		this.isEnableTextView = isEnableTextView;
	}

	public void setEnable_cb(boolean isEnable_cb) {
		this.isEnable_cb = isEnable_cb;
	}
	
	public String getFontId() {
		return fontId;
	}

	public void setFontId(String fontId) {
		this.fontId = fontId;
	}
}
