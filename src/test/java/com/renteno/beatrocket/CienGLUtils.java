package com.renteno.beatrocket;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Zapamietuje szerokosc i format ostatniej bitmapy wyslanej do tekstury, zeby test widzial skale i
 * glebie kolorow Sprite.
 */
@Implements(GLUtils.class)
public class CienGLUtils {

	static int szerokosc;
	static Bitmap.Config konfiguracja;

	@Implementation
	protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
		szerokosc = bitmap.getWidth();
		konfiguracja = bitmap.getConfig();
	}
}
