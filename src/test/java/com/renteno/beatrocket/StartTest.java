/*
 * Robolectric checks of the game's launch: each test calls the inherited uruchom helper and then
 * reads the shared start, widok and kontroler fields. They cover what a first start loads, the
 * first screen and the tap past its warning, music across pause, resume and destroy, and progress
 * read from the "Ustawienia" preferences, which must be written before uruchom is called.
 */
package com.renteno.beatrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Zadania 1, 2, 12 i 14: uruchomienie, pierwsze ladowanie, cykl zycia, postep gracza.
 */
public class StartTest extends Gospodarz {

	@Test
	public void uruchomienieLadujeMuzykeReklameZgodeIPytaOMikrofon() {
		uruchom();
		assertNotNull(widok.renderer);
		assertTrue(widok.sound.music[0].isPlaying());
		assertEquals(5, widok.sound.soundPoolMap.size());
		// The ConsentInformation under stubs leaves UNKNOWN only through requestConsentInfoUpdate,
		// which sets NOT_REQUIRED, so this shows the game asked for a consent update.
		assertEquals(ConsentInformation.ConsentStatus.NOT_REQUIRED, UserMessagingPlatform.getConsentInformation(start).getConsentStatus());
		// The InterstitialAd under stubs hands over its ad in a task posted to the main looper, so
		// this holds only after that task has run.
		assertTrue(AdsUtils.interstitialIsLoaded());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.perm_dialog_label), shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs what the click posted to the main looper before the permission request is read.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(103, shadowOf(start).getLastRequestedPermission().requestCode);
	}

	@Test
	public void pierwszeLadowaniePokazujeSplashAPotemMenu() {
		uruchom();
		assertEquals(1280, GLrenderer.mCanvasWidth);
		assertEquals(1f, GLrenderer.ratioY, 0.001f);
		assertNotNull(Assets.sprite[12][1]);
		assertNotNull(widok.boss[1].rect);
		assertEquals(View.GONE, start.findViewById(R.id.loading).getVisibility());
		assertEquals(0, widok.widok.stan);
		assertFalse(widok.widok.ostrzezenieObejrzane);

		// 640, 360 is the middle of the 1280 x 720 surface; the tap marks the warning as seen but
		// stays in stan 0.
		dotknij(640, 360);
		assertTrue(widok.widok.ostrzezenieObejrzane);
		assertEquals(0, widok.widok.stan);
	}

	@Test
	public void pauzaIWznowienieZatrzymujaIWlaczajaMuzykeAZniszczenieJaZwalnia() {
		uruchom();
		kontroler.pause();
		kontroler.windowFocusChanged(false);
		assertFalse(widok.sound.music[0].isPlaying());

		kontroler.resume();
		kontroler.windowFocusChanged(true);
		assertTrue(widok.sound.music[0].isPlaying());

		doGry(1, 1);
		kontroler.pause();
		assertTrue(widok.pauza);
		assertFalse(widok.sound.music[1].isPlaying());

		// Kept in a local so its shadow can still be checked after destroy.
		android.media.MediaPlayer muzyka = widok.sound.music[1];
		kontroler.stop().destroy();
		// ShadowMediaPlayer reaches END when the player is released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(muzyka).getState());
	}

	@Test
	public void postepJestCzytanyZPreferencjiPrzyStarcie() {
		SharedPreferences.Editor zapis = RuntimeEnvironment.getApplication().getSharedPreferences("Ustawienia", 0).edit();
		// commit writes at once; 57 is a percentage and counts for no stars, so iloscGwiazdek is 3
		// from wynik_planszy/2/3 alone.
		zapis.putInt("kasa", 42).putInt("wynik_planszy/2/3", 3).putInt("wynik_planszy/1/1", 57).putInt("upgrade/4", 2).commit();
		uruchom();
		assertEquals(42, widok.postep.kasa);
		assertEquals(3, widok.postep.iloscGwiazdek);
		assertEquals(57, widok.postep.wynik[1][1]);
		assertEquals(2, widok.postep.upgradeLevel[4]);
	}
}
