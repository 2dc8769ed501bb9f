/*
 * Runs the game's OpenGL ES 1.0 frames on the GL thread. onSurfaceChanged records the window size
 * and the scale against a 1280 x 720 design. It also sets a perspective projection whose z = 0
 * plane fills the screen and, on its first call, starts loading assets. After that, every
 * onDrawFrame advances game logic, applies timed state changes, places the camera so that one unit
 * is one pixel with y pointing down, and draws either the splash or the screen chosen by
 * widok.stan. Sprites are placed by pushing a matrix that maps their -1..1 square onto a RectF.
 */
package com.renteno.beatrocket;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Petla klatek gry: pierwsze ladowanie, zegar i przejscia stanow (odliczanie -> gra -> po grze ->
 * wynik) oraz rysowanie kazdego ekranu. Rozmiary projektu to 1280 x 720 razy ratioX/ratioY.
 */
public class GLrenderer implements GLSurfaceView.Renderer {

	/**
	 * Window size in pixels. ratioX and ratioY scale the 1280 x 720 design per axis and ratio is
	 * the smaller of the two: 2340 x 1080 gives ratioX 1.83, ratioY 1.5 and ratio 1.5.
	 */
	public static int mCanvasWidth, mCanvasHeight;
	public static float ratio = 1, ratioX = 1, ratioY = 1;
	/**
	 * Przesuniecie tla w jednostkach sprite'a (kwadrat -1..1 ma szerokosc 2), w (-2, 0].
	 */
	public static float tloX;

	public static RectF tloRect, tloRect2, ikonaSluchawkiR, oslonaRect, blastR, flashR, piorunR, gwiazdkaR,
			gwiazdkaMalaR, kasaR, pasekzyciaR, pasekPrzedzialR, wskaznikProgresR, ikonaDotknijR;

	/**
	 * Czas pauzy po grze (stan 3), zanim pokaze sie wynik (stan 4).
	 */
	static final long CZAS_PO_GRZE = 3000;
	/**
	 * Dlugosc odliczania przed gra (stan 1).
	 */
	static final long CZAS_ODLICZANIA = 3000;

	private GLsurfaceView view;
	private Context context;
	/**
	 * Set on the first onSurfaceChanged before loading, so later size changes only redo the
	 * viewport and projection. onDrawFrame draws nothing until it is set.
	 */
	private boolean zaladowany = false;
	/**
	 * Makes view.pierwszyLoading run once, on the first frame after Assets.assetsLoaded becomes
	 * true.
	 */
	private boolean pierwszyLoadingWywolany = false;
	/**
	 * Scratch rectangle reused by several draws each frame, so nothing is allocated per frame; all
	 * its uses are reached from onDrawFrame.
	 */
	private RectF rect = new RectF();

	public GLrenderer(GLsurfaceView view, Context context) {
		this.view = view;
		this.context = context;
	}

	/**
	 * Rozmiar okna aktywnosci; zmienia sie, gdy paski systemowe znikna.
	 */
	public static void updateCanvasSize(Activity activity) {
		Point rozmiar = SystemUtils.getWindowResolution(activity);
		ustawRozmiar(rozmiar.x, rozmiar.y);
	}

