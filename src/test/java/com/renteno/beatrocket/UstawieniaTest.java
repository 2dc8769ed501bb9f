/*
 * Robolectric checks of the Ustawienia screen and the way into the game from it. Clicks on its
 * radio buttons and check boxes, then button1, yield the Intent that starts Start, and that Intent
 * goes to uruchom so the game runs with those choices. One test follows the choices into play, one
 * checks that only volume up swaps Start for Ustawienia, and one that a click survives a
 * configuration change. The first test installs CienGLUtils as a shadow whose static szerokosc and
 * konfiguracja it reads back after building a Sprite.
 */
package com.renteno.beatrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Zadanie 10: ekran Ustawienia, jego wybory w grze i otwieranie go klawiszami.
 */
public class UstawieniaTest extends Gospodarz {

	@Test
	@Config(shadows = CienGLUtils.class)
	public void wyboryUstawienTrafiajaDoGry() {
		// Saved before the game starts; ZasadyTest uses the same entry to have the blast available
		// at zero life.
		RuntimeEnvironment.getApplication().getSharedPreferences("Ustawienia", 0).edit().putInt("upgrade/3", 1).commit();
		Ustawienia ustawienia = Robolectric.buildActivity(Ustawienia.class).setup().get();
		ustawienia.findViewById(R.id.radio0).performClick();
		ustawienia.findViewById(R.id.radio5).performClick();
		ustawienia.findViewById(R.id.checkBox1).performClick();
		ustawienia.findViewById(R.id.checkBox4).performClick();
		ustawienia.findViewById(R.id.button1).performClick();
		// Ustawienia both starts Start and finishes itself, so the next started Intent is the one
		// handed to uruchom.
		Intent intent = shadowOf(ustawienia).getNextStartedActivity();
		assertEquals(Start.class.getName(), intent.getComponent().getClassName());
		assertTrue(ustawienia.isFinishing());

		uruchom(intent);
		assertEquals("low", Start.ustTekstury);
		assertEquals("16", Start.ustGlebia);
		// Building a Sprite runs the texture load through the CienGLUtils shadow, which records
		// the values checked next.
		new Sprite(start, R.drawable.mina, false, false);
		// 40 / 3 is integer division, so the recorded width must be 13.
		assertEquals(40 / 3, CienGLUtils.szerokosc);
		// 16 bit to nadal kolor z przezroczystoscia, nie sama alfa
		assertEquals(Bitmap.Config.ARGB_4444, CienGLUtils.konfiguracja);
		// Only upgrade/3 was saved before the start, so the 99999 coins come from the chosen
		// settings.
		assertEquals(99999, widok.postep.kasa);

		// tryb testowy otwiera zamkniety poziom 5
		dotknij(640, 360);
		dotknij(widok.widok.menuPrzyciskRect[1]);
		dotknij(widok.pola.poleSwiat[1][1]);
		dotknij(widok.pola.poleRect[5][1]);
		// A null latest toast means opening the level raised no message; klatkiDo then runs frames
		// until stan is 2, the state play runs in.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		klatkiDo(() -> widok.widok.stan == 2);

		// niesmiertelnosc: zero zycia nie konczy poziomu
		widok.gameWorld.zycie = 0.1f;
		// Type 1, the obstacle ZasadyTest treats as a mine, is put on the rocket so the next
		// frames register a hit.
		PrzeszkodyKontener.przeszkoda[1].przeszkodaInit(1, 0, 1000);
		PrzeszkodyKontener.przeszkoda[1].x = widok.rakieta.x;
		PrzeszkodyKontener.przeszkoda[1].y = widok.rakieta.y;
		klatki(2);
		assertTrue(widok.gameWorld.zycie < 0);
		assertFalse(widok.gameWorld.przegrales);
		assertEquals(2, widok.widok.stan);

		// z dzwiekami blast klika przy puszczeniu
		shadowOf(widok.sound.soundPool).clearPlayed();
		dotknij(widok.widok.blastR);
		assertTrue(widok.blast.dziala);
		assertTrue(shadowOf(widok.sound.soundPool).wasResourcePlayed(R.raw.click_off));
	}

	@Test
	public void glosnoscWDolIWGoreOtwierajaUstawienia() {
		uruchom();
		start.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// Volume down starts nothing.
		assertEquals(null, shadowOf(start).getNextStartedActivity());
		start.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Ustawienia.class.getName(), intent.getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void zmianaKonfiguracjiZostawiaWyboryIStart() {
		ActivityController<Ustawienia> kontroler = Robolectric.buildActivity(Ustawienia.class).setup();
		kontroler.get().findViewById(R.id.checkBox1).performClick();
		// zmiana sieci (mcc) nie tworzy aktywnosci od nowa, tylko wola onConfigurationChanged
		Configuration konfiguracja = new Configuration(kontroler.get().getResources().getConfiguration());
		konfiguracja.mcc = 260;
		kontroler.configurationChange(konfiguracja);
		Ustawienia ustawienia = kontroler.get();
		ustawienia.findViewById(R.id.button1).performClick();
		Intent intent = shadowOf(ustawienia).getNextStartedActivity();
		assertNotNull(intent);
		// True only if the checkBox1 click made before the change was kept.
		assertTrue(intent.getBooleanExtra("kasa", false));
		assertTrue(intent.getBooleanExtra("dzwieki", false));
	}
}
