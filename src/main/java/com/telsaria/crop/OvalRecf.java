/*
 * Holds one oval's bounding rect, four handle points at its edge midpoints and a square hit box at
 * each point. The mutators change rect first, then recompute the points with updateArrows and the
 * boxes with updateAllCornerRect, so the three stay in step. The gap methods predict the width or
 * height a symmetric scale would give without changing anything. The copy constructor and
 * setFaceRecf take and restore snapshots during OvalCropView's drags.
 */
package com.telsaria.crop;

import android.graphics.PointF;
import android.graphics.RectF;

public class OvalRecf {

	private RectF rect = new RectF();
	private PointF leftPoint = new PointF();
	private PointF topPoint = new PointF();
	private PointF rightPoint = new PointF();
	private PointF bottomPoint = new PointF();
	private RectF leftrect = new RectF();
	private RectF rightrect = new RectF();
	private RectF bottomrect = new RectF();
	private RectF toprect = new RectF();
	/**
	 * Used to centre a handle on its edge point: each point is offset by half of this value in x
	 * and in y.
	 */
	int scallerWidth;
	/**
	 * Side length of each square hit box. The box starts at its handle point, so a box larger than
	 * scallerWidth reaches further right and down than left and up.
	 */
	float arrowSize;

	public OvalRecf(float leftArrowSize, int scallerWidth) {
		this.arrowSize = leftArrowSize;
		this.scallerWidth = scallerWidth;
	}

	/**
	 * Copies values into this object's own rect and points, so later changes to the source do not
	 * reach the copy.
	 */
	public OvalRecf(OvalRecf faceRecf) {
		this.rect.set(faceRecf.rect);
		this.leftPoint.set(faceRecf.getLeftPoint());
		this.rightPoint.set(faceRecf.getRightPoint());
		this.topPoint.set(faceRecf.getTopPoint());
		this.bottomPoint.set(faceRecf.getBottomPoint());
		this.arrowSize = faceRecf.arrowSize;
		updateAllCornerRect();
	}

	private PointF getBottomXY(RectF rect) {
		PointF point = new PointF();

		// For rect (100, 150, 500, 750) and scallerWidth 40, the bottom handle lands at (280,
		// 730).
		float bx = rect.left + (rect.right - rect.left) / 2 - scallerWidth / 2.0f;

		float by = rect.bottom - scallerWidth / 2.0f;
		point.set(bx, by);
		return point;
	}

	private PointF getLeftXY(RectF rect) {
		PointF point = new PointF();
		float bx = rect.left - scallerWidth / 2.0f;
		float by = rect.top + (rect.bottom - rect.top) / 2 - scallerWidth / 2.0f;
		point.set(bx, by);
		return point;
	}

	private PointF getRightXY(RectF rect) {
		PointF point = new PointF();
		float bx = rect.right - scallerWidth / 2.0f;
		float by = rect.top + (rect.bottom - rect.top) / 2 - scallerWidth / 2.0f;
		point.set(bx, by);
		return point;
	}

	private PointF getTopXY(RectF rect) {
		PointF point = new PointF();
		float bx = rect.left + (rect.right - rect.left) / 2 - scallerWidth / 2.0f;
		float by = rect.top - scallerWidth / 2.0f;
		point.set(bx, by);
		return point;
	}

	private void setCornerRect(RectF rect, PointF point) {
		// Each box is arrowSize square, with its top-left corner at the handle point.
		rect.set(point.x, point.y, point.x + arrowSize, point.y + arrowSize);
	}

	private void updateAllCornerRect() {
		setCornerRect(leftrect, leftPoint);
		setCornerRect(rightrect, rightPoint);
		setCornerRect(bottomrect, bottomPoint);
		setCornerRect(toprect, topPoint);
	}

	private void updateArrows() {
		// New PointF objects replace the old ones, so a point fetched earlier through a getter
		// keeps its old position.
		topPoint = getTopXY(rect);
		leftPoint = getLeftXY(rect);
		rightPoint = getRightXY(rect);
		bottomPoint = getBottomXY(rect);
	}

