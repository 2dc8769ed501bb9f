/*
 * Robolectric checks of the game's rules, calling PostepGracza, GameWorld, GLsurfaceView and
 * PrzeszkodyKontener directly instead of through taps. Most tests run uruchom and then overwrite
 * fields of the shared widok and its gameWorld, so the order of those assignments decides what
 * each call sees. The helper takty installs a beat pattern starting now, and przyRakiecie reuses
 * obstacle slot 2, so each call replaces the obstacle the previous one placed.
 */
package com.renteno.beatrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Reguly, na ktorych stoja zadania: wyniki i koszty, zakupy, takt, kolizje, trafienia, pauza,
 * wygrana i przegrana, wstecz.
 */
public class ZasadyTest extends Gospodarz {

	@Test
	public void wynikiPlanszGwiazdkiIKosztyPoziomow() {
		// Trace for level 1/1: 2 stars, then 1 is lower and ignored, 57 is a percentage and cannot
		// replace stars, 3 replaces 2.
		PostepGracza postep = new PostepGracza(RuntimeEnvironment.getApplication());
		postep.zapiszWynikPlanszy(1, 1, 2);
		postep.zapiszWynikPlanszy(1, 1, 1);
		assertEquals(2, postep.wynik[1][1]);
		postep.zapiszWynikPlanszy(1, 1, 57);
		assertEquals(2, postep.wynik[1][1]);
		postep.zapiszWynikPlanszy(1, 1, 3);
		assertEquals(3, postep.wynik[1][1]);

		// Level 1/2 keeps percentages by maximum: 40, 30 ignored, 60, 0 ignored; then 1 star
		// replaces 60, raising the total from 3 to 4.
		postep.zapiszWynikPlanszy(1, 2, 40);
		postep.zapiszWynikPlanszy(1, 2, 30);
		assertEquals(40, postep.wynik[1][2]);
		postep.zapiszWynikPlanszy(1, 2, 60);
		assertEquals(60, postep.wynik[1][2]);
		postep.zapiszWynikPlanszy(1, 2, 0);
		assertEquals(60, postep.wynik[1][2]);
		// procenty nie licza sie do gwiazdek
		assertEquals(3, postep.iloscGwiazdek);
		postep.zapiszWynikPlanszy(1, 2, 1);
		assertEquals(4, postep.iloscGwiazdek);
		// The stored value lives under the key wynik_planszy/world/level.
		assertEquals(1, postep.settings.getInt("wynik_planszy/1/2", 0));

		assertEquals(14, postep.kosztPlansz[1][10]);
		assertEquals(35, postep.kosztPlansz[2][10]);
		assertEquals(59, postep.kosztPlansz[3][10]);
		assertEquals(20, postep.kosztUpgrade[1][1]);
		assertEquals(20, postep.kosztUpgrade[3][0]);
	}

	@Test
	public void zakupUlepszeniaTakzeGdyBrakujeMonet() {
		PostepGracza postep = new PostepGracza(RuntimeEnvironment.getApplication());
		postep.wczytajGre();
		postep.kasa = 100;
		// From 100 coins this leaves 30, so the step to level 2 cost 70.
		postep.kupUpgrade(2);
		assertEquals(30, postep.kasa);
		assertEquals(2, postep.upgradeLevel[2]);
		// kosztuje 280, a jest 30: poziom rosnie, kasa spada do zera
		postep.kupUpgrade(2);
		assertEquals(0, postep.kasa);
		assertEquals(3, postep.upgradeLevel[2]);
		assertEquals(3, postep.settings.getInt("upgrade/2", 0));
	}

	private void takty(String... takty) {
		GameWorld g = widok.gameWorld;
		// Sixteen characters per bar over taktDlugosc 1600 gives 100 ms per character; ilePaternow
		// is the last index, and startGry set to the last frame time makes the elapsed time 0.
		g.pattern = new String[200];
		for (int i = 0; i < takty.length; i++) g.pattern[i] = takty[i];
		g.ilePaternow = takty.length - 1;
		g.taktDlugosc = 1600;
		g.startGry = GLsurfaceView.ostatniCzasKlatki;
	}

	@Test
	public void nastepneUderzenieWedlugTaktow() {
		uruchom();
		GameWorld g = widok.gameWorld;
		g.wybranyLVL = 1;
		takty("0000000000000000", "0000100000000000", "00c0000000000000");
		// At elapsed 0 the '1' at position 4 of the second pattern gives 4 x 100 ms = 400.
		assertEquals(400, g.nastepneUderzenie(), 0.01);
		assertEquals('1', g.typNastepnejPrzeszkody);

		// nic do konca taktu: reszta taktu plus miejsce w nastepnym (11/16 + 2/16)
		g.startGry = GLsurfaceView.ostatniCzasKlatki - 550;
		assertEquals(1300, g.nastepneUderzenie(), 0.01);
		assertEquals('c', g.typNastepnejPrzeszkody);

		takty("0000000000000000", "00x0100000000000");
		// With the 'x' present the result is 16000, ten bars of 1600, not the 400 the '1' after it
		// would give.
		assertEquals(16000, g.nastepneUderzenie(), 0.01);

		// po ostatnim takcie w trybie 0 poziom jest wygrany
		g.startGry = GLsurfaceView.ostatniCzasKlatki - 1600 * 2;
		g.nastepneUderzenie();
		assertTrue(g.wygrales);
		assertEquals(0, g.ktoryPattern);

		// poziom 10 zapetla takty
		g.wygrales = false;
		g.wybranyLVL = 10;
		takty("0000000000000000", "1000000000000000", "2000000000000000");
		// 3200 + 100 ms lands 100 ms into the bar at index 2, which is the last one here.
		g.startGry = GLsurfaceView.ostatniCzasKlatki - 1600 * 2 - 100;
		g.nastepneUderzenie();
		assertEquals(2, g.ktoryPattern);
		assertFalse(g.wygrales);
	}

