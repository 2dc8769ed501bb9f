/*
 * Robolectric tests of the screens before a level: each starts through doMenu, taps rectangles
 * from widok.widok and widok.pola, and checks stan, toasts, dialogs, started intents and the
 * Ustawienia preferences. The tests walk forward and back with wstecz through menu (stan 0), world
 * list (6), level list (5), shop (8) and loading (1). One test swaps the security manager to catch
 * the exit that wstecz triggers in the menu.
 */
package com.renteno.beatrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/**
 * Zadania 3 do 6: menu, lista swiatow, lista poziomow i sklep.
 */
public class MenuTest extends Gospodarz {

	/**
	 * Launches with no settings and taps the screen centre to leave the splash for the menu.
	 */
	private void doMenu() {
		uruchom();
		dotknij(640, 360);
	}

	@Test
	public void graj() {
		// menuPrzyciskRect[1] must open the world list, stan 6, with
		// AdsUtils.moznaBezpieczniePrzejscDalej set.
		doMenu();
		dotknij(widok.widok.menuPrzyciskRect[1]);
		assertEquals(6, widok.widok.stan);
		assertTrue(AdsUtils.moznaBezpieczniePrzejscDalej);
		// po zamknieciu reklamy laduje sie nastepna
		assertTrue(AdsUtils.interstitialIsLoaded());
	}

	@Test
	public void dzwiekPrzechodziPrzezCzteryUstawienia() {
		doMenu();
		String on = start.getString(R.string.on), off = start.getString(R.string.off);
		String muzyka = start.getString(R.string.music), efekty = start.getString(R.string.sound);
		// Four presses of menuPrzyciskRect[4] cycle music and sound through on/off, off/on,
		// off/off and back to on/on, each shown as a toast; menu music 0 must be playing at the
		// end.
		String[] oczekiwane = {muzyka + on + "\n" + efekty + off, muzyka + off + "\n" + efekty + on,
				muzyka + off + "\n" + efekty + off, muzyka + on + "\n" + efekty + on};
		for (String tekst : oczekiwane) {
			dotknij(widok.widok.menuPrzyciskRect[4]);
			assertEquals(tekst, ShadowToast.getTextOfLatestToast());
		}
		assertTrue(widok.sound.dzwiekM && widok.sound.dzwiekS);
		assertTrue(widok.sound.music[0].isPlaying());
	}

	@Test
	public void udostepnijIPolityka() {
		doMenu();
		// menuPrzyciskRect[5] must start a chooser around an intent carrying share_text;
		// menuPrzyciskRect[8] must show the privacy policy dialog.
		dotknij(widok.widok.menuPrzyciskRect[5]);
		Intent wybor = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, wybor.getAction());
		Intent tekst = wybor.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(start.getString(R.string.share_text), tekst.getStringExtra(Intent.EXTRA_TEXT));

