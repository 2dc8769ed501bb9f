/*
 * Keeps every game texture and text renderer in static fields that the rest of the program reads
 * directly. Loading runs in stages: InitAssets clears the sprite grid, LoadSplashAssets builds the
 * splash background and headphone icon with their rectangles, and LoadAssets queues the bulk of
 * sprite creation onto the GL thread of the given surface view, with assetsLoading and
 * assetsLoaded tracking that work. Fonts take two steps: createTextFonts must run before
 * loadTextFonts, because the latter calls load on the four GLText fields, which stay null until
 * created. Many arrays are filled from index 1, so slot 0 is null unless it is set explicitly.
 */
package com.renteno.beatrocket;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

public final class Assets {
	public static GLText tekstMaly;
	public static GLText glText;
	public static GLText tekstSredni;
	public static GLText tekstDuzy;
	/**
	 * In this class the flag is only ever cleared, by InitAssets.
	 */
	public static boolean pierwszyLoadingOK = false;
	public static Sprite tloRozgrywki, pauzaBitmapa, menu, sklepS,kasujSaveS, locked;

	/**
	 * LoadAssets fills indices 1 to 8, so index 0 stays null and callers must index buttons from
	 * 1.
	 */
	public static Sprite[] pauzaPrzyciskBitmapa = new Sprite[9];
	public static Sprite pasekzycia, pasek, pole,pole2,pasek2, eq, eq2, kwadratMenu, kwadratSwiat, podkladkaResult, mina, mina2, torpeda, torpeda2, sciana, sciana2, sciana3, statekObcych1, statekObcych2, statekObcych3, statekObcychNamierza, piorun;
	public static Sprite[] ufo = new Sprite[3];
	public static Sprite[] dziura = new Sprite[5];
	public static Sprite[] wentyl = new Sprite[9];
	public static Sprite[] brama = new Sprite[5];
	public static Sprite[] brama2 = new Sprite[5];
	public static Sprite[] klucz = new Sprite[5];
	public static Sprite[] powiekszacz = new Sprite[4];
	public static Sprite[] tlo = new Sprite[10];
	public static Sprite[] oslona = new Sprite[6];
	public static Sprite[] ogienS = new Sprite[10];
	public static Sprite[] meteor = new Sprite[3];
	public static Sprite[] pocisk = new Sprite[15];
	public static Sprite[] test = new Sprite[1001];
	public static Sprite[]   oblok = new Sprite[5];
	public static Sprite[]   oblok2 = new Sprite[5];
	public static Sprite[]   bosshot = new Sprite[4];
	public static Sprite[]   powershot = new Sprite[4];
	public static Sprite[]   ufo2 = new Sprite[3];
	public static Sprite[]   statekObcych = new Sprite[4];
	public static Sprite[]   statekObcychNamierzaAnim = new Sprite[4];
	public static Sprite[]   statekObcychNamierzaAnimBoss = new Sprite[4];
	public static Sprite blast, blastS,dzialkoS, gwiazdka, kasaS, flash, laser, ikonaSluchawkiS, ikonaDotknijS, pilot, rakietaS;
	/**
	 * LoadAssets fills only rows 2 to 6 and columns 1 to 3, so row 0, row 1 and column 0 stay
	 * null.
	 */
	public static Sprite[][] ikonaUlepszenia = new Sprite[7][4];
	/**
	 * LoadAssets sets only column 1 of rows 1 to 12, which is why 13 rows are needed; InitAssets
	 * replaces the grid with a fresh empty one.
	 */
	public static Sprite sprite[][] = new Sprite[13][10];


	private static String czcionka = "fonts/impact.ttf";
	private static String czcionkaMala = "fonts/impact.ttf";

	/**
	 * LoadAssets sets assetsLoading true and assetsLoaded false when called, and flips both only
	 * at the end of its queued work, so while that work is pending assetsLoading is true and
	 * assetsLoaded is false.
	 */
	public static boolean assetsLoaded = false;
	public static boolean assetsLoading = false;

