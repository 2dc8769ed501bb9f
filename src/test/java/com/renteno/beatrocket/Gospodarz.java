package com.renteno.beatrocket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Gospodarz gry pod Robolectric: robi tylko to, co na telefonie robi system. Buduje Start, daje
 * rendererowi powierzchnie 1280x720 (GL nie ma tu EGL) i wola onDrawFrame, gdy zegar idzie.
 * Dotyki ida przez onTouchEvent widoku, klawisze przez onKeyDown/onKeyUp, wstecz przez Start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = CienPowierzchni.class)
public abstract class Gospodarz {

	static final int KLATKA_MS = 16;

	ActivityController<Start> kontroler;
	Start start;
	GLsurfaceView widok;

	/**
	 * Start jak z ikony (bez ustawien) albo z ekranu Ustawienia (intent z extras).
	 */
	void uruchom(Intent intent) {
		// nowy proces zaczyna z pustymi statycznymi ustawieniami
		Start.ustTest = false;
		ShadowMediaPlayer.setMediaInfoProvider((DataSource zrodlo) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		kontroler = Robolectric.buildActivity(Start.class, intent).setup();
		kontroler.windowFocusChanged(true);
		start = kontroler.get();
		widok = (GLsurfaceView) start.findViewById(R.id.gamePanel);

		widok.renderer.onSurfaceCreated(null, null);
		widok.renderer.onSurfaceChanged(null, 1280, 720);
		klatkiDo(() -> Assets.assetsLoaded && Assets.pierwszyLoadingOK);
		klatki(2);
	}

	void uruchom() {
		uruchom(new Intent());
	}

	/**
	 * Intent jak z ekranu Ustawienia (domyslne tekstury i glebia, dzwieki wlaczone) z dodanymi
	 * polami, np. "kasa" (tryb testowy) albo "niesmiertelnosc".
	 */
	static Intent zUstawien(String... wlaczone) {
		Intent intent = new Intent().putExtra("tekstury", "high").putExtra("glebia", "32").putExtra("dzwieki", true);
		for (String klucz : wlaczone) intent.putExtra(klucz, true);
		return intent;
	}

	/**
	 * Jedna klatka: zegar idzie o ms, petla glowna wykonuje zaleglosci, potem onDrawFrame.
	 */
	void klatka(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		widok.renderer.onDrawFrame(null);
	}

	void klatki(int ile) {
		for (int i = 0; i < ile; i++) klatka(KLATKA_MS);
	}

	/**
	 * Klatki, az warunek sie spelni; na watki ladowania (GL, doStart) czeka tez w czasie
	 * rzeczywistym.
	 */
	void klatkiDo(BooleanSupplier warunek) {
		long koniec = System.currentTimeMillis() + 60000;
		while (!warunek.getAsBoolean()) {
			if (System.currentTimeMillis() > koniec) throw new AssertionError("nie doczekano sie, stan " + widok.widok.stan);
			klatka(KLATKA_MS);
			SystemClock.sleep(0);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	void dotknij(float x, float y) {
		wcisnij(x, y);
		pusc(x, y);
	}

	void wcisnij(float x, float y) {
		long t = SystemClock.uptimeMillis();
		widok.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	void pusc(float x, float y) {
		long t = SystemClock.uptimeMillis();
		widok.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void dotknij(android.graphics.RectF przycisk) {
		dotknij(przycisk.centerX(), przycisk.centerY());
	}

	// klawisz idzie do widoku, a ten, ktorego widok nie obsluzy, do aktywnosci
	void klawisz(int kod) {
		if (!widok.onKeyDown(kod, new KeyEvent(KeyEvent.ACTION_DOWN, kod))) start.onKeyDown(kod, new KeyEvent(KeyEvent.ACTION_DOWN, kod));
		if (!widok.onKeyUp(kod, new KeyEvent(KeyEvent.ACTION_UP, kod))) start.onKeyUp(kod, new KeyEvent(KeyEvent.ACTION_UP, kod));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void wstecz() {
		start.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Od splash do listy poziomow swiata, potem wybrany poziom az do gry (stan 2).
	 */
	void doGry(int swiat, int poziom) {
		dotknij(640, 360);
		dotknij(widok.widok.menuPrzyciskRect[1]);
		dotknij(widok.pola.poleSwiat[swiat][1]);
		int i = (poziom - 1) % widok.pola.ileWpoziomie + 1, j = (poziom - 1) / widok.pola.ileWpoziomie + 1;
		dotknij(widok.pola.poleRect[i][j]);
		klatkiDo(() -> widok.widok.stan == 2);
	}
}