	private static void ustawRozmiar(int szerokosc, int wysokosc) {
		// Zero or negative sizes are ignored and the previous values stay, since they would give
		// zero ratios.
		if (szerokosc <= 0 || wysokosc <= 0) return;
		mCanvasWidth = szerokosc;
		mCanvasHeight = wysokosc;
		ratioX = szerokosc / 1280f;
		ratioY = wysokosc / 720f;
		ratio = Math.min(ratioX, ratioY);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Flat 2D drawing needs no depth test, so draw order decides what is on top. Culling is
		// off because the camera flips y, which reverses the winding of every quad.
		GLES10.glDisable(GLES10.GL_DEPTH_TEST);
		GLES10.glDisable(GLES10.GL_CULL_FACE);
		GLES10.glEnable(GLES10.GL_TEXTURE_2D);
		GLES10.glEnable(GLES10.GL_BLEND);
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glShadeModel(GLES10.GL_SMOOTH);
		GLES10.glClearColor(0f, 0f, 0f, 1f);
		GLES10.glHint(GLES10.GL_PERSPECTIVE_CORRECTION_HINT, GLES10.GL_NICEST);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		ustawRozmiar(width, height);
		GLES10.glViewport(0, 0, width, height);

		// rzut perspektywiczny, w ktorym plaszczyzna z = 0 wypelnia caly ekran
		float blisko = 10f;
		float gora = blisko * (float) Math.tan(Math.toRadians(view.widok.kameraFOV / 2));
		float proporcja = (float) width / height;
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		// Left and right use the width/height aspect, so one pixel is one unit on both axes at z =
		// 0.
		GLES10.glFrustumf(-gora * proporcja, gora * proporcja, -gora, gora, blisko, odlegloscKamery() * 4);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
		GLES10.glLoadIdentity();

		// Runs after ustawRozmiar above, because InitPrzyciskiRect reads mCanvasWidth. It runs
		// here, on the GL thread with a current context, so GL resources can be created.
		if (!zaladowany) {
			zaladowany = true;
			Assets.LoadSplashAssets(context);
			Assets.createTextFonts(context);
			Assets.loadTextFonts();
			view.widok.InitPrzyciskiRect(mCanvasWidth, view);
			view.trybyGry.init();
			view.blast.updateSize();
			Assets.LoadAssets(context, view);
		}
	}

	// z tej odleglosci kamera z katem kameraFOV widzi dokladnie wysokosc ekranu
	private float odlegloscKamery() {
		// At d = (H/2) / tan(fov/2), the view's half-height is exactly H/2. Example: H 1080 and
		// fov 60 give about 935, so far is about 3741.
		return (mCanvasHeight / 2f) / (float) Math.tan(Math.toRadians(view.widok.kameraFOV / 2));
	}

	// kamera: y w dol, (0,0) w lewym gornym rogu ekranu na plaszczyznie z = 0
	private void ustawKamere() {
		// Vertices are translated first, then y is flipped. Screen point (0, 0) goes to (-W/2,
		// H/2, -d), the top-left corner, and (W, H) goes to the bottom-right.
		GLES10.glLoadIdentity();
		GLES10.glScalef(1, -1, 1);
		GLES10.glTranslatef(-mCanvasWidth / 2f, -mCanvasHeight / 2f, -odlegloscKamery());
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!zaladowany) return;
		if (Assets.assetsLoaded && !pierwszyLoadingWywolany) {
			pierwszyLoadingWywolany = true;
			view.pierwszyLoading(context);
		}

		// Logic and state changes run before drawing, so each frame shows the state just computed.
		view.gameWorld.updateLogic(view);
		aktualizujStan();

		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
		ustawKamere();
		// Blend mode and color are reset each frame, because text and sprite code change them.
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glColor4f(1f, 1f, 1f, 1f);

		GLsurfaceView.Widok widok = view.widok;
		// The splash covers loading and, in the menu, the time before ostrzezenieObejrzane is set.
		if (!Assets.assetsLoaded || !Assets.pierwszyLoadingOK || (widok.stan == widok.MENU && !widok.ostrzezenieObejrzane)) {
			rysujSplash();
			return;
		}