	private PrzeszkodyKontener.Przeszkoda przyRakiecie(int typ) {
		PrzeszkodyKontener.Przeszkoda p = PrzeszkodyKontener.przeszkoda[2];
		p.przeszkodaInit(typ, 0, 1000);
		p.x = widok.rakieta.x;
		p.y = widok.rakieta.y;
		return p;
	}

	@Test
	public void kolizjeRakietyWedlugTypu() {
		uruchom();
		doGry(1, 1);
		GameWorld g = widok.gameWorld;
		g.uderzenieStart = Double.MAX_VALUE;
		// Hides all 60 slots so only the obstacle placed by each step can collide.
		for (int p = 1; p <= 60; p++) PrzeszkodyKontener.przeszkoda[p].widac = false;
		widok.pauza = true;
		widok.rakieta.x = widok.rakieta.startX;
		widok.rakieta.y = 360;

		int kasa = widok.postep.kasa;
		PrzeszkodyKontener.Przeszkoda moneta = przyRakiecie(50);
		widok.sprawdzKolizje();
		// A type 50 obstacle is a coin: it adds monetaWartosc and disappears.
		assertEquals(kasa + g.monetaWartosc, widok.postep.kasa);
		assertFalse(moneta.widac);

		przyRakiecie(14);
		widok.sprawdzKolizje();
		assertTrue(widok.rakieta.powiekszenieFlaga);

		przyRakiecie(18);
		widok.sprawdzKolizje();
		assertTrue(widok.rakieta.oslonaFlaga);

		// oslona przyjmuje jedno uderzenie
		widok.pauza = false;
		float zycie = g.zycie;
		// With the shield on, the mine costs the shield instead of life and is removed.
		PrzeszkodyKontener.Przeszkoda mina = przyRakiecie(1);
		widok.sprawdzKolizje();
		assertFalse(widok.rakieta.oslonaFlaga);
		assertFalse(mina.widac);
		assertEquals(zycie, g.zycie, 0.001);

		// brama poza srodkowym pasem rani, klucz (typ 11) w nastepnym miejscu ja zamyka
		PrzeszkodyKontener.Przeszkoda brama = przyRakiecie(10);
		brama.flaga = true;
		widok.rakieta.y = 100;
		widok.sprawdzKolizje();
		assertTrue(g.zycie < zycie);
		brama.flaga = false;
		// The key goes to slot 3 because przyRakiecie would overwrite the gate in slot 2.
		PrzeszkodyKontener.Przeszkoda klucz = PrzeszkodyKontener.przeszkoda[3];
		klucz.przeszkodaInit(11, 0, 1000);
		klucz.x = widok.rakieta.x;
		klucz.y = widok.rakieta.y;
		widok.sprawdzKolizje();
		assertTrue(brama.flaga);
		assertFalse(klucz.widac);
	}

