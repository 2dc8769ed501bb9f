/*
 * Robolectric tests that play a level through the Gospodarz helpers. Each test starts the game,
 * reaches a level with doGry, then advances frames or sends touches and keys while checking fields
 * of widok and its game objects. Many tests write shared static state such as
 * PrzeszkodyKontener.przeszkoda directly, or overwrite start times and life, to force a collision,
 * a win or a loss instead of waiting for one. Waits go through klatkiDo so loading threads and
 * frame-driven changes of stan can finish. Preferences that must exist at startup are written
 * before uruchom.
 */
package com.renteno.beatrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import android.Manifest;
import android.app.AlertDialog;
import android.media.audiofx.Visualizer;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

/**
 * Zadania 7, 8, 9, 11 i 13: gra na poziomie, jego koniec, pauza, korektor i klawisze.
 */
public class GraTest extends Gospodarz {

	/**
	 * Scans obstacle slots 1 to 60 in order and returns the first visible one, or null when none
	 * is shown; slot 0 is not checked.
	 */
	private PrzeszkodyKontener.Przeszkoda pierwszaWidoczna() {
		for (int p = 1; p <= 60; p++) if (PrzeszkodyKontener.przeszkoda[p].widac) return PrzeszkodyKontener.przeszkoda[p];
		return null;
	}

	/**
	 * Pushes uderzenieStart and monetaStart to the largest value of their types so the clock never
	 * reaches them, then hides all 60 slots, leaving an empty screen for an obstacle the test
	 * places itself.
	 */
	private void bezNowychPrzeszkod() {
		widok.gameWorld.uderzenieStart = Double.MAX_VALUE;
		widok.gameWorld.monetaStart = Long.MAX_VALUE;
		for (int p = 1; p <= 60; p++) PrzeszkodyKontener.przeszkoda[p].widac = false;
	}

	/**
	 * After the countdown, music 1 must be playing and the first visible obstacle must move left:
	 * its x after five 16 ms frames must be lower than before.
	 */
	@Test
	public void odliczaniePrzechodziWGreAPrzeszkodyPrzychodzaNaTaktIJada() {
		uruchom();
		doGry(1, 1);
		assertTrue(widok.gameWorld.czasPoczatek > GLrenderer.CZAS_ODLICZANIA);
		assertTrue(widok.sound.music[1].isPlaying());
		klatkiDo(() -> pierwszaWidoczna() != null);
		PrzeszkodyKontener.Przeszkoda przeszkoda = pierwszaWidoczna();
		float x = przeszkoda.x;
		klatki(5);
		assertTrue(przeszkoda.x < x);
	}

	/**
	 * Advances frames one at a time and expects the shadowed matrix depth to be back at zero after
	 * each, with the current stan in the failure message so the screen that left a matrix pushed
	 * can be found.
	 */
	private void klatkiZeStosem(int ile) {
		for (int i = 0; i < ile; i++) {
			klatka(KLATKA_MS);
			assertEquals("stan " + widok.widok.stan, 0, CienGLES10.glebokosc);
		}
	}