	/**
	 * Replaces only the sprite grid and the first-loading flag; every other field keeps whatever
	 * it held.
	 */
	public static void  InitAssets(){
		pierwszyLoadingOK = false;
		sprite = new Sprite[13][10];
	}

	/**
	 * Unlike LoadAssets, this builds its sprites on the calling thread rather than through
	 * queueEvent. The rectangles read GLrenderer's canvas size and ratios, so those must be set
	 * first: with ratios of 2, the headphone rect becomes 98 by 64.
	 */
	public static void LoadSplashAssets(Context context) {

		tloRozgrywki = new Sprite(context, R.drawable.tlo0, false, false);
		ikonaSluchawkiS = new Sprite(context, R.drawable.headphones, false, false);
		GLrenderer.tloRect = new RectF(0, 0, GLrenderer.mCanvasWidth, GLrenderer.mCanvasHeight);
		GLrenderer.ikonaSluchawkiR = new RectF(0, 0, 49 * GLrenderer.ratioX, 32 * GLrenderer.ratioY);
	}

	/**
	 * Returns at once; all sprite creation happens later, when the surface view's GL thread runs
	 * the queued Runnable.
	 */
	public static void LoadAssets(final Context context, final GLsurfaceView gl) {
		assetsLoaded = false;
		assetsLoading = true;
		LogUtils.warning("LoadAssets()");
		// textures are created on the GL thread
		gl.queueEvent(new Runnable() {
			@Override
			public void run() {
				menu = new Sprite(context, R.drawable.menu, false, false);
				pauzaBitmapa = new Sprite(context, R.drawable.pauza, false, false);
				pauzaPrzyciskBitmapa[1] = new Sprite(context, R.drawable.domenu, false, false);
				pauzaPrzyciskBitmapa[2] = new Sprite(context, R.drawable.wznow, false, false);
				pauzaPrzyciskBitmapa[3] = new Sprite(context, R.drawable.restart, false, false);
				pauzaPrzyciskBitmapa[4] = new Sprite(context, R.drawable.dzwiek, false, false);
				pauzaPrzyciskBitmapa[5] = new Sprite(context, R.drawable.prevlvl, false, false);
				pauzaPrzyciskBitmapa[6] = new Sprite(context, R.drawable.nextlvl, false, false);
				pauzaPrzyciskBitmapa[7] = new Sprite(context, R.drawable.share, false, false);
				pauzaPrzyciskBitmapa[8] = new Sprite(context, R.drawable.privneon, false, false);

				sklepS = new Sprite(context, R.drawable.sklepik, false, false);

				kasujSaveS = new Sprite(context, R.drawable.delsave, false, false);

				// Only indices 0 and 1 of the ten background slots are filled here.
				tlo[0] = new Sprite(context, R.drawable.kosmosy, false, false);

				tlo[1] = new Sprite(context, R.drawable.tlo99, false, false);

				pasekzycia = new Sprite(context, R.drawable.pasekzycia, false, false);
				pasek = new Sprite(context, R.drawable.pasekwypelnienie, false, false);
				pole = new Sprite(context, R.drawable.pole2, false, false);
				pole2 = new Sprite(context, R.drawable.pole, false, false);
				pasek2 = new Sprite(context, R.drawable.pasek, false, false);
				eq = new Sprite(context, R.drawable.eq, false, false);
				eq2 = new Sprite(context, R.drawable.eq2, false, false);

				kwadratMenu = new Sprite(context, R.drawable.kwadratmenu, false, false);
				kwadratSwiat = new Sprite(context, R.drawable.kwadratswiat, false, false);
				podkladkaResult = new Sprite(context, R.drawable.podkl, false, false);

				mina = new Sprite(context, R.drawable.mina, false, false);
				mina2 = new Sprite(context, R.drawable.mina3, false, false);
				// animation frames use consecutive drawable ids
				for (int i = 0; i <= 2; i++)
					meteor[i] = new Sprite(context, R.drawable.meteor0 + i, false, false);

				torpeda = new Sprite(context, R.drawable.rocket2, false, false);
				torpeda2 = new Sprite(context, R.drawable.rocket1, false, false);

				sciana = new Sprite(context, R.drawable.sciana1, false, false);
				sciana2 = new Sprite(context, R.drawable.sciana2, false, false);
				sciana3 = new Sprite(context, R.drawable.sciana3, false, false);

				statekObcych2 = new Sprite(context, R.drawable.scout, false, false);
				statekObcych3 = new Sprite(context, R.drawable.mole, false, false);
				// Drawable ids are offset by one from the index, so i = 1 loads dziura1 into slot
				// 1, and slots 0 and 4 stay null.
				for (int i = 1; i <= 3; i++)
					dziura[i] = new Sprite(context, R.drawable.dziura1 + i - 1, false, false);
				for (int i = 1; i <= 8; i++)
					wentyl[i] = new Sprite(context, R.drawable.wentyl1 + i - 1, false, false);
				// Twelve consecutive rocket drawables go into rows 1 to 12 of column 1.
				for (int i = 1; i <= 12; i++)
					sprite[i][1] = new Sprite(context, R.drawable.rakieta1 + i - 1, false, false);

				for (int i = 1; i <= 4; i++)
					brama[i] = new Sprite(context, R.drawable.brama1 + i - 1, false, false);
				for (int i = 1; i <= 4; i++)
					brama2[i] = new Sprite(context, R.drawable.bramab1 + i - 1, false, false);

				// All three slots get the same drawable, so every key frame looks identical.
				for (int i = 1; i <= 3; i++)
					klucz[i] = new Sprite(context, R.drawable.klucz, false, false);
				for (int i = 1; i <= 3; i++)
					ogienS[i] = new Sprite(context, R.drawable.ogien1 + i - 1, false, false);

				for (int i = 1; i <= 3; i++)
					powiekszacz[i] = new Sprite(context, R.drawable.powiekszacz1 + i - 1, false, false);

				for (int i = 1; i <= 2; i++)
					ufo[i] = new Sprite(context, R.drawable.ufo1 + i - 1, false, false);
				for (int i = 1; i <= 2; i++)
					ufo2[i] = new Sprite(context, R.drawable.ufob1 + i - 1, false, false);

				for (int i = 1; i <= 3; i++)
					oslona[i] = new Sprite(context, R.drawable.oslona1 + i - 1, false, false);
				// Slot 0 is set after the loop and reuses the same drawable that powershot[2]
				// loads below.
				oslona[0] = new Sprite(context, R.drawable.tarcza, false, false);

				for (int i = 1; i <= 3; i++)
					oblok[i] = new Sprite(context, R.drawable.oblok1 + i - 1, false, false);//animowane klocki
				for (int i = 1; i <= 3; i++)
					oblok2[i] = new Sprite(context, R.drawable.oblokb1 + i - 1, false, false);//animowane klocki

				for (int i = 1; i <= 3; i++)
				  bosshot[i] = new Sprite(context, R.drawable.bosshot1 + i - 1, false, false);

				// Slot 0 is left null; each slot from 1 to 3 loads its own drawable by name
				// instead of a sequence.
				powershot[1] = new Sprite(context, R.drawable.lit3, false, false);
				powershot[2] = new Sprite(context, R.drawable.tarcza, false, false);
				powershot[3] = new Sprite(context, R.drawable.nova20, false, false);

				for (int i = 1; i <= 3; i++)
					statekObcych[i] = new Sprite(context, R.drawable.statek1 + i - 1, false, false);
				for (int i = 1; i <= 3; i++)
					statekObcychNamierzaAnim[i] = new Sprite(context, R.drawable.namierza1 + i - 1, false, false);
				for (int i = 1; i <= 3; i++)
					statekObcychNamierzaAnimBoss[i] = new Sprite(context, R.drawable.namierza_boss1 + i - 1, false, false);

				blast = new Sprite(context, R.drawable.blast, false, false);
				dzialkoS = new Sprite(context, R.drawable.dzialko, false, false);
				gwiazdka = new Sprite(context, R.drawable.like, false, false);
				kasaS = new Sprite(context, R.drawable.moneta, false, false);
				locked = new Sprite(context, R.drawable.locked, false, false);
				ikonaDotknijS = new Sprite(context, R.drawable.touch, false, false);

				// Only slots 0, 11 and 12 are set; the other twelve projectile slots stay null.
				pocisk[0] = new Sprite(context, R.drawable.pocisk, false, false);
				pocisk[11] = new Sprite(context, R.drawable.mina, false, false);
				pocisk[12] = new Sprite(context, R.drawable.bosshot1, false, false);

				laser = new Sprite(context, R.drawable.laser, false, false);
				piorun = new Sprite(context, R.drawable.piorun, false, false);

				// Writing column i + 1 shifts the three upgrade levels into columns 1 to 3.
				for (int i = 0; i <= 2; i++) {
					ikonaUlepszenia[2][i + 1] = new Sprite(context, R.drawable.ulepszenie_silnik1 + i, false, false);
					ikonaUlepszenia[3][i + 1] = new Sprite(context, R.drawable.ulepszenie_blast1 + i, false, false);
					ikonaUlepszenia[4][i + 1] = new Sprite(context, R.drawable.ulepszenie_dzialko1 + i, false, false);
					ikonaUlepszenia[5][i + 1] = new Sprite(context, R.drawable.ulepszenie_dzialko1 + i, false, false);
					ikonaUlepszenia[6][i + 1] = new Sprite(context, R.drawable.ulepszenie_odbicia1 + i, false, false);
				}

				// These renderer setups run after every sprite exists and before assetsLoaded
				// becomes true, so the flag is raised only once the animations, bosses and
				// rectangles are ready as well.
				gl.znikajacAnimacja.InitZnikajaceAnimacjeRect(context);
				gl.InitBosses(context);
				gl.initRects();
				assetsLoaded = true;
				assetsLoading = false;
				LogUtils.warning("LoadAssets() ok!");
			}
		});
	}