		// widok.stan is compared with raw numbers here. Any other state is drawn as gameplay only
		// when czyWidacGameplay allows it; otherwise the cleared black screen stays.
		switch (widok.stan) {
			case 0: rysujMenu(); break;
			case 5: rysujListePoziomow(); break;
			case 6: rysujListeSwiatow(); break;
			case 8: rysujSklep(); break;
			default:
				if (widok.czyWidacGameplay()) {
					rysujGre();
					// Reloading the plain camera drops the shake and perspective transforms, so
					// the HUD is drawn flat in screen pixels.
					ustawKamere();
					rysujHud();
				}
		}
	}

	/**
	 * Przejscia stanow liczone co klatke: odliczanie -> gra, kolizje i animacje w grze, pauza po
	 * grze -> wynik.
	 */
	private void aktualizujStan() {
		GameWorld gameWorld = view.gameWorld;
		int stan = view.widok.stan;
		if (stan == view.widok.ODLICZANIE) {
			// Time since czasStart, which the countdown text in rysujHud also reads. The game
			// starts only when loading is done and more than CZAS_ODLICZANIA has passed, so slow
			// loading makes the countdown wait.
			gameWorld.czasPoczatek = (float) (GLsurfaceView.ostatniCzasKlatki - view.czasStart);
			if (view.zaladowane && gameWorld.czasPoczatek > CZAS_ODLICZANIA) view.ustawUruchom();
		}
		if (stan == view.widok.GRA && !view.pauza && view.zaladowane) {
			// Boss logic, collisions and obstacle animation run only while playing, unpaused and
			// loaded, so a pause freezes them.
			view.updateBossa();
			if (gameWorld.wybranyLVL == 10) view.boss[1].ustawXY();
			view.sprawdzKolizje();
			// Obstacle slots run from 1 to MAX_ILOSC_PRZESZKOD inclusive.
			for (int p = 1; p <= PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD; p++) {
				if (PrzeszkodyKontener.przeszkoda[p].widac) PrzeszkodyKontener.przeszkoda[p].animuj();
			}
		}
		// Measured from the same czasStart, so the result screen appears CZAS_PO_GRZE after it was
		// last set.
		if (stan == view.widok.PO_GRZE && GLsurfaceView.ostatniCzasKlatki - view.czasStart > CZAS_PO_GRZE) {
			view.pokazEkran(view.widok.WYNIK);
		}
	}

	// ====================================================== transformacje

	/**
	 * Kladzie kwadrat sprite'a (-1..1) na prostokat; zostawia jedna macierz na stosie, ktora
	 * zdejmuje wolajacy.
	 */
	public static void transformacjaSprite(RectF r) {
		transformacjaSpriteA(r);
		transformacjaSpriteB(r);
	}

	/**
	 * Pierwsza czesc: push i przesuniecie na srodek prostokata, zeby obrot wypadl wokol srodka.
	 */
	public static void transformacjaSpriteA(RectF r) {
		GLES10.glPushMatrix();
		GLES10.glTranslatef(r.centerX(), r.centerY(), 0);
	}

	/**
	 * Druga czesc: skala do rozmiaru prostokata, y odwrocony jak w Sprite.drawBitmap(RectF).
	 */
	public static void transformacjaSpriteB(RectF r) {
		GLES10.glScalef(r.width() / 2, -r.height() / 2, 1);
	}

	/**
	 * Linia lasera dzialka od (x1, y1) do (x2, y2): sprite rozciagniety wzdluz odcinka.
	 */
	public void rysujLinie(int x1, int y1, int x2, int y2, Sprite sprite, float grubosc, PrzeszkodyKontener kontener) {
		// The line is a dlugosc x grubosc rectangle centered on the midpoint. It is rotated
		// between the translate and the scale, so it turns around its center. Angles are taken in
		// screen coordinates with y down: (0, 0) to (100, 100) gives 45 degrees, pointing
		// down-right.
		float dlugosc = CalcHelper.odlegloscMiedzyPunktami(x1, y1, x2, y2);
		kontener.tymczasowyRect.set(0, 0, dlugosc, grubosc);
		kontener.ustawXY(kontener.tymczasowyRect, (x1 + x2) / 2f, (y1 + y2) / 2f);
		transformacjaSpriteA(kontener.tymczasowyRect);
		GLES10.glRotatef((float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1)), 0, 0, 1);
		transformacjaSpriteB(kontener.tymczasowyRect);
		sprite.drawBitmap();
		// Pops the matrix pushed by transformacjaSpriteA.
		GLES10.glPopMatrix();
	}

	// ====================================================== ekrany

	private void tekst(GLText czcionka, String tresc, float x, float y, float[] kolor) {
		// Alpha is always 1; only the first three kolor entries are used.
		czcionka.begin(kolor[0], kolor[1], kolor[2], 1f);
		czcionka.drawC(tresc, x, y);
		czcionka.end();
	}

	private void rysujTlo(Sprite tlo) {
		// A missing background is skipped.
		if (tlo != null) tlo.drawBitmap(tloRect);
	}

	private void rysujSplash() {
		rysujTlo(Assets.tloRozgrywki);
		Assets.ikonaSluchawkiS.drawBitmap(ikonaSluchawkiR);
		float[] kolor = view.widok.kolorCzcionkaSrednia;
		// The loading percent is cut to an integer: 42.7 shows as 42%.
		String napis = view.nazwa.ladowanie + " " + (int) view.ProcentLadowanie + "%";
		// With both flags set, the splash is only showing because the warning has not been seen,
		// so it shows the dotknij text instead of the percent.
		if (Assets.pierwszyLoadingOK && Assets.assetsLoaded) napis = view.nazwa.dotknij;
		tekst(Assets.tekstSredni, napis, mCanvasWidth / 2f, mCanvasHeight * 0.85f, kolor);
	}

	private void rysujMenu() {
		GLsurfaceView.Widok widok = view.widok;
		rysujTlo(Assets.menu);
		tekst(Assets.tekstDuzy, view.nazwa.tytul, mCanvasWidth / 2f, mCanvasHeight * 0.3f, widok.kolorCzcionkaDuza);
		// Only button 1 gets a text label; the others are icons.
		Assets.kwadratMenu.drawBitmap(widok.menuPrzyciskRect[1]);
		tekst(Assets.tekstSredni, view.nazwa.menu[1], widok.menuPrzyciskRect[1].centerX(), widok.menuPrzyciskRect[1].centerY(), widok.kolorCzcionkaSrednia);
		// przycisk dzwieku przygaszony, gdy muzyka i efekty sa wylaczone
		if (!view.sound.dzwiekM && !view.sound.dzwiekS) GLES10.glColor4f(0.4f, 0.4f, 0.4f, 1f);
		Assets.pauzaPrzyciskBitmapa[4].drawBitmap(widok.menuPrzyciskRect[4]);
		// Resetting the color here keeps the dimming on the sound button only.
		GLES10.glColor4f(1f, 1f, 1f, 1f);
		Assets.pauzaPrzyciskBitmapa[7].drawBitmap(widok.menuPrzyciskRect[5]);
		Assets.pauzaPrzyciskBitmapa[8].drawBitmap(widok.menuPrzyciskRect[8]);
	}

	private void rysujListeSwiatow() {
		GLsurfaceView.Widok.Pola pola = view.pola;
		rysujTlo(Assets.tlo[1]);
		for (int i = 1; i <= pola.ileWpoziomieSwiaty; i++) {
			for (int j = 1; j <= pola.ileWpionieSwiaty; j++) {
				RectF pole = pola.poleSwiat[i][j];
				Assets.kwadratSwiat.drawBitmap(pole);
				// Numbers run row by row from 1: with 3 columns, column 2 of row 2 is world 5.
				tekst(Assets.tekstDuzy, "" + ((j - 1) * pola.ileWpoziomieSwiaty + i), pole.centerX(), pole.centerY(), view.widok.kolorCzcionkaDuza);
			}
		}
		Assets.kasujSaveS.drawBitmap(view.widok.przyciskPauza);
	}

	private void rysujListePoziomow() {
		GLsurfaceView.Widok.Pola pola = view.pola;
		PostepGracza postep = view.postep;
		int swiat = view.gameWorld.wybranySWIAT;
		float[] kolor = view.widok.kolorCzcionkaSrednia;
		rysujTlo(Assets.tlo[1]);
		for (int i = 1; i <= pola.ileWpoziomie; i++) {
			for (int j = 1; j <= pola.ileWpionie; j++) {
				RectF pole = pola.poleRect[i][j];
				// Same row-by-row numbering as the world list: with 4 columns, column 1 of row 2
				// is level 5.
				int poziom = (j - 1) * pola.ileWpoziomie + i;
				Assets.podkladkaResult.drawBitmap(pole);
				tekst(Assets.tekstSredni, "" + poziom, pole.centerX(), pole.top + pole.height() * 0.25f, kolor);
				// A level is locked while the star total is below its cost; Start.ustTest unlocks
				// all of them.
				if (!Start.ustTest && postep.iloscGwiazdek < postep.kosztPlansz[swiat][poziom]) {
					// zamkniety: klodka i ile gwiazdek potrzeba
					przeszkodyKontenerXY(gwiazdkaR, pole.centerX(), pole.centerY());
					Assets.locked.drawBitmap(gwiazdkaR);
					tekst(Assets.glText, "" + postep.kosztPlansz[swiat][poziom], pole.centerX(), pole.top + pole.height() * 0.8f, kolor);
					przeszkodyKontenerXY(gwiazdkaMalaR, pole.centerX() + pole.width() * 0.25f, pole.top + pole.height() * 0.8f);
					Assets.gwiazdka.drawBitmap(gwiazdkaMalaR);
				} else if (postep.wynik[swiat][poziom] > 3) {
					tekst(Assets.glText, postep.wynik[swiat][poziom] + "%", pole.centerX(), pole.top + pole.height() * 0.7f, kolor);
				} else {
					for (int g = 1; g <= postep.wynik[swiat][poziom]; g++) {
						// Stars sit at 1/4, 2/4 and 3/4 of the box width.
						przeszkodyKontenerXY(gwiazdkaMalaR, pole.left + pole.width() * g / 4f, pole.top + pole.height() * 0.7f);
						Assets.gwiazdka.drawBitmap(gwiazdkaMalaR);
					}
				}
			}
		}
		Assets.sklepS.drawBitmap(view.widok.przyciskPauza);
		przeszkodyKontenerXY(gwiazdkaMalaR, mCanvasWidth * 0.45f, mCanvasHeight * 0.07f);
		Assets.gwiazdka.drawBitmap(gwiazdkaMalaR);
		tekst(Assets.tekstSredni, "" + postep.iloscGwiazdek, mCanvasWidth * 0.55f, mCanvasHeight * 0.07f, kolor);
	}

	private void rysujSklep() {
		GLsurfaceView.Widok.Pola pola = view.pola;
		PostepGracza postep = view.postep;
		float[] kolor = view.widok.kolorCzcionkaSrednia;
		rysujTlo(Assets.tlo[1]);
		for (int i = 1; i <= pola.ileWpoziomieSklep; i++) {
			for (int j = 1; j <= pola.ileWpionieSklep; j++) {
				RectF pole = pola.poleSklep[i][j];
				int nr = (j - 1) * pola.ileWpoziomieSklep + i;
				int poziom = postep.upgradeLevel[nr];
				Assets.podkladkaResult.drawBitmap(pole);
				// Upgrade 1 shows its sprite for the current level, level 0 included. The others
				// clamp the level to 1..3 to pick an icon.
				Sprite ikona = nr == 1 ? Assets.sprite[poziom][1] : Assets.ikonaUlepszenia[nr][Math.max(1, Math.min(poziom, 3))];
				// Unbought upgrades are drawn dimmed, and the color is reset right after the icon.
				if (poziom == 0) GLES10.glColor4f(0.4f, 0.4f, 0.4f, 1f);
				przeszkodyKontenerXY(gwiazdkaR, pole.centerX(), pole.centerY());
				ikona.drawBitmap(gwiazdkaR);
				GLES10.glColor4f(1f, 1f, 1f, 1f);
				tekst(Assets.glText, poziom + "/" + postep.maxUpgrade[nr], pole.centerX(), pole.top + pole.height() * 0.15f, kolor);
				// A price shows only below the maximum level; it is read at the current level's
				// index.
				if (poziom < postep.maxUpgrade[nr]) {
					String cena = "" + postep.kosztUpgrade[nr][poziom];
					tekst(Assets.glText, cena, pole.centerX(), pole.top + pole.height() * 0.85f, kolor);
					// The coin sits just right of the centered price: center + half the text width
					// + half the coin width.
					przeszkodyKontenerXY(kasaR, pole.centerX() + Assets.glText.getLength(cena) / 2 + kasaR.width() / 2, pole.top + pole.height() * 0.85f);
					Assets.kasaS.drawBitmap(kasaR);
				}
			}
		}
		rysujKase();
	}

	private void rysujKase() {
		String kasa = "" + view.postep.kasa;
		przeszkodyKontenerXY(kasaR, mCanvasWidth * 0.05f, mCanvasHeight * 0.05f);
		Assets.kasaS.drawBitmap(kasaR);
		// The text center is placed so that its left edge is 5 * ratio px right of the coin.
		tekst(Assets.tekstSredni, kasa, kasaR.right + Assets.tekstSredni.getLength(kasa) / 2 + 5 * ratio, kasaR.centerY(), view.widok.kolorCzcionkaSrednia);
	}

	private void przeszkodyKontenerXY(RectF r, float x, float y) {
		GLsurfaceView.przeszkodyKontener.ustawXY(r, x, y);
	}

	/**
	 * Odliczanie, gra, po grze i wynik: tlo, korektor, przeszkody, boss, pociski, rakieta, efekty.
	 * Kazdy push ma tu swoj pop.
	 */
	private void rysujGre() {
		GameWorld gameWorld = view.gameWorld;

		view.trzesienie();
		view.efektDynamiki();
		view.perspektywa();

		// tlo przesuwane o tloX (jednostki sprite'a: polowa szerokosci ekranu)
		Sprite tlo = Assets.tlo[gameWorld.biezaceTlo];
		// tloX in (-2, 0] times W/2 gives an offset in (-W, 0]. Example: tloX -0.5 on a 1920 px
		// screen moves both tloRect and tloRect2 480 px left.
		float przesuniecie = tloX * mCanvasWidth / 2;
		rect.set(tloRect);
		rect.offset(przesuniecie, 0);
		tlo.drawBitmap(rect);
		rect.set(tloRect2);
		rect.offset(przesuniecie, 0);
		tlo.drawBitmap(rect);

		view.rysujGranice();
		view.rysujGranice2();
		GLES10.glColor4f(1f, 1f, 1f, 1f);

		// Depth testing is off, so call order is layer order. The true pass of fading animations
		// is drawn under the objects and the false pass over them.
		view.znikajacAnimacja.rysujZnikajaceAnimacje(true, view);
		rysujPrzeszkody();
		rysujBossa();
		view.rysujPociski();
		view.rysujRakiete();
		view.rysujEfekty();
		view.znikajacAnimacja.rysujZnikajaceAnimacje(false, view);
		view.rysujZnikajacyTekst();
		view.efektStroboskop();

		GLES10.glPopMatrix();//perspektywa
		GLES10.glPopMatrix();//trzesienie
	}

	private void rysujPrzeszkody() {
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		for (int p = 1; p <= PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD; p++) {
			PrzeszkodyKontener.Przeszkoda przeszkoda = PrzeszkodyKontener.przeszkoda[p];
			if (!przeszkoda.widac) continue;
			// Each obstacle's draw is followed by one pop, which matches a matrix pushed by
			// przesuniecieWperspektywie.
			view.przesuniecieWperspektywie(przeszkoda.x);
			przeszkoda.ustawXY();
			obrazekPrzeszkody(przeszkoda).drawBitmap(przeszkoda.rect);
			GLES10.glPopMatrix();
		}
	}

	/**
	 * Typy animowane biora klatke z tablicy, reszta jeden obrazek z jakaPrzeszkoda.
	 */
	private Sprite obrazekPrzeszkody(PrzeszkodyKontener.Przeszkoda przeszkoda) {
		// The frame number is clamped to 1..the frame count for its type: klatkaID 0 gives frame
		// 1, and klatkaID 5 on type 8 gives frame 3.
		int k = Math.max(1, przeszkoda.klatkaID);
		switch (przeszkoda.typ) {
			case 5: return Assets.ufo2[Math.min(k, 2)];
			case 8: return Assets.dziura[Math.min(k, 3)];
			case 9: return Assets.wentyl[Math.min(k, 8)];
			case 10: return Assets.brama[Math.min(k, 4)];
			case 11: return Assets.klucz[Math.min(k, 3)];
			case 14: return Assets.powiekszacz[Math.min(k, 3)];
			case 19: return Assets.statekObcych[Math.min(k, 3)];
			case 22: return Assets.oblok[Math.min(k, 3)];
			case 23: return Assets.oblok2[Math.min(k, 3)];
			case 24:
				// Type 24 on level 10 uses the boss variant of the animation.
				if (view.gameWorld.wybranyLVL == 10) return Assets.statekObcychNamierzaAnimBoss[Math.min(k, 3)];
				return Assets.statekObcychNamierzaAnim[Math.min(k, 3)];
			case 27: return Assets.ufo[Math.min(k, 2)];
			case 28: return Assets.bosshot[Math.min(k, 3)];
			case 29: return Assets.brama2[Math.min(k, 4)];
			case 30: return Assets.powershot[Math.min(k, 3)];
			default: return GLsurfaceView.przeszkodyKontener.jakaPrzeszkoda(przeszkoda.typ);
		}
	}

	private void rysujBossa() {
		// Also called in aktualizujStan during play; here it runs on every gameplay screen, paused
		// or not.
		view.updateBossa();
		GLsurfaceView.Boss boss = view.boss[1];
		if (!boss.rysuj) return;
		boss.ustawXY();
		// klatka 2, gdy boss strzela
		int klatka = GLsurfaceView.zegarGry < boss.animStart ? 2 : 1;
		if (boss.flagaBuffowaniaMocy) {
			// The bluish tint lasts until animBuffStart + animBuffCzas; once that passes, drawing
			// clears the flag.
			if (GLsurfaceView.zegarGry > boss.animBuffStart + boss.animBuffCzas) boss.flagaBuffowaniaMocy = false;
			else GLES10.glColor4f(0.6f, 0.6f, 1f, 1f);
		}
		view.przesuniecieWperspektywie(boss.x);
		// Position and state come from boss[1]; only the sprite set is picked by world, clamped to
		// 1..3.
		view.boss[Math.max(1, Math.min(view.gameWorld.wybranySWIAT, 3))].sprite[klatka].drawBitmap(boss.rect);
		GLES10.glPopMatrix();
		// Resets the color after any tint.
		GLES10.glColor4f(1f, 1f, 1f, 1f);
	}

	/**
	 * Pasek zycia, postep, pauza, blast, kasa i podpowiedz dotyku, potem ekrany odliczania,
	 * pauzy, po grze i wyniku.
	 */
	private void rysujHud() {
		GLsurfaceView.Widok widok = view.widok;
		GameWorld gameWorld = view.gameWorld;
		float[] kolor = widok.kolorCzcionkaSrednia;
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

		if (!view.test.nieRysujHud) {
			Assets.pasekzycia.drawBitmap(pasekzyciaR);
			// The life fraction is clamped to 0..1: 45 of 60 fills 75% of the bar.
			float zycie = Math.max(0, Math.min(1, gameWorld.zycie / gameWorld.zycieMax));
			rect.set(pasekzyciaR.left, pasekzyciaR.top, pasekzyciaR.left + pasekzyciaR.width() * zycie, pasekzyciaR.bottom);
			Assets.pasek.drawBitmap(rect);
			// kreski na 1/3 i 2/3 zycia: granice gwiazdek
			for (int i = 1; i <= 2; i++) {
				przeszkodyKontenerXY(pasekPrzedzialR, pasekzyciaR.left + pasekzyciaR.width() * i / 3f, pasekzyciaR.centerY());
				Assets.pasek2.drawBitmap(pasekPrzedzialR);
			}
			// On level 10, progress is the boss's lost share of life: 300 of 1200 left gives 0.75.
			// On other levels procPatternow gives it.
			float postepGry = gameWorld.wybranyLVL == 10
					? 1f - (float) view.boss[1].zycie / view.boss[1].zycieMax : gameWorld.procPatternow();
			// The marker moves along pasekRect from its left edge by that fraction, clamped to
			// 0..1, and sits below the bar.
			przeszkodyKontenerXY(wskaznikProgresR, GLsurfaceView.pasekRect.left + GLsurfaceView.pasekRect.width() * Math.max(0, Math.min(1, postepGry)),
					GLsurfaceView.pasekRect.bottom + wskaznikProgresR.height());
			// The marker uses upgrade 1's sprite at its current level, at least level 1.
			Assets.sprite[Math.max(1, view.postep.upgradeLevel[1])][1].drawBitmap(wskaznikProgresR);

			Assets.pauzaBitmapa.drawBitmap(widok.przyciskPauza);
			if (view.blast.ilosc > 0) {
				// The icon shows at most three charges; the count label is centered on the icon's
				// top-left corner.
				Assets.ikonaUlepszenia[3][Math.min(view.blast.ilosc, 3)].drawBitmap(widok.blastR);
				tekst(Assets.glText, "" + view.blast.ilosc, widok.blastR.left, widok.blastR.top, kolor);
			}
			rysujKase();
			tekst(Assets.glText, view.nazwa.poziom + gameWorld.wybranyLVL, mCanvasWidth / 2f, pasekzyciaR.top - 20 * ratioY, kolor);
		}

		if (widok.dotknijPokaz && widok.stan == widok.GRA) {
			Assets.ikonaDotknijS.drawBitmap(ikonaDotknijR);
			tekst(Assets.tekstSredni, view.nazwa.dotknij, ikonaDotknijR.centerX(), ikonaDotknijR.bottom, kolor);
		}

		if (widok.stan == widok.ODLICZANIE) {
			// Counts whole seconds of czasPoczatek: 0..999 shows 3 and 2000..2999 shows 1. From
			// 3000 on, while loading is still unfinished, the ladowanie text shows.
			int ile = (int) (CZAS_ODLICZANIA / 1000 - (int) (gameWorld.czasPoczatek / 1000));
			String napis = ile > 0 ? "" + ile : view.nazwa.ladowanie;
			tekst(Assets.tekstDuzy, napis, mCanvasWidth / 2f, mCanvasHeight / 2f, widok.kolorCzcionkaDuza);
		}

		if (widok.stan == widok.GRA && view.pauza) rysujPauze();

		if (widok.stan == widok.PO_GRZE) {
			if (gameWorld.przegrales) tekst(Assets.tekstDuzy, view.nazwa.koniec_gry, mCanvasWidth / 2f, mCanvasHeight / 2f, widok.kolorWarning);
			else rysujGwiazdki(gameWorld.wynik());
		}

		if (widok.stan == widok.WYNIK) rysujWynik();
	}

	private void rysujPauze() {
		GLsurfaceView.Widok widok = view.widok;
		float[] kolor = widok.kolorCzcionkaSrednia;
		// 60% black over the background rectangle dims the game behind the pause buttons.
		GLES10.glColor4f(0f, 0f, 0f, 0.6f);
		Assets.pole.drawBitmap(tloRect);
		GLES10.glColor4f(1f, 1f, 1f, 1f);
		tekst(Assets.tekstDuzy, view.nazwa.pauza[0], mCanvasWidth / 2f, mCanvasHeight * 0.2f, widok.kolorCzcionkaDuza);
		for (int i = 1; i <= 6; i++) {
			Assets.pauzaPrzyciskBitmapa[i].drawBitmap(widok.pauzaPrzyciskRect[i]);
			// Each label sits 15 * ratioY px below its button.
			tekst(Assets.glText, view.nazwa.pauza[i], widok.pauzaPrzyciskRect[i].centerX(), widok.pauzaPrzyciskRect[i].bottom + 15 * ratioY, kolor);
		}
		tekst(Assets.tekstSredni, view.nazwa.pauza[7] + " " + view.gameWorld.wybranyLVL, mCanvasWidth / 2f, mCanvasHeight * 0.32f, kolor);
	}

	private void rysujGwiazdki(int ile) {
		// Results above 3 are not star counts, so nothing is drawn.
		if (ile > 3) return;
		for (int g = 1; g <= ile; g++) {
			// Slots lie at -1.2, 0 and +1.2 star widths from the center. One star uses the left
			// slot, and two use the left and middle slots.
			przeszkodyKontenerXY(gwiazdkaR, mCanvasWidth / 2f + (g - 2) * gwiazdkaR.width() * 1.2f, mCanvasHeight * 0.45f);
			Assets.gwiazdka.drawBitmap(gwiazdkaR);
		}
	}

	private void rysujWynik() {
		GLsurfaceView.Widok widok = view.widok;
		GameWorld gameWorld = view.gameWorld;
		float[] kolor = widok.kolorCzcionkaSrednia;
		// The panel covers 60% of the width and runs from 15% to 95% of the height.
		rect.set(mCanvasWidth * 0.2f, mCanvasHeight * 0.15f, mCanvasWidth * 0.8f, mCanvasHeight * 0.95f);
		Assets.podkladkaResult.drawBitmap(rect);
		tekst(Assets.tekstSredni, view.nazwa.poziom + gameWorld.wybranyLVL, mCanvasWidth / 2f, mCanvasHeight * 0.25f, kolor);
		// Stars come from the saved result for this world and level, not from wynik().
		int wynik = view.postep.wynik[gameWorld.wybranySWIAT][gameWorld.wybranyLVL];
		if (gameWorld.wygrales && !gameWorld.przegrales) rysujGwiazdki(wynik);
		else {
			tekst(Assets.tekstDuzy, view.nazwa.koniec_gry, mCanvasWidth / 2f, mCanvasHeight * 0.4f, widok.kolorWarning);
			tekst(Assets.tekstSredni, gameWorld.wynik() + "%", mCanvasWidth / 2f, mCanvasHeight * 0.55f, kolor);
		}
		// Maps result buttons 1..3 to pause button images 1, 3 and 6; index 0 is unused.
		int[] obrazek = {0, 1, 3, 6};
		for (int i = 1; i <= 3; i++) {
			Assets.pauzaPrzyciskBitmapa[obrazek[i]].drawBitmap(widok.resultatRect[i]);
		}
	}
}
