/*
 * Holds one bitmap and a Matrix that maps its pixels to view coordinates. Drawing, hit tests and
 * control positions all come from that matrix, so moving, resizing and turning only change it. A
 * down event picks what happens. A shown control acts at once, except resize, which starts a
 * gesture; a touch on the body starts a drag. Moves then translate, or scale and rotate about the
 * bitmap's centre, until up or cancel. Subclasses supply the three touch callbacks and may draw
 * over the bitmap through drawContent.
 */
package com.evlalor.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.evlalor.lib.R;

/**
 * A bitmap drawn through a matrix over the whole edit area. While in edit it shows a border and
 * four corner controls: delete (top left), top (top right), resize and turn (bottom right) and
 * flip (bottom left). A drag on the bitmap moves it; a touch outside it is not taken.
 */
public abstract class BaseStickerView extends View {

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    protected Bitmap mBitmap;
    protected final Matrix matrix = new Matrix();
    private boolean isInEdit;
    /**
     * Controls show only when this and isInEdit are both true; this starts true, so setInEdit
     * alone is enough until it is cleared.
     */
    private boolean currentEditStaus = true;
    /**
     * The flip is applied only when drawing, mirrored about the bitmap's centre; the matrix, hit
     * tests and corners stay unflipped.
     */
    private boolean flipped;
    /**
     * Set once the first centring succeeds, so later setBitmap calls and size changes keep the
     * current placement.
     */
    private boolean placed;
    private float alphaValue = 1f;
    private int mode = MODE_NONE;
    /**
     * The last touch point, used to get the step of each move.
     */
    private float lastX, lastY;

    private final Bitmap deleteBitmap, topBitmap, resizeBitmap, flipBitmap;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BaseStickerView(Context context) {
        super(context);
        deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_delete);
        topBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_top_enable);
        resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_resize);
        flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_flip);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
    }

    /** The delete control was touched. */
    abstract void onDeleteTouched();

    /** The bitmap itself was touched down at the given time. */
    abstract void onBodyTouched(long eventTime);

    /** The view was brought above the others. */
    abstract void onTopTouched();

    protected void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        // setBitmap can run before layout, while the width is 0; placeAtCentre then waits for
        // onSizeChanged.
        placeAtCentre();
        invalidate();
    }

    /** The first bitmap starts centred, its longer side half of the shorter side of the view. */
    private void placeAtCentre() {
        if (placed || mBitmap == null || getWidth() == 0) {
            return;
        }
        // Example: a 1080×1920 view and a 400×200 bitmap give scale = 1080 / 2 / 400 = 1.35, so
        // the bitmap shows at 540×270, offset to (270, 825) to centre it.
        float scale = Math.min(getWidth(), getHeight()) / 2f
                / Math.max(mBitmap.getWidth(), mBitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2,
                (getHeight() - mBitmap.getHeight() * scale) / 2);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeAtCentre();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setCurrentEditStaus(boolean currentEditStaus) {
        this.currentEditStaus = currentEditStaus;
        invalidate();
    }

    public void setAlphaValue(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    public float getAlphaValue() {
        return alphaValue;
    }

    /** Corners on the screen, clockwise from the bitmap's top left: x0, y0, ... x3, y3. */
    private float[] corners() {
        float w = mBitmap.getWidth();
        float h = mBitmap.getHeight();
        // The corners in bitmap pixels, in the order the delete, top, resize and flip controls use
        // them.
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    private float[] centre() {
        float[] point = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    private boolean showsControls() {
        return isInEdit && currentEditStaus;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // Mirroring about the bitmap's centre keeps it in the same rectangle, so the border
            // and controls need no change.
            canvas.scale(-1, 1, mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f);
        }
        canvas.drawBitmap(mBitmap, 0, 0, bitmapPaint);
        canvas.restore();
        // This runs after restore, so drawContent starts in view coordinates and must apply the
        // matrix itself.
        drawContent(canvas);
        if (showsControls()) {
            float[] c = corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
            drawControl(canvas, deleteBitmap, c[0], c[1]);
            drawControl(canvas, topBitmap, c[2], c[3]);
            drawControl(canvas, resizeBitmap, c[4], c[5]);
            drawControl(canvas, flipBitmap, c[6], c[7]);
        }
    }

    /** What is drawn over the bitmap, in the view's own coordinates. */
    void drawContent(Canvas canvas) {
    }

    private void drawControl(Canvas canvas, Bitmap control, float x, float y) {
        canvas.drawBitmap(control, x - control.getWidth() / 2f, y - control.getHeight() / 2f, null);
    }

    private boolean onControl(Bitmap control, float cx, float cy, float x, float y) {
        // A hit is a box the size of the control's picture, centred on the corner and not turned
        // with the sticker.
        return Math.abs(x - cx) <= control.getWidth() / 2f
                && Math.abs(y - cy) <= control.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        // Undoing the matrix tests the touch in bitmap pixels, so a turned or scaled sticker is
        // hit on its real shape.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth()
                && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Controls are tested before the body and in this order, so where a control
                // overlaps the bitmap or another control, the first one listed wins.
                if (showsControls() && onControl(deleteBitmap, c[0], c[1], x, y)) {
                    onDeleteTouched();
                    return true;
                } else if (showsControls() && onControl(topBitmap, c[2], c[3], x, y)) {
                    bringToFront();
                    onTopTouched();
                    return true;
                } else if (showsControls() && onControl(resizeBitmap, c[4], c[5], x, y)) {
                    // Resize falls through to record the start point, as a drag does; the other
                    // controls finish on down.
                    mode = MODE_RESIZE;
                } else if (showsControls() && onControl(flipBitmap, c[6], c[7], x, y)) {
                    flipped = !flipped;
                    invalidate();
                    return true;
                } else if (onBitmap(x, y)) {
                    mode = MODE_DRAG;
                    onBodyTouched(event.getEventTime());
                } else {
                    // A touch outside the bitmap and the controls is declined, so this view gets
                    // none of the gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    // Scale by the change of distance to the centre, turn by the change of angle.
                    float[] o = centre();
                    // Example: with the centre at (500, 500), a last touch at (600, 500) and a
                    // touch now at (500, 700), the distance goes from 100 to 200, giving scale 2,
                    // and the angle goes from 0° to 90°, giving a 90° turn.
                    float scale = (float) (Math.hypot(x - o[0], y - o[1])
                            / Math.hypot(lastX - o[0], lastY - o[1]));
                    float degrees = (float) Math.toDegrees(Math.atan2(y - o[1], x - o[0])
                            - Math.atan2(lastY - o[1], lastX - o[0]));
                    // Both are applied about the current centre, so the sticker grows and turns in
                    // place.
                    matrix.postScale(scale, scale, o[0], o[1]);
                    matrix.postRotate(degrees, o[0], o[1]);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the mode makes later moves do nothing until a new down picks a mode.
                mode = MODE_NONE;
                return true;
            default:
                return true;
        }
    }
}
