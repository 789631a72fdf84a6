package com.telsaria.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Image placed in bound; matrix maps its local coordinates into the original image, and pBound
 * holds the mapped corners.
 */
public class SwapImage {

	// Original bitmap of swap image
	Bitmap originalBitmap;

	// Bitmap of swap image after scaling
	Bitmap swapBitmap;

	// Store the boundary of swap image in original image
	RectF bound;

	// Store the polygon over the swap image in original image
	Polygon pBound;

	// Transformation matrix applied to the swap image
	Matrix matrix;

	// Store the position of polygon/bound vertices
	float[] vertices;

	public int rotationValue = 0;

	float[] vertices11 = new float[2];
	float[] vertices12 = new float[2];
	float[] vertices13 = new float[2];
	float[] vertices14 = new float[2];

	public SwapImage(Bitmap bmp, RectF r) {
		matrix = new Matrix();
		bound = new RectF(r);

		// Local 0,0 starts at bound's top-left corner.
		matrix.setTranslate(bound.left, bound.top);

		// Mutable copy, so later changes to bmp do not reach this image.
		originalBitmap = bmp.copy(bmp.getConfig(), true);
		swapBitmap = BitmapUtils.scaleBitmap(originalBitmap,
				(int) bound.width(), (int) bound.height());
		initPolygon();
	}

	/**
	 * Corners in local coordinates, clockwise from the top-left. Example: bound (10,20,110,70)
	 * gives (0,0), (100,0), (100,50), (0,50).
	 */
	private void initPolygon() {
		vertices = new float[8];
		vertices[0] = 0;
		vertices[1] = 0;
		vertices[2] = bound.right - bound.left;
		vertices[3] = 0;
		vertices[4] = bound.right - bound.left;
		vertices[5] = bound.bottom - bound.top;
		vertices[6] = 0;
		vertices[7] = bound.bottom - bound.top;
		updatePolygon();
	}

	public RectF getBound() {
		return bound;
	}

	/**
	 * Midpoint of opposite corners 0 and 2, the centre after translation, scaling or rotation.
	 */
	public PointF getCentre() {
		float[] vert = pBound.getVertices();
		float x = vert[0];
		float y = vert[1];
		float x1 = vert[4];
		float y1 = vert[5];

		float centerX = (x + x1) / 2;
		float centerY = (y + y1) / 2;

		return new PointF(centerX, centerY);
	}

	/**
	 * The live matrix; after changing it, call updatePolygon so pBound follows.
	 */
	public Matrix getMatrix() {
		return matrix;
	}

	public Bitmap getOriginalBitmap() {
		return originalBitmap;
	}

	public Bitmap getscaleBitmap() {
		return swapBitmap;
	}

	/**
	 * Rescaled to bound's size; bound itself does not change.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.originalBitmap = bitmap.copy(bitmap.getConfig(), true);
		this.swapBitmap = BitmapUtils.scaleBitmap(originalBitmap,
				(int) bound.width(), (int) bound.height());

	}

	/**
	 * vertices stay local and only the mapped copy goes to pBound, so repeated calls do not
	 * compound.
	 */
	public void updatePolygon() {
		float[] vert = new float[8];

		matrix.mapPoints(vert, vertices);
		pBound = new Polygon(vert);
	}
}
