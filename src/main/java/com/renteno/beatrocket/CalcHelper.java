/*
 * Static math helpers for the game: point distance, min and max searches over byte arrays,
 * clamping, and a two-circle bounce.
 */
package com.renteno.beatrocket;

public class CalcHelper {

	/**
	 * Euclidean distance, for example (0,0) to (3,4) gives 5.
	 */
	static float odlegloscMiedzyPunktami(float x1, float y1, float x2, float y2) {
		return (float) Math.abs(Math.sqrt(Math.pow(x2 - x1, 2.0) + Math.pow(y2 - y1, 2.0)));
	}
	/**
	 * An empty array returns Integer.MAX_VALUE.
	 */
	static int znajdzMin(byte dane[]) {
		int minV = Integer.MAX_VALUE;
		for (int i = 0; i < dane.length; i++) {
			if (dane[i] < minV)
				minV = dane[i];
		}
		return minV;
	}
	static int znajdzMax(byte dane[]) {
		int maxV = Integer.MIN_VALUE;
		for (int i = 0; i < dane.length; i++) {
			if (dane[i] > maxV)
				maxV = dane[i];
		}
		return maxV;
	}
	/**
	 * Among negative entries, returns the scaled value closest to zero, truncated to int: {-4, -1,
	 * 3} with height 2 gives -2. With no negatives it returns Integer.MIN_VALUE.
	 */
	static float znajdzMinMinus(byte dane[], float wysokosc) {
		int minV = Integer.MIN_VALUE;
		for (int i = 0; i < dane.length; i++) {
			if (dane[i] < 0)
				if (dane[i] * wysokosc > minV)
					minV = (int) (dane[i] * wysokosc);
		}
		return minV;
	}
	/**
	 * Mirror of znajdzMinMinus for positive entries; with none it returns Integer.MAX_VALUE.
	 */
	static float znajdzMinPlus(byte dane[], float wysokosc) {
		int minV = Integer.MAX_VALUE;
		for (int i = 0; i < dane.length; i++) {
			if (dane[i] > 0)
				if (dane[i] * wysokosc < minV)
					minV = (int) (dane[i] * wysokosc);
		}
		return minV;
	}
	/**
	 * Equal-mass bounce of circle 1 (position x1,y1, velocity z1,t1) off circle 2, scaled by
	 * restitution e around the shared mean velocity.
	 */
	static Vector odbicieDwochOkregow(double e, double x1, double y1, double x2, double y2, double z1, double t1, double z2, double t2)
	{
		double m1 = 1, m2 = 1;

		double dx   = x2-x1;
		double dy   = y2-y1;
		double ivx  = z2-z1;
		double ivy  = t2-t1;
		double sx   = (m1*z1+m2*z2)/(m1+m2);
		double sy   = (m1*t1+m2*t2)/(m1+m2);

		double dvn = ivx*dx+ivy*dy;
		// A non-negative dot product means the circles are not closing in, so the first velocity
		// is returned unchanged.
		if (dvn >= 0)
			return new Vector(z1,t1);

		final double epsilon	= Math.abs(dy) * 1e-12;

		if (Math.abs(dx) < epsilon) {
			dx = epsilon * (dx < 0 ? -1 : 1);
		}
		double tan = dy/dx;

		double ipn = ((ivx + ivy*tan) * -2.0 / ((1+tan*tan)*(m1+m2)));

		double odx = (z1-m1*ipn-sx)*e+sx;
		double ody = (t1-tan*m1*ipn-sy)*e+sy;

		return new Vector(odx,ody);
	}

	/**
	 * The fields are static, so every new Vector overwrites Vector.dx and Vector.dy, and a result
	 * must be read before the next one is created.
	 */
	public static class Vector
	{
		static float dx,dy;

		public Vector(double dx, double dy)
		{
			Vector.dx = (float) dx;
			Vector.dy = (float) dy;
		}
	}
	public static float clamp(float val, float min, float max) {
		return Math.max(min, Math.min(max, val));
	}
	/**
	 * Takes ints but returns a float.
	 */
	public static float clamp(int val, int min, int max) {
		return Math.max(min, Math.min(max, val));
	}

	public static class Vector3 {
		float x, y, z;

		public Vector3(float x, float y, float z)
		{
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