		dotknij(widok.widok.menuPrzyciskRect[8]);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(start.getString(R.string.title_privatepolicy), shadowOf(dialog).getTitle());
	}

	@Test
	@SuppressWarnings("removal")
	public void wsteczZMenuKonczyGre() {
		doMenu();
		// A security manager that allows everything but throws on checkExit turns System.exit into
		// a catchable SecurityException carrying the status; the previous manager is restored in
		// finally so later tests run unchanged.
		SecurityManager poprzedni = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			wstecz();
			fail("wstecz w menu powinno zakonczyc gre");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(poprzedni);
		}
	}

	@Test
	public void swiatyOtwierajaPoziomyAKasowanieZerujePostep() {
		doMenu();
		// Progress is created first so the reset has something to clear; in the world list the
		// pause button asks czy_usunac, and confirming must store 0 under each key.
		widok.postep.kasa = 300;
		widok.postep.zapiszWynikPlanszy(1, 1, 3);
		widok.postep.kupUpgrade(4);
		dotknij(widok.widok.menuPrzyciskRect[1]);

		dotknij(widok.widok.przyciskPauza);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(start.getString(R.string.czy_usunac), shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences zapis = start.getSharedPreferences("Ustawienia", 0);
		// A default of -1 tells a missing key from a stored 0, so these checks need zeros written,
		// not keys removed.
		assertEquals(0, zapis.getInt("kasa", -1));
		assertEquals(0, zapis.getInt("wynik_planszy/1/1", -1));
		assertEquals(0, zapis.getInt("upgrade/4", -1));
		assertEquals(0, widok.postep.iloscGwiazdek);

		// World 2 must open its level list with wybranySWIAT 2; wstecz then returns to the world
		// list and again to the menu.
		dotknij(widok.pola.poleSwiat[2][1]);
		assertEquals(5, widok.widok.stan);
		assertEquals(2, widok.gameWorld.wybranySWIAT);
		wstecz();
		assertEquals(6, widok.widok.stan);
		wstecz();
		assertEquals(0, widok.widok.stan);
	}

	@Test
	public void otwartyPoziomLadujeUtworAZamknietyPokazujeKomunikat() {
		doMenu();
		dotknij(widok.widok.menuPrzyciskRect[1]);
		dotknij(widok.pola.poleSwiat[1][1]);
		// poziom 5 swiata 1 kosztuje 3 gwiazdki, a gracz nie ma zadnej
		dotknij(widok.pola.poleRect[5][1]);
		// A locked level only shows to_unlock and stays on the list; an open one sets wybranyLVL,
		// creates music[1] and loads into stan 1.
		assertEquals(start.getString(R.string.to_unlock), ShadowToast.getTextOfLatestToast());
		assertEquals(5, widok.widok.stan);

		dotknij(widok.pola.poleRect[1][1]);
		assertEquals(1, widok.gameWorld.wybranyLVL);
		assertNotNull(widok.sound.music[1]);
		klatkiDo(() -> widok.zaladowane);
		assertEquals(1, widok.widok.stan);
	}

	@Test
	public void sklepKupujeGdyStarczaMonetINieWiecejNizMaksimum() {
		doMenu();
		dotknij(widok.widok.menuPrzyciskRect[1]);
		dotknij(widok.pola.poleSwiat[1][1]);
		// In the level list the pause button opens the shop, stan 8.
		dotknij(widok.widok.przyciskPauza);
		assertEquals(8, widok.widok.stan);

		// ulepszenie 2 (druga komorka pierwszego rzedu) kosztuje 70 na poziomie 1
		widok.postep.kasa = 100;
		dotknij(widok.pola.poleSklep[2][1]);
		// Buying with 100 coins leaves 100 - 70 = 30, raises upgradeLevel[2] from 1 to 2 and saves
		// both.
		assertEquals(2, widok.postep.upgradeLevel[2]);
		assertEquals(30, widok.postep.kasa);
		SharedPreferences zapis = start.getSharedPreferences("Ustawienia", 0);
		assertEquals(2, zapis.getInt("upgrade/2", -1));
		assertEquals(30, zapis.getInt("kasa", -1));

		// za malo monet: nic sie nie dzieje
		dotknij(widok.pola.poleSklep[2][1]);
		assertEquals(2, widok.postep.upgradeLevel[2]);
		assertEquals(30, widok.postep.kasa);

		// na maksimum nic sie nie dzieje, nawet z monetami
		widok.postep.upgradeLevel[2] = widok.postep.maxUpgrade[2];
		widok.postep.kasa = 5000;
		dotknij(widok.pola.poleSklep[2][1]);
		// Setting the level to maxUpgrade[2] and expecting 3 means that maximum is 3; the 5000
		// coins stay untouched.
		assertEquals(3, widok.postep.upgradeLevel[2]);
		assertEquals(5000, widok.postep.kasa);

		// wstecz from the shop returns to the level list with pause off.
		wstecz();
		assertEquals(5, widok.widok.stan);
		assertFalse(widok.pauza);
	}
}
