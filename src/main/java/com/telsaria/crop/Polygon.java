package com.telsaria.crop;

/**
 * Corner points as x0, y0, x1, y1, ...
 */
public class Polygon {
	private float[] vertices;

	public Polygon(float[] vertices) {
		this.vertices = vertices;
	}

	public float[] getVertices() {
		return vertices;
	}
}
