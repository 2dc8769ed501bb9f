package com.renteno.beatrocket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Start gry (README): Start w Robolectric (albo najpierw Ustawienia z -Dustawienia=radio0,checkBox1
 * itd.), powierzchnia 1280x720 i klatki, potem kroki z -Dkroki="...", oddzielone srednikiem: "klatki N", "dotyk X Y", "klawisz KOD", "wstecz",
 * "czekaj" (na zaladowanie poziomu). Po kazdym kroku wypisuje stan widoku.
 */
public class Uruchom extends Gospodarz {

	@Test
	public void uruchomGre() {
		String ustawienia = System.getProperty("ustawienia");
		if (ustawienia == null) {
			uruchom();
		} else {
			// najpierw ekran Ustawienia: zaznacza podane kontrolki i naciska Start
			Ustawienia ekran = Robolectric.buildActivity(Ustawienia.class).setup().get();
			for (String kontrolka : ustawienia.split(",")) {
				if (kontrolka.isEmpty()) continue;
				ekran.findViewById(ekran.getResources().getIdentifier(kontrolka.trim(), "id", ekran.getPackageName())).performClick();
			}
			ekran.findViewById(R.id.button1).performClick();
			Intent intent = shadowOf(ekran).getNextStartedActivity();
			System.out.println("[Ustawienia] " + intent.getExtras());
			uruchom(intent);
		}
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
				+ " muzyka0=" + (widok.sound.music[0] != null && widok.sound.music[0].isPlaying())
				+ (g.wybranyLVL == 10 && widok.boss[1] != null ? " boss=" + widok.boss[1].zycie : "") + " lecB=" + g.lecB + " y=" + (int) widok.rakieta.y + " nastepna=" + shadowOf(start).peekNextStartedActivity()
				+ " toast=" + ShadowToast.getTextOfLatestToast());
	}
}
