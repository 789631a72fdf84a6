/*
 * A sticker showing a drawable picture. It passes the base view's delete, body and top touches
 * straight to its listener, and has no double tap or text.
 */
package com.evlalor.lib.view;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * A sticker picture that can be moved, resized and turned, flipped, brought to the top and
 * deleted.
 */
public class StickerView extends BaseStickerView {

    private OperationListener operationListener;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /**
     * The three callbacks call this listener directly, so it must be set before any touch reaches
     * the sticker.
     */
    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    void onDeleteTouched() {
        operationListener.onDeleteClick();
    }

    @Override
    void onBodyTouched(long eventTime) {
        operationListener.onEdit(this);
    }

    @Override
    void onTopTouched() {
        operationListener.onTop(this);
    }
}