	@Test
	@Config(shadows = CienGLES10.class)
	public void kazdyEkranZdejmujeZeStosuTyleMacierzyIleWlozyl() {
		// Upgrades 4 and 3 are stored at level 1 before launch so pocisk and blast exist and their
		// drawing runs under the depth check too.
		RuntimeEnvironment.getApplication().getSharedPreferences("Ustawienia", 0).edit()
				.putInt("upgrade/4", 1).putInt("upgrade/3", 1).commit();
		uruchom();
		// The counter is static and the startup frames run unchecked, so it is zeroed here and
		// only the frames that follow are measured.
		CienGLES10.glebokosc = 0;
		klatkiZeStosem(2);
		dotknij(640, 360);
		klatkiZeStosem(2);
		dotknij(widok.widok.menuPrzyciskRect[1]);
		klatkiZeStosem(2);
		dotknij(widok.pola.poleSwiat[1][1]);
		klatkiZeStosem(2);
		// In the level list the pause button leads to the shop, and wstecz returns to the list
		// before level 1 is tapped.
		dotknij(widok.widok.przyciskPauza);
		klatkiZeStosem(2);
		wstecz();
		dotknij(widok.pola.poleRect[1][1]);
		klatkiDo(() -> widok.widok.stan == 1);
		klatkiZeStosem(2);
		klatkiDo(() -> widok.widok.stan == 2);
		// Sets oslonaFlaga and powiekszenieFlaga, fires the blast and adds a fading text so each
		// of those drawing paths runs in the frames below.
		widok.rakieta.oslonaFlaga = true;
		widok.rakieta.powiekszenieFlaga = true;
		dotknij(widok.widok.blastR);
		widok.zniknijTekst(300, 300, "+1*");
		// Each efektDynamiki id from 1 to 21 is drawn for three frames, so every effect is checked
		// for balanced push and pop.
		for (int efekt = 1; efekt <= 21; efekt++) {
			widok.efektDynamiki.id = efekt;
			klatkiZeStosem(3);
		}
		dotknij(widok.widok.przyciskPauza);
		klatkiZeStosem(2);
		// pauzaPrzyciskRect[2] resumes play; life below zero with przegrales set must give stan 3,
		// and twenty 200 ms frames (4 s) must then reach stan 4.
		dotknij(widok.widok.pauzaPrzyciskRect[2]);
		widok.gameWorld.zycie = -1;
		widok.gameWorld.przegrales = true;
		klatkiZeStosem(2);
		assertEquals(3, widok.widok.stan);
		for (int i = 0; i < 20; i++) klatka(200);
		assertEquals(4, widok.widok.stan);
		klatkiZeStosem(2);
	}

	@Test
	public void dotykPodnosiRakieteAPuszczenieJaOpuszcza() {
		uruchom();
		doGry(1, 1);
		// wcisnij sends only ACTION_DOWN, so the press lasts through the ten frames: lecB must be
		// set, dy negative and y still falling; after pusc and 20 frames dy must be positive.
		wcisnij(640, 360);
		klatki(10);
		assertTrue(widok.gameWorld.lecB);
		assertTrue(widok.rakieta.dy < 0);
		float y = widok.rakieta.y;
		klatki(2);
		assertTrue(widok.rakieta.y < y);
		pusc(640, 360);
		klatki(20);
		assertFalse(widok.gameWorld.lecB);
		assertTrue(widok.rakieta.dy > 0);
	}

	@Test
	public void uderzenieZabieraZycieIOdbijaRakiete() {
		uruchom();
		doGry(1, 1);
		bezNowychPrzeszkod();
		float zycie = widok.gameWorld.zycie;
		// An obstacle set 5 px below the rocket's position must collide on the very next frame,
		// lowering zycie and setting odbijaSie.
		PrzeszkodyKontener.przeszkoda[1].przeszkodaInit(1, 0, 1000);
		PrzeszkodyKontener.przeszkoda[1].x = widok.rakieta.x;
		PrzeszkodyKontener.przeszkoda[1].y = widok.rakieta.y + 5;
		klatki(1);
		assertTrue(widok.gameWorld.zycie < zycie);
		assertTrue(widok.rakieta.odbijaSie);
	}

	@Test
	public void dzialkoStrzelaAPociskNiszczyPrzeszkode() {
		// Preferences are written through the application because the start field holds no
		// activity until uruchom runs.
		start().getSharedPreferences("Ustawienia", 0).edit().putInt("upgrade/4", 1).commit();
		uruchom();
		doGry(1, 1);
		bezNowychPrzeszkod();
		// Waits for pocisk[1] to be fired, then puts an obstacle 40 px ahead of it at the same y;
		// the test passes once that obstacle is hidden, within klatkiDo's 60 s limit.
		klatkiDo(() -> widok.pocisk[1].widac);
		PrzeszkodyKontener.przeszkoda[1].przeszkodaInit(1, 0, 1000);
		PrzeszkodyKontener.przeszkoda[1].x = widok.pocisk[1].x + 40;
		PrzeszkodyKontener.przeszkoda[1].y = widok.pocisk[1].y;
		klatkiDo(() -> !PrzeszkodyKontener.przeszkoda[1].widac);
	}

