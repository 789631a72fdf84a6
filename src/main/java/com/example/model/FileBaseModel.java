/*
 * Pairs a File with a checkbox-style enabled flag that can be set directly or flipped.
 */
package com.example.model;

import java.io.File;

public class FileBaseModel {
	private boolean isEnable_cb;
	private File currentFile;
	
	public FileBaseModel(boolean isEnable_cb, File currentFile) {
		super();
		this.isEnable_cb = isEnable_cb;
		this.currentFile = currentFile;
	}
	
	/**
	 * Inverts the flag, so two calls in a row restore the original state.
	 */
	public void toggleEnable() {
		isEnable_cb = !isEnable_cb;
	}
	public boolean isEnable_cb() {
		return isEnable_cb;
	}
	public File getCurrentFile() {
		return currentFile;
	}
	public void setEnable_cb(boolean isEnable_cb) {
		this.isEnable_cb = isEnable_cb;
	}
	public void setCurrentFile(File currentFile) {
		this.currentFile = currentFile;
	}
}