	/**
	 * When ratioX is still 0, a ratio of 1 is used so that font sizes are never zero. Sizes are
	 * truncated to int: a ratio of 1.5 gives sizes of 37, 45, 60 and 150. The four GLText fields
	 * must already exist through createTextFonts.
	 */
	public static void loadTextFonts() {
		int w = GLrenderer.mCanvasWidth;
		int h = GLrenderer.mCanvasHeight;

		float ratio = GLrenderer.ratioX;
		if (ratio == 0) ratio = 1;
		Log.e("BR!", " loadTextFonts  " + ratio + " mCanvasWidth " + GLrenderer.mCanvasWidth + " heheggh " + GLrenderer.mCanvasHeight);
		tekstMaly.load(czcionka, (int) (25 * ratio), 2, 2, w, h);
		glText.load(czcionkaMala, (int) (30 * ratio), 2, 2, w, h);
		tekstSredni.load(czcionka, (int) (40 * ratio), 2, 2, w, h);
		tekstDuzy.load(czcionka, (int) (100 * ratio), 2, 2, w, h);
	}

	/**
	 * Creates four empty renderers backed by the app's asset manager; none holds a font until
	 * loadTextFonts runs.
	 */
	public static void createTextFonts(Context context) {
		tekstMaly = new GLText(context.getAssets());
		glText = new GLText(context.getAssets());
		tekstSredni = new GLText(context.getAssets());
		tekstDuzy = new GLText(context.getAssets());
	}

}