	@Test
	public void blastLeczyIZmiataPrzeszkody() {
		start().getSharedPreferences("Ustawienia", 0).edit().putInt("upgrade/3", 1).commit();
		uruchom();
		doGry(1, 1);
		bezNowychPrzeszkod();
		// With upgrade 3 at level 1 the level starts with one blast; tapping blastR must use it (1
		// to 0), raise zycie above the forced 10 and later clear the obstacle at (900, 100).
		assertEquals(1, widok.blast.ilosc);
		widok.gameWorld.zycie = 10;
		PrzeszkodyKontener.przeszkoda[1].przeszkodaInit(1, 0, 1000);
		PrzeszkodyKontener.przeszkoda[1].x = 900;
		PrzeszkodyKontener.przeszkoda[1].y = 100;
		dotknij(widok.widok.blastR);
		assertTrue(widok.blast.dziala);
		assertEquals(0, widok.blast.ilosc);
		assertTrue(widok.gameWorld.zycie > 10);
		klatkiDo(() -> !PrzeszkodyKontener.przeszkoda[1].widac);
	}

	@Test
	public void klawisze() {
		uruchom();
		doGry(1, 1);
		// Space goes straight to the view here, so down must set lecB and up clear it; klawisz
		// below also passes keys the view does not take to the activity.
		widok.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
		assertTrue(widok.gameWorld.lecB);
		widok.onKeyUp(KeyEvent.KEYCODE_SPACE, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
		assertFalse(widok.gameWorld.lecB);

		int perspektywa = widok.widok.perspektywaID;
		// C must step perspektywaID by one and turn on test.nieRysujHud.
		klawisz(KeyEvent.KEYCODE_C);
		assertEquals(perspektywa + 1, widok.widok.perspektywaID);
		assertTrue(widok.test.nieRysujHud);

		// MENU cofa poczatek czasu bez zderzen o 5 s: dwa razy daje premie za 10 s
		int kasa = widok.postep.kasa;
		klawisz(KeyEvent.KEYCODE_MENU);
		klawisz(KeyEvent.KEYCODE_MENU);
		// One frame lets the game count the shifted time so the bonus reaches kasa.
		klatki(1);
		assertEquals(kasa + widok.gameWorld.niezderzanieBonus, widok.postep.kasa);

		// Sixty 16 ms frames move the clock about 960 ms, so the track position is above zero
		// before R rewinds it to 0.
		klatki(60);
		assertTrue(widok.sound.music[1].getCurrentPosition() > 0);
		klawisz(KeyEvent.KEYCODE_R);
		assertEquals(0, widok.sound.music[1].getCurrentPosition());
	}

	@Test
	public void efektyTaktu() {
		// hide_and_seek (poziom 8 swiata 1) ma pierwszy moment w takcie 9
		uruchom(zUstawien("kasa", "niesmiertelnosc"));
		doGry(1, 8);
		int efekt = widok.efektDynamiki.id;
		// Level 8 must first slow down (spowolnienie below 1), then shake, and by then
		// efektDynamiki.id must differ from its value at level start.
		klatkiDo(() -> widok.gameWorld.spowolnienie < 1);
		klatkiDo(() -> widok.trzesienie.dziala);
		assertTrue(widok.efektDynamiki.id != efekt);
	}

	@Test
	public void bossPoruszaSieStrzelaITraciZycie() {
		uruchom(zUstawien("kasa", "niesmiertelnosc"));
		doGry(1, 10);
		// The wait ends when a visible obstacle of one of the listed types is left of the boss
		// rectangle's right edge; by then the boss y must have changed.
		GLsurfaceView.Boss boss = widok.boss[1];
		assertTrue(boss.rysuj);
		float y = boss.y;
		// pociski bossa (typy 2, 3, 28, 30) startuja z jego prostokata
		klatkiDo(() -> {
			for (int p = 1; p <= 60; p++) {
				PrzeszkodyKontener.Przeszkoda strzal = PrzeszkodyKontener.przeszkoda[p];
				int t = strzal.typ;
				if (strzal.widac && (t == 2 || t == 3 || t == 28 || t == 30)) return strzal.x < boss.rect.right;
			}
			return false;
		});
		assertTrue(boss.y != y);

		// boss obrywa tez wtedy, gdy na ekranie nie ma zadnej przeszkody
		bezNowychPrzeszkod();
		int zycie = boss.zycie;
		// A bullet fired 20 px left of the boss at its height must take exactly 2 from boss.zycie
		// on the next frame.
		widok.gameWorld.wystrzelPocisk(boss.x - 20, boss.y, 0, 1);
		klatki(1);
		assertEquals(zycie - 2, boss.zycie);

		// With 1 life left a single hit must end the level as won and switch straight to stan 3.
		boss.zycie = 1;
		widok.gameWorld.wystrzelPocisk(boss.x - 20, boss.y, 0, 1);
		klatki(1);
		assertTrue(widok.gameWorld.wygrales);
		assertEquals(3, widok.widok.stan);
	}

	@Test
	public void waskiPrzesmykPoWysokimSzerokimLosujeSieBlisko() throws InterruptedException {
		uruchom();
		doGry(1, 2);
		// tak wysoko siega tylko przesmyk 7 lub 16
		widok.gameWorld.poprzedniPrzesmykY = 100;
		// nowaPrzeszkoda runs on a daemon thread joined for up to 5 s, so a call that never
		// returns fails assertFalse instead of blocking the run.
		Thread watek = new Thread(() -> widok.gameWorld.nowaPrzeszkoda(6));
		watek.setDaemon(true);
		watek.start();
		watek.join(5000);
		assertFalse(watek.isAlive());
		// The new gap must lie in a band 100 * ratioY high just above gora and not below
		// -mCanvasHeight / 2; for a 720 high canvas and ratioY 1, gora is 360 - 380 = -20, so y
		// must fall in [-120, -20).
		float gora = GLrenderer.mCanvasHeight / 2f - 380 * GLrenderer.ratioY;
		float y = widok.gameWorld.poprzedniPrzesmykY;
		assertTrue("" + y, y >= -GLrenderer.mCanvasHeight / 2f && y < gora && y >= gora - 100 * GLrenderer.ratioY);
	}

	@Test
	public void przegranaZapisujeProcentAPotemWynikMenuRestart() {
		uruchom();
		doGry(1, 1);
		// No input is given; the test waits for stan 3 with przegrales, then stan 4, and expects a
		// result above 3 for world 1 level 1 in postep.wynik and under wynik_planszy/1/1.
		klatkiDo(() -> widok.widok.stan == 3);
		assertTrue(widok.gameWorld.przegrales);
		klatkiDo(() -> widok.widok.stan == 4);
		int procent = widok.postep.wynik[1][1];
		assertTrue(procent > 3);
		assertEquals(procent, start.getSharedPreferences("Ustawienia", 0).getInt("wynik_planszy/1/1", 0));

		// resultatRect[2] must switch to stan 1 at once and play again; forced life below zero
		// leads back to stan 4, where resultatRect[1] opens the level list, stan 5.
		dotknij(widok.widok.resultatRect[2]);
		assertEquals(1, widok.widok.stan);
		klatkiDo(() -> widok.widok.stan == 2);
		widok.gameWorld.zycie = -1;
		klatkiDo(() -> widok.widok.stan == 4);
		dotknij(widok.widok.resultatRect[1]);
		assertEquals(5, widok.widok.stan);
	}

	@Test
	public void wygranaZapisujeGwiazdkiZZyciaINastepnyPoziom() {
		uruchom(zUstawien("niesmiertelnosc"));
		dotknij(640, 360);
		// krotkaPlansza is set once the menu is shown and before the level loads, and the level
		// must then hold 10 patterns.
		widok.test.krotkaPlansza = true;
		doGry(1, 1);
		assertEquals(10, widok.gameWorld.ilePaternow);
		// gracz trzyma rakiete na srodku
		klatkiDo(() -> {
			// Each wait step presses while rocket.y is above half the canvas height and releases
			// otherwise, holding the rocket near the middle until stan 3.
			if (widok.rakieta.y > GLrenderer.mCanvasHeight / 2f) wcisnij(640, 360);
			else pusc(640, 360);
			return widok.widok.stan == 3;
		});
		assertTrue(widok.gameWorld.wygrales);
		klatkiDo(() -> widok.widok.stan == 4);
		GameWorld g = widok.gameWorld;
		// Stars follow life left: above two thirds of zycieMax gives 3, above one third 2, else 1;
		// with zycieMax 90, zycie 45 is not above 60 but is above 30, so 2.
		int gwiazdki = g.zycie > g.zycieMax * 2 / 3 ? 3 : g.zycie > g.zycieMax / 3 ? 2 : 1;
		assertEquals(gwiazdki, widok.postep.wynik[1][1]);
		assertEquals(gwiazdki, start.getSharedPreferences("Ustawienia", 0).getInt("wynik_planszy/1/1", 0));

		// resultatRect[3] must select level 2 and go to stan 1.
		dotknij(widok.widok.resultatRect[3]);
		assertEquals(2, widok.gameWorld.wybranyLVL);
		klatkiDo(() -> widok.widok.stan == 1);
	}

	@Test
	public void pauzaNieLiczyCzasuIJejPrzyciski() {
		uruchom();
		doGry(1, 1);
		dotknij(widok.widok.przyciskPauza);
		assertTrue(widok.pauza);
		long zegar = GLsurfaceView.zegarGry;
		long startGry = widok.gameWorld.startGry;
		// While paused, twenty 50 ms frames must leave zegarGry unchanged, and after resuming
		// startGry must be about 1000 ms later, within 20 ms.
		for (int i = 0; i < 20; i++) klatka(50);
		assertEquals(zegar, GLsurfaceView.zegarGry);
		dotknij(widok.widok.pauzaPrzyciskRect[2]);
		assertFalse(widok.pauza);
		assertEquals(startGry + 1000, widok.gameWorld.startGry, 20);

		// wstecz during play opens the pause menu; button 4 toggles sound into the first state of
		// the cycle MenuTest checks, 6 goes to the next level, 5 to the previous, 3 restarts and 1
		// returns to the level list with pause off.
		wstecz();
		assertTrue(widok.pauza);
		dotknij(widok.widok.pauzaPrzyciskRect[4]);
		assertEquals(start.getString(R.string.music) + start.getString(R.string.on) + "\n"
				+ start.getString(R.string.sound) + start.getString(R.string.off), ShadowToast.getTextOfLatestToast());
		dotknij(widok.widok.pauzaPrzyciskRect[6]);
		assertEquals(2, widok.gameWorld.wybranyLVL);
		klatkiDo(() -> widok.widok.stan == 1);
		klatkiDo(() -> widok.widok.stan == 2);
		wstecz();
		dotknij(widok.widok.pauzaPrzyciskRect[5]);
		assertEquals(1, widok.gameWorld.wybranyLVL);
		klatkiDo(() -> widok.widok.stan == 1);
		klatkiDo(() -> widok.widok.stan == 2);
		wstecz();
		dotknij(widok.widok.pauzaPrzyciskRect[3]);
		assertEquals(1, widok.widok.stan);
		klatkiDo(() -> widok.zaladowane);
		klatkiDo(() -> widok.widok.stan == 2);
		wstecz();
		dotknij(widok.widok.pauzaPrzyciskRect[1]);
		assertEquals(5, widok.widok.stan);
		assertFalse(widok.pauza);
	}

	@Test
	public void bezMikrofonuKorektorDostajeLosoweDane() {
		uruchom();
		doGry(1, 1);
		// Without RECORD_AUDIO the level must still hold 99 values in bity, and the bars must
		// reach a nonzero total height within 30 frames.
		assertTrue(widok.daneAudio.bityOK);
		assertEquals(99, widok.daneAudio.bity.length);
		klatki(30);
		int suma = 0;
		for (int wys : widok.daneAudio.slupekWys) suma += wys;
		assertTrue(suma > 0);
	}

	@Test
	@Config(shadows = CienWizualizera.class)
	public void zMikrofonemKorektorCzytaWizualizer() {
		// The permission is granted before launch; the startup dialog is confirmed and the looper
		// drained before App.uprawnienia_RECORD_AUDIO is checked.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		uruchom();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(App.uprawnienia_RECORD_AUDIO);
		doGry(1, 1);
		// mVisualizer is private, so it is read by reflection to attach a fake source.
		Visualizer wizualizer = ReflectionHelpers.getField(widok, "mVisualizer");
		shadowOf(wizualizer).setSource(new ShadowVisualizer.VisualizerSource() {
			@Override
			public int getWaveForm(byte[] fala) {
				// Waveform bytes are i % 100 and FFT bytes i % 50, so index 99 holds 99 in the
				// waveform but 49 in the FFT; bityW[99] == 99 below shows bityW gets the waveform.
				for (int i = 0; i < fala.length; i++) fala[i] = (byte) (i % 100);
				return Visualizer.SUCCESS;
			}

			@Override
			public int getFft(byte[] fft) {
				for (int i = 0; i < fft.length; i++) fft[i] = (byte) (i % 50);
				return Visualizer.SUCCESS;
			}
		});
		// One capture is delivered through the main looper; both flags must then be set and bityW
		// must match the capture size, which CienWizualizera bounds to 128..1024.
		shadowOf(wizualizer).triggerDataCapture();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(widok.daneAudio.bityOK && widok.daneAudio.bityWOK);
		assertEquals(wizualizer.getCaptureSize(), widok.daneAudio.bityW.length);
		assertEquals(99, widok.daneAudio.bityW[99]);
		klatki(3);
		int suma = 0;
		for (int wys : widok.daneAudio.slupekWys) suma += wys;
		assertTrue(suma > 0);
	}

	@Test
	public void napisyZnikajaceIIchSzerokosc() {
		uruchom();
		GLText sredni = Assets.tekstSredni;
		assertTrue(sredni.getLength("+10") > sredni.getLength("+1"));
		assertTrue(Assets.tekstDuzy.getLength("+1") > sredni.getLength("+1"));

		doGry(1, 1);
		// A text ending in * must be stored with a space in its place and mod[1] set; the second
		// call goes to slot 2, and after 1.5 s of frames both must be hidden.
		widok.zniknijTekst(300, 300, "+1*");
		widok.zniknijTekst(640, 360, "bonus", true);
		klatki(2);
		assertTrue(widok.znikajacyTekst.mod[1]);
		assertEquals("+1 ", widok.znikajacyTekst.tresc[1]);
		for (int i = 0; i < 30; i++) klatka(50);
		assertFalse(widok.znikajacyTekst.widac[1]);
		assertFalse(widok.znikajacyTekst.widac[2]);
	}

	@Test
	public void taktyKazdegoUtworuIKoniecPoziomuGdySieSkoncza() {
		uruchom(zUstawien("kasa", "niesmiertelnosc"));
		DaneAudio dane = new DaneAudio();
		for (int swiat = 1; swiat <= 3; swiat++) {
			for (int poziom = 1; poziom <= 10; poziom++) {
				// For each world 1-3 and level 1-10, n becomes the index before the first null
				// bar; every bar up to n must be 16 characters of 0-9 or a-z, and the last
				// wczytajBumy entry must not exceed n.
				String[] takty = dane.wczytajPattern(swiat, poziom);
				int n = 0;
				while (takty[n + 1] != null) n++;
				int[] bumy = dane.wczytajBumy(swiat, poziom);
				assertTrue(n >= bumy[bumy.length - 1]);
				String wszystkie = "";
				for (int t = 0; t <= n; t++) {
					assertTrue(takty[t], takty[t].matches("[0-9a-z]{16}"));
					wszystkie += takty[t];
				}
				// oslona (18, 'i') i powiekszacz (14, 'e') przychodza tylko z taktow
				assertTrue(swiat + "/" + poziom, wszystkie.indexOf('i') >= 0 && wszystkie.indexOf('e') >= 0);
			}
		}
		doGry(1, 7);  // open_space: 61 taktow
		// Each wait step adds a 100 ms frame to the 16 ms one so the bars run out sooner; the
		// level must end won, ktoryPattern back at 0 and pattern filled up to ilePaternow.
		klatkiDo(() -> {
			klatka(100);
			return widok.widok.stan == 3;
		});
		assertTrue(widok.gameWorld.wygrales);
		assertEquals(0, widok.gameWorld.ktoryPattern);
		assertNull(widok.gameWorld.pattern[widok.gameWorld.ilePaternow + 1]);
		assertNotNull(widok.gameWorld.pattern[widok.gameWorld.ilePaternow]);
	}

	/**
	 * Returns the application, not the start field, so preferences can be written before uruchom
	 * creates the activity.
	 */
	private android.app.Application start() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}
}
