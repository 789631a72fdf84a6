/*
 * Shows a bitmap at its natural size with one movable, resizable oval over it, and cuts that oval
 * out as a soft-edged image. setImageBitmap must come first, because it stores the bitmap and
 * places the oval, held as an OvalRecf in recDraw, centred on it. On ACTION_DOWN a touch picks a
 * handle or the oval body and snapshots the oval. Each ACTION_MOVE rebuilds the oval from that
 * snapshot plus the total drag, and refuses sizes at or below minGap. onDraw paints the bitmap,
 * the oval outline and four handle bitmaps, and getCropDrawImage and getCropCircleImage read the
 * current oval back out of myBitmap.
 */
package com.telsaria.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.androidcommonuse.R;

public class OvalCropView extends ImageView {

	Bitmap bitmap;
	/**
	 * Ovals that are drawn and hit-tested; only the first NUMBER_OF_RECT_DRAW entries are used,
	 * and setImageBitmap sets that count to 1.
	 */
	private OvalRecf[] recDraw;
	private int NUMBER_OF_RECT_DRAW = 0;
	/**
	 * Copy of the touched oval as it was at ACTION_DOWN; every ACTION_MOVE restores it before
	 * applying the drag, so a move uses the total offset from fx, fy rather than piling up
	 * per-event steps.
	 */
	OvalRecf temp;
	float blurSize;
	public Bitmap myBitmap;
	Matrix saveMatrix;
	Bitmap xArrowBitmap, yArrowBitmap;

	Mode mode;
	Paint paint;
	/**
	 * Touch-down coordinates; dx and dy on ACTION_MOVE are measured from here.
	 */
	float fx, fy;
	/**
	 * Smallest width or height, in pixels, that a scale drag may leave; a new size equal to 30 is
	 * refused too.
	 */
	float minGap = 30;
	/**
	 * Index into recDraw of the oval under the finger, or -1 when there is none; ACTION_MOVE does
	 * nothing while it is -1.
	 */
	int touchedRecfIndex = -1;

	public enum Mode {
		NONE, MOVE, SCALE_RIGHT, SCALE_LEFT, SCALE_TOP, SCALE_BOTTOM, MoveBitmap, ScaleBitmap
	};

	/**
	 * Half of the oval's starting width and height; setImageBitmap overwrites both with a third of
	 * the bitmap's size.
	 */
	int ovalSizeX = 0;
	int ovalSizeY = 0;

