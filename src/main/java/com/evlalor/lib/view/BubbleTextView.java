package com.evlalor.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.ViewConfiguration;

import com.evlalor.lib.R;

/**
 * A text bubble: the bubble picture with its text drawn inside, moved, resized, turned, flipped,
 * brought to the top and deleted like a sticker. A double tap on it asks for new text.
 */
public class BubbleTextView extends BaseStickerView {

    /** Text size and margin in the bubble picture's own pixels. */
    private static final float TEXT_SIZE = 28f;
    private static final int TEXT_MARGIN = 20;

    private OperationListener operationListener;
    private final int textColor;
    private String mText;
    private TextPaint fontPaint;
    private long lastBodyTouchTime = -1;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);
    }

    public BubbleTextView(Context context, int textColor, long id) {
        super(context);
        this.textColor = textColor;
        mText = context.getString(R.string.double_click_input_text);
        initFontPaint();
    }

    /** The bubble picture is drawn where the bubble is, not stretched over the view. */
    @Override
    public void setBackgroundResource(int resid) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resid));
    }

    public void setTextViewBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    /** Rebuilds the text paint with the current alpha, given as 0..1 or as 0..255. */
    public void initFontPaint() {
        fontPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        fontPaint.setColor(textColor);
        fontPaint.setTextSize(TEXT_SIZE);
        float alpha = getAlphaValue();
        fontPaint.setAlpha(alpha > 1f ? (int) alpha : (int) (alpha * 255));
        invalidate();
    }

    @Override
    void drawContent(Canvas canvas) {
        int width = mBitmap.getWidth() - 2 * TEXT_MARGIN;
        StaticLayout layout = new StaticLayout(mText, fontPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.concat(matrix);
        canvas.translate(TEXT_MARGIN, (mBitmap.getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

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
        if (lastBodyTouchTime >= 0
                && eventTime - lastBodyTouchTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastBodyTouchTime = -1;
            operationListener.onClick(this);
        } else {
            lastBodyTouchTime = eventTime;
        }
    }

    @Override
    void onTopTouched() {
        operationListener.onTop(this);
    }
}
