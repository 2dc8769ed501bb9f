package com.renteno.beatrocket;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

/**
 * Czesc gospodarza: na telefonie GLSurfaceView ma powierzchnie (Start.onDestroy ja zwalnia), a
 * uchwyt Robolectric zwraca null. Ten daje pusta Surface.
 */
@Implements(GLSurfaceView.class)
public class CienPowierzchni extends ShadowGLSurfaceView {

	private final SurfaceHolder uchwyt = new FakeSurfaceHolder() {
		private final Surface powierzchnia = new Surface();

		@Override
		public Surface getSurface() {
			return powierzchnia;
		}
	};

	@Override
	@Implementation
	protected SurfaceHolder getHolder() {
		return uchwyt;
	}
}