	public OvalCropView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmap = BitmapUtils.decodeSampledBitmapFromResource(context,
				R.drawable.ic_launcher, 300, 300);
		// Left and right handles are drawn with xArrowBitmap, top and bottom with yArrowBitmap;
		// both are decoded from the same resource here.
		xArrowBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.scroller);
		yArrowBitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.scroller);
		mode = Mode.NONE;

		// To initialize paint
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeWidth(4f);
	}

	/**
	 * Returns a copy of bmp1 with a feathered oval edge. An oval inset by the 5-pixel blur radius
	 * is drawn with a normal blur, then SRC_IN keeps bmp1's pixels only where that soft oval has
	 * alpha, scaled by that alpha.
	 */
	private Bitmap getRectFeather(Bitmap bmp1) {
		int blur = 5;

		Bitmap bmp = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);

		Paint mPaint = new Paint();
		mPaint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
		RectF rectF = new RectF(blur, blur, bmp.getWidth() - blur, bmp.getHeight() - blur);
		c.drawOval(rectF, mPaint);

		Paint p = new Paint();
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		c.drawBitmap(bmp1, new Matrix(), p);
		return bmp;
	}

	/**
	 * Draws bitmap onto a new newWidth by newHeight canvas through a scale about the origin, with
	 * bitmap filtering. For example, 100 by 50 into 200 by 200 gives scaleX 2 and scaleY 4, so the
	 * aspect ratio is not kept.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		Bitmap scaledBitmap = Bitmap.createBitmap(newWidth, newHeight,
				Bitmap.Config.ARGB_8888);

		float scaleX = (float) newWidth / (float) bitmap.getWidth();
		float scaleY = (float) newHeight / (float) bitmap.getHeight();
		float pivotX = 0;
		float pivotY = 0;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

		return scaledBitmap;
	}

	/**
	 * Copies the des area of myBitmap into a bitmap of des's size, masks it to the inscribed oval,
	 * then feathers the edge. Coordinates are cut to int, so des (10.7, 20.2, 110.9, 80.5) reads
	 * the source rect (10, 20, 110, 80) into a 100 by 60 bitmap.
	 */
	public Bitmap getCropCircleImage(RectF des) {

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
		Rect desRect = new Rect((int) des.left, (int) des.top, (int) des.right,
				(int) des.bottom);
		Rect s = new Rect(0, 0, (int) des.width(), (int) des.height());

		Bitmap cutBitmap = Bitmap.createBitmap((int) des.width(),
				(int) des.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(cutBitmap);
		canvas.drawBitmap(myBitmap, desRect, s, paint);

		Bitmap circle = getCroppedCicleBitmap(cutBitmap);
		return getRectFeather(circle);

	}
	
	/**
	 * Returns a transparent bitmap the size of myBitmap with the feathered oval pasted back at the
	 * oval's own left and top, so it lines up with the source image. It needs setImageBitmap to
	 * have run, since it reads recDraw[0] and myBitmap.
	 */
	public Bitmap getCropDrawImage() {
		Bitmap bmp =  getCropCircleImage(recDraw[0].getRect());
		Bitmap dummyBmp = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dummyBmp);
		Paint p = new Paint();
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		canvas.drawBitmap(bmp, recDraw[0].getRect().left, recDraw[0].getRect().top, p);
		return dummyBmp;
	}

	/**
	 * Fills an oval inscribed in the whole bitmap, then draws the bitmap with SRC_IN so only
	 * pixels inside that oval survive. Corners come out transparent, and the edge is hard apart
	 * from anti-aliasing.
	 */
	public Bitmap getCroppedCicleBitmap(Bitmap bitmap) {
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final Paint paint = new Paint();
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setStyle(Paint.Style.FILL);
		RectF rec = new RectF(0, 0, width, height);
		canvas.drawOval(rec, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	/**
	 * Scales the bitmap to a height-by-height square and draws a gradient centred in it, opaque
	 * white out to 60 percent of the radius and fading to transparent at the radius. SRC_IN keeps
	 * the square's pixels under that alpha before the result is scaled back to width by height.
	 * The radius is size / blurSize, so height 200 with blurSize 2 gives radius 100, which reaches
	 * the square's edge; a larger blurSize shrinks the visible disc.
	 */
	public Bitmap getCroppedCicleFeatherBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap bitmap1 = scaleBitmap(bitmap, height, height);
		int size = Math.max(height, height);
		RadialGradient gradient = new RadialGradient(size / 2, size / 2, size
				/ blurSize, new int[] { Color.WHITE, Color.WHITE,
				(Color.WHITE & 0x00FFFFFF) }, new float[] { 0.0f, 0.6f, 1.0f },
				Shader.TileMode.CLAMP);

		final Bitmap output = Bitmap.createBitmap(bitmap1.getWidth(),
				bitmap1.getHeight(), Bitmap.Config.ARGB_8888);

		final Canvas canvas = new Canvas(output);
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		final Rect rect = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());

		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(false);
		canvas.drawARGB(0, 0, 0, 0);

		paint.setShader(gradient);

		RectF rec = new RectF(0, 0, height, height);
		canvas.drawOval(rec, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap1, rect, rect, paint);
		return scaleBitmap(output, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if (myBitmap != null){
			canvas.drawBitmap(myBitmap, 0 , 0 , null);
		}
		
		for (int count = 0; count < NUMBER_OF_RECT_DRAW; count++) {
			OvalRecf rec = recDraw[count];
			canvas.drawOval(rec.getRect(), paint);
			canvas.drawBitmap(xArrowBitmap, rec.getLeftPoint().x, rec
					.getLeftPoint().y, null);
			canvas.drawBitmap(xArrowBitmap, rec.getRightPoint().x, rec
					.getRightPoint().y, null);
			canvas.drawBitmap(yArrowBitmap, rec.getTopPoint().x, rec
					.getTopPoint().y, null);
			canvas.drawBitmap(yArrowBitmap, rec.getBottomPoint().x, rec
					.getBottomPoint().y, null);
		}
	}

	/**
	 * Last oval shape that a scale drag accepted; ACTION_DOWN sets it to the touch-down snapshot.
	 */
	OvalRecf lastUpdatedRect;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// super runs first so ImageView still sees every event; returning true afterwards keeps
		// this view receiving the rest of the gesture.
		super.onTouchEvent(event);

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			fx = event.getX();
			fy = event.getY();
			// Ovals are tried in index order. Within each oval, the left, right, top and bottom
			// handle boxes are tried before the oval's bounding rect, so a handle wins where it
			// overlaps the body. A touch that hits nothing leaves touchedRecfIndex as it was, -1
			// after the previous ACTION_UP.
			for (int i = 0; i < NUMBER_OF_RECT_DRAW; i++) {
				OvalRecf rec = recDraw[i];
				if (rec.getLeftrect().contains(fx, fy)) {
					touchedRecfIndex = i;
					temp = new OvalRecf(recDraw[touchedRecfIndex]);
					mode = Mode.SCALE_LEFT;
					break;
				} else if (rec.getRightrect().contains(fx, fy)) {
					touchedRecfIndex = i;
					temp = new OvalRecf(recDraw[touchedRecfIndex]);
					mode = Mode.SCALE_RIGHT;
					break;
				} else if (rec.getToprect().contains(fx, fy)) {
					touchedRecfIndex = i;
					temp = new OvalRecf(recDraw[touchedRecfIndex]);
					mode = Mode.SCALE_TOP;
					break;
				} else if (rec.getBottomrect().contains(fx, fy)) {
					touchedRecfIndex = i;
					temp = new OvalRecf(recDraw[touchedRecfIndex]);
					mode = Mode.SCALE_BOTTOM;
					break;
				} else if (rec.getRect().contains(fx, fy)) {
					touchedRecfIndex = i;
					mode = Mode.MOVE;
					temp = new OvalRecf(recDraw[touchedRecfIndex]);
					break;
				}
			}
			lastUpdatedRect = temp;
			break;
		case MotionEvent.ACTION_UP:
			mode = Mode.NONE;
			touchedRecfIndex = -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Offsets are measured from the touch-down point, not from the previous event; each
			// branch first restores temp, so the full offset is applied to the original shape
			// once.
			float dx = (event.getX() - fx);
			float dy = (event.getY() - fy);
			if (touchedRecfIndex > -1) {
				if (mode == Mode.MOVE) {
					recDraw[touchedRecfIndex].setFaceRecf(temp);
					recDraw[touchedRecfIndex].update(dx, dy);
				} else if (mode == Mode.SCALE_LEFT) {
					recDraw[touchedRecfIndex].setFaceRecf(temp);
					// Dragging the left handle by dx moves both sides inward by dx, so the width
					// becomes width - 2*dx; with left 100, right 500 and dx 50 the gap is 300.
					float gap = recDraw[touchedRecfIndex].gapLeftAndRight(dx);
					// Accepted only while the new width stays above minGap. Otherwise the oval
					// takes the last shape that this drag accepted, or its shape at touch-down.
					if (gap > minGap) {
						recDraw[touchedRecfIndex].setFaceRecf(temp);
						recDraw[touchedRecfIndex].updateScaleLeft(dx);
						lastUpdatedRect = new OvalRecf(
								recDraw[touchedRecfIndex]);
					} else {
						recDraw[touchedRecfIndex].setFaceRecf(lastUpdatedRect);
					}
				} else if (mode == Mode.SCALE_RIGHT) {
					recDraw[touchedRecfIndex].setFaceRecf(temp);
					// The right handle works the other way: dragging it left by 190 on a 400-wide
					// oval gives a gap of 20, below minGap, so the last accepted shape is kept.
					float gap = recDraw[touchedRecfIndex].gapRightAndLeft(dx);
					if (gap > minGap) {
						recDraw[touchedRecfIndex].setFaceRecf(temp);
						recDraw[touchedRecfIndex].updateScaleRight(dx);
						lastUpdatedRect = new OvalRecf(
								recDraw[touchedRecfIndex]);
					} else {
						recDraw[touchedRecfIndex].setFaceRecf(lastUpdatedRect);
					}
				} else if (mode == Mode.SCALE_TOP) {
					recDraw[touchedRecfIndex].setFaceRecf(temp);
					// Dragging the top handle down by dy shrinks the height by 2*dy.
					float gap = recDraw[touchedRecfIndex].gapTopAndBottom(dy);
					if (gap > minGap) {
						recDraw[touchedRecfIndex].setFaceRecf(temp);
						recDraw[touchedRecfIndex].updateScaleTop(dy);
						lastUpdatedRect = new OvalRecf(
								recDraw[touchedRecfIndex]);
					} else {
						recDraw[touchedRecfIndex].setFaceRecf(lastUpdatedRect);
					}
				} else if (mode == Mode.SCALE_BOTTOM) {
					recDraw[touchedRecfIndex].setFaceRecf(temp);
					// With top 150, bottom 750 and dy -290 the gap is (750-290)-(150+290) = 20, so
					// this step is refused.
					float gap = recDraw[touchedRecfIndex].gapBottomAndTop(dy);
					if (gap > minGap) {
						recDraw[touchedRecfIndex].setFaceRecf(temp);
						recDraw[touchedRecfIndex].updateScaleBottom(dy);
						lastUpdatedRect = new OvalRecf(
								recDraw[touchedRecfIndex]);
					} else {
						recDraw[touchedRecfIndex].setFaceRecf(lastUpdatedRect);
					}
				}
			}
			break;
		// A second finger lifting stops moving and scaling, since every MOVE branch needs a mode
		// other than NONE; touchedRecfIndex keeps its value until ACTION_UP.
		case MotionEvent.ACTION_POINTER_UP:
			mode = Mode.NONE;
			break;
		}

		// Redraws after every event, including events that changed nothing.
		invalidate();
		return true;
	}

	/**
	 * blurSize divides the gradient radius in getCroppedCicleFeatherBitmap.
	 */
	public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }
	
	/**
	 * super is not called, so ImageView's own drawable is not set. Each call builds the oval anew
	 * for the given bitmap.
	 */
	@Override
	public void setImageBitmap(Bitmap _bitmap) {

		// A 600 by 900 bitmap gives ovalSizeX 200 and ovalSizeY 300, so the oval starts at (100,
		// 150, 500, 750), centred and two thirds of each side. Values set through setOvalSizeX or
		// setOvalSizeY before this call are replaced here.
		ovalSizeX = _bitmap.getWidth() / 3;
		ovalSizeY = _bitmap.getHeight() / 3;

		NUMBER_OF_RECT_DRAW = 0;

		if (NUMBER_OF_RECT_DRAW == 0) {
			NUMBER_OF_RECT_DRAW = 1;
			recDraw = new OvalRecf[1];

			RectF rectF = new RectF();
			rectF.set(_bitmap.getWidth() / 2 - ovalSizeX, _bitmap.getHeight()
					/ 2 - ovalSizeY, _bitmap.getWidth() / 2 + ovalSizeX,
					_bitmap.getHeight() / 2 + ovalSizeY);

			// Handle points are offset by half the arrow width, so a square arrow bitmap is
			// centred on each edge midpoint. Each hit box is 5 pixels larger than the bitmap,
			// reaching further right and down.
			OvalRecf rec = new OvalRecf(xArrowBitmap.getWidth() + 5,
					xArrowBitmap.getWidth());
			rec.setRect(rectF);
			recDraw[0] = rec;
		}

		// Stored after the oval is built; onDraw and the crop methods read this reference.
		this.myBitmap = _bitmap;
		invalidate();
	}

	public void setOvalSizeX(int ovalSizeX) {
		this.ovalSizeX = ovalSizeX;
	}

	public void setOvalSizeY(int ovalSizeY) {
		this.ovalSizeY = ovalSizeY;
	}


}
