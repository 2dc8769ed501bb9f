package com.renteno.beatrocket;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Czesc gospodarza: zakresy, ktore na telefonie podaje natywny Visualizer (tu ich brak).
 */
@Implements(Visualizer.class)
public class CienWizualizera extends ShadowVisualizer {

	@Implementation
	protected static int[] getCaptureSizeRange() {
		return new int[] {128, 1024};
	}

	@Implementation
	protected static int getMaxCaptureRate() {
		return 20000;
	}
}
