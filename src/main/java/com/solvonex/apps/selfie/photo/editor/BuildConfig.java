package com.solvonex.apps.selfie.photo.editor;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