	@Test
	public void trafieniaPociskowWedlugTypu() {
		uruchom();
		doGry(1, 1);
		GLsurfaceView.Pocisk pocisk = widok.pocisk[1];
		int kasa = widok.postep.kasa;

		pocisk.wystrzel(500, 300, 0, 1);
		PrzeszkodyKontener.przeszkoda[2].przeszkodaInit(50, 0, 1000);
		// Hitting the coin pays it and removes it, while the bullet flies on.
		widok.przeszkodaTrafiona(2, 1, 500, 300);
		assertEquals(kasa + widok.gameWorld.monetaWartosc, widok.postep.kasa);
		assertFalse(PrzeszkodyKontener.przeszkoda[2].widac);
		assertTrue(pocisk.widac);

		// zwykla przeszkoda znika, pocisk sie odbija; bez ulepszenia 6 to jego ostatnie odbicie
		PrzeszkodyKontener.przeszkoda[2].przeszkodaInit(1, 0, 1000);
		PrzeszkodyKontener.przeszkoda[2].x = 520;
		PrzeszkodyKontener.przeszkoda[2].y = 300;
		widok.przeszkodaTrafiona(2, 1, 500, 300);
		assertFalse(PrzeszkodyKontener.przeszkoda[2].widac);
		assertEquals(1, pocisk.licznikOdbic);
		assertFalse(pocisk.widac);

		// sciana nie znika, tylko odsuwa sie do blizszej krawedzi
		pocisk.wystrzel(500, 300, 0, 1);
		PrzeszkodyKontener.przeszkoda[2].przeszkodaInit(6, 0, 1000);
		PrzeszkodyKontener.przeszkoda[2].x = 520;
		PrzeszkodyKontener.przeszkoda[2].y = 200;
		widok.przeszkodaTrafiona(2, 1, 500, 300);
		assertTrue(PrzeszkodyKontener.przeszkoda[2].widac);
		// Hit at y 300, the wall at y 200 moves 50 further away, to 150.
		assertEquals(150, PrzeszkodyKontener.przeszkoda[2].y, 0.01);

		// brama zostaje: pocisk, ktory w klatce przeszedl w nia o kilka krokow, odbija sie raz
		widok.gameWorld.uderzenieStart = Double.MAX_VALUE;
		for (int p = 1; p <= 60; p++) PrzeszkodyKontener.przeszkoda[p].widac = false;
		// Upgrade 6 is set here so the bounce off the gate does not end the bullet, unlike the hit
		// above.
		widok.postep.upgradeLevel[6] = 1;
		PrzeszkodyKontener.Przeszkoda brama = PrzeszkodyKontener.przeszkoda[2];
		brama.przeszkodaInit(10, 0, 1000);
		brama.x = 800;
		brama.y = 360;
		brama.ustawXY();
		pocisk.wystrzel(brama.rect.left - 5, 360, 0, 1);
		// 25 ms of motion carries the bullet from 5 px before the gate's rect into it; one check
		// still counts a single bounce.
		pocisk.fizyka(25);
		widok.sprawdzKolizje();
		assertTrue(brama.widac);
		assertEquals(1, pocisk.licznikOdbic);
		assertTrue(pocisk.widac);
	}

	@Test
	public void zeroZyciaOdpalaBlastAlboKonczyPoziom() {
		RuntimeEnvironment.getApplication().getSharedPreferences("Ustawienia", 0).edit().putInt("upgrade/3", 1).commit();
		uruchom();
		doGry(1, 1);
		widok.gameWorld.uderzenieStart = Double.MAX_VALUE;
		widok.gameWorld.zycie = 0.1f;
		// With upgrade/3 saved at level 1, the hit that empties life starts the blast instead of a
		// loss.
		przyRakiecie(1);
		widok.sprawdzKolizje();
		assertTrue(widok.blast.dziala);
		assertFalse(widok.gameWorld.przegrales);

		widok.gameWorld.zycie = 0.1f;
		// Cleared before the second hit, under which the loss is checked.
		widok.rakieta.odbijaSie = false;
		przyRakiecie(1);
		widok.sprawdzKolizje();
		assertTrue(widok.gameWorld.przegrales);
		klatki(1);
		// One frame after przegrales the screen moves to stan 3.
		assertEquals(3, widok.widok.stan);
	}

	@Test
	public void gwiazdkiZZyciaNaKoniec() {
		uruchom();
		GameWorld g = widok.gameWorld;
		g.zycieMax = 90;
		g.wygrales = true;
		// Against zycieMax 90: 61 is above two thirds and gives 3 stars, exactly 60 gives 2, and
		// 30, one third, gives 1.
		float[] zycie = {61, 60, 30};
		for (int poziom = 1; poziom <= 3; poziom++) {
			g.wybranyLVL = poziom;
			g.zycie = zycie[poziom - 1];
			// pokazEkran(4) with wygrales set is what saves the level result checked next.
			widok.pokazEkran(4);
			assertEquals(4 - poziom, widok.postep.wynik[1][poziom]);
		}
	}

	@Test
	public void odpauzowanieprzesuwaCzasyOCzasPauzy() {
		uruchom();
		GameWorld g = widok.gameWorld;
		widok.pauza = true;
		// The pause started 3000 ms before the last frame, so odpauzuj adds 3000 to each start
		// time: 2000 to 5000, 2500 to 5500, 4000 to 7000, 1000 to 4000.
		widok.czasPauza = GLsurfaceView.ostatniCzasKlatki - 3000;
		g.startGry = 2000;
		g.uderzenieStart = 2500;
		g.monetaStart = 4000;
		widok.widok.perspektywaStart = 1000;
		widok.odpauzuj();
		assertFalse(widok.pauza);
		assertEquals(5000, g.startGry);
		assertEquals(5500, g.uderzenieStart, 0.01);
		assertEquals(7000, g.monetaStart);
		assertEquals(4000, widok.widok.perspektywaStart);
	}

	@Test
	public void wsteczZWynikuIWOdliczaniu() {
		uruchom();
		widok.widok.stan = 4;
		// Back from the result screen, stan 4, returns to the menu, stan 0.
		wstecz();
		assertEquals(0, widok.widok.stan);
		// w odliczaniu (poziom jeszcze sie laduje) wstecz nic nie robi
		widok.widok.stan = 1;
		wstecz();
		assertEquals(1, widok.widok.stan);
		assertFalse(widok.pauza);
	}
}