	public float gapBottomAndTop(float dy) {
		// Predicts the height after updateScaleBottom(dy): height + 2*dy.
		return (rect.bottom + dy) - (rect.top - dy);
	}

	public float gapLeftAndRight(float dx) {
		// Predicts the width after updateScaleLeft(dx): width - 2*dx, so width 400 and dx 50 give
		// 300.
		return (rect.right - dx) - (rect.left + dx);
	}

	public float gapRightAndLeft(float dx) {
		return (rect.right + dx) - (rect.left - dx);
	}

	public float gapTopAndBottom(float dy) {
		return (rect.bottom - dy) - (rect.top + dy);
	}

	public PointF getBottomPoint() {
		return bottomPoint;
	}

	public RectF getBottomrect() {
		return bottomrect;
	}

	public PointF getLeftPoint() {
		return leftPoint;
	}

	public RectF getLeftrect() {
		return leftrect;
	}

	public RectF getRect() {
		return rect;
	}

	public PointF getRightPoint() {
		return rightPoint;
	}

	public RectF getRightrect() {
		return rightrect;
	}

	public PointF getTopPoint() {
		return topPoint;
	}

	public RectF getToprect() {
		return toprect;
	}

	public void setBottomPoint(PointF bottomPoint) {
		this.bottomPoint = bottomPoint;
	}

	public void setFaceRecf(OvalRecf faceRecf) {
		// Copies into the existing objects instead of sharing them, so the source snapshot stays
		// unchanged while this oval is dragged.
		this.rect.set(faceRecf.rect);
		this.leftPoint.set(faceRecf.getLeftPoint());
		this.rightPoint.set(faceRecf.getRightPoint());
		this.topPoint.set(faceRecf.getTopPoint());
		this.bottomPoint.set(faceRecf.getBottomPoint());
		this.arrowSize = faceRecf.arrowSize;
		updateAllCornerRect();
	}

	/**
	 * @param leftPoint
	 *            the leftPoint to set
	 */
	public void setLeftPoint(PointF leftPoint) {
		this.leftPoint = leftPoint;
	}

	/**
	 * @param rect
	 *            the rect to set
	 */
	public void setRect(RectF rect) {
		// The given RectF is kept as it is, not copied, and the handles and boxes are computed
		// from it right away.
		this.rect = rect;
		updateArrows();
		updateAllCornerRect();
	}

	/**
	 * @param rightPoint
	 *            the rightPoint to set
	 */
	public void setRightPoint(PointF rightPoint) {
		this.rightPoint = rightPoint;
	}

	/**
	 * @param topPoint
	 *            the topPoint to set
	 */
	public void setTopPoint(PointF topPoint) {
		this.topPoint = topPoint;
	}

	public void update(float dx, float dy) {
		// Shifts all four sides by the same offset, so the size stays the same.
		this.rect.left += dx;
		this.rect.right += dx;
		this.rect.bottom += dy;
		this.rect.top += dy;
		updateArrows();
		updateAllCornerRect();
	}

	public void updateScaleBottom(float dy) {
		// Each scale method moves two opposite sides by the same amount in opposite directions, so
		// the centre stays put.
		this.rect.top -= dy;
		this.rect.bottom += dy;
		updateArrows();
		updateAllCornerRect();
	}

	public void updateScaleLeft(float dx) {
		this.rect.left += dx;
		this.rect.right -= dx;
		updateArrows();
		updateAllCornerRect();

	}

	public void updateScaleRight(float dx) {
		this.rect.left -= dx;
		this.rect.right += dx;
		updateArrows();
		updateAllCornerRect();
	}

	public void updateScaleTop(float dy) {
		this.rect.top += dy;
		this.rect.bottom -= dy;
		updateArrows();
		updateAllCornerRect();
	}
}
