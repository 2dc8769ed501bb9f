package com.renteno.beatrocket;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Liczy glebokosc stosu macierzy, zeby test widzial, czy kazdy push ma swoj pop.
 */
@Implements(GLES10.class)
public class CienGLES10 {

	static int glebokosc;

	@Implementation
	protected static void glPushMatrix() {
		glebokosc++;
	}

	@Implementation
	protected static void glPopMatrix() {
		glebokosc--;
	}
}
