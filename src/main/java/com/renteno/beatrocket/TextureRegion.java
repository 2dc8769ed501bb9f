/*
 * Converts a pixel rectangle in a texture into normalized UV coordinates, with v1 below v2.
 */
package com.renteno.beatrocket;

class TextureRegion{
	public float u1,v1,u2,v2;
	/**
	 * Example: texture 256x256, x 64, y 0, width 64, height 128 gives u1 0.25, u2 0.5, v2 0 and v1
	 * 0.5.
	 */
	public TextureRegion (float textureWidth, float textureHeight, float x, float y,
			float width, float height) {
		u1 = x / textureWidth;
		v2 = y / textureHeight;
		u2 = u1 + width / textureWidth;
		v1 = v2 + height / textureHeight;
	}
}
