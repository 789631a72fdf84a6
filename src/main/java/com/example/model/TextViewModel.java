/*
 * Holds a checkbox flag plus either a drawable id or a font id, each with its own enabled flag.
 */
package com.example.model;

public class TextViewModel {

	private String fontId;
	private boolean isEnable_cb;
	private int drawableId;
	private boolean isEnableImageView;
	
	private boolean isEnableTextView;

	/**
	 * Image mode: the text flag is forced to false, and fontId stays null.
	 */
	public TextViewModel(boolean isEnable_cb, int drawableId, boolean isEnableImageView) {
		super();
		this.isEnable_cb = isEnable_cb;
		this.drawableId = drawableId;
		this.isEnableImageView = isEnableImageView;
		this.isEnableTextView = false;
	}

	/**
	 * Text mode: the image flag is forced to false, and drawableId stays 0.
	 */
	public TextViewModel(boolean isEnable_cb, String fontId, boolean isEnableTextView) {
		super();
		this.isEnable_cb = isEnable_cb;
		this.fontId = fontId;
		this.isEnableTextView = isEnableTextView;
		isEnableImageView = false;
	}
	
	public int getDrawableId() {
		return drawableId;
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
		this.drawableId = drawableId;
	}

	/**
	 * The setters do not clear the other mode's flag, so both flags can end up true.
	 */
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
