package com.renteno.beatrocket;

import org.junit.Test;

/**
 * Start gry (README): Start w Robolectric, powierzchnia 1280x720 i klatki, potem kroki z
 * -Dkroki="...", oddzielone srednikiem: "klatki N", "dotyk X Y", "klawisz KOD", "wstecz",
 * "czekaj" (na zaladowanie poziomu). Po kazdym kroku wypisuje stan widoku.
 */
public class Uruchom extends Gospodarz {

	@Test
	public void uruchomGre() {
		uruchom();
		pokaz("start");
		for (String krok : System.getProperty("kroki", "").split(";")) {
			String[] k = krok.trim().split("\\s+");
			switch (k[0]) {
				case "klatki": klatki(Integer.parseInt(k[1])); break;
				case "dotyk": dotknij(Float.parseFloat(k[1]), Float.parseFloat(k[2])); klatki(1); break;
				case "klawisz": klawisz(Integer.parseInt(k[1])); klatki(1); break;
				case "wstecz": wstecz(); klatki(1); break;
				case "czekaj": klatkiDo(() -> widok.zaladowane); break;
				default: continue;
			}
			pokaz(krok.trim());
		}
	}

	private void pokaz(String krok) {
		GameWorld g = widok.gameWorld;
		System.out.println("[" + krok + "] stan=" + widok.widok.stan + " pauza=" + widok.pauza + " swiat=" + g.wybranySWIAT
				+ " poziom=" + g.wybranyLVL + " zycie=" + (int) g.zycie + "/" + (int) g.zycieMax + " kasa=" + widok.postep.kasa
				+ " gwiazdki=" + widok.postep.iloscGwiazdek + " takt=" + g.ktoryPattern + "/" + g.ilePaternow
				+ " muzyka0=" + (widok.sound.music[0] != null && widok.sound.music[0].isPlaying()));
	}
}
