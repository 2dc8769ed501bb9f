package com.renteno.beatrocket;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

public class GLsurfaceView extends GLSurfaceView {

	private boolean przyciskPuszczony;
	public boolean pauza, instrukcja;
	public double czasStart, czasPauza;

	public static long zegarGry = 0L, ostatniCzasKlatki;
	Resources res = getResources();

	public boolean liczCzasyKlatki;
	public float xdpi;

	public Context context;
	GameWorld gameWorld;
	GameWorld.EfektDynamiki efektDynamiki;
	PostepGracza postep;
	public Sound sound;
	Widok widok;
	TrybyGry trybyGry;
	Nazwa nazwa;
	Test test = new Test();
	Boss[] boss;
	Pocisk[] pocisk;
	Rakieta rakieta;
	boolean zaladowane;
	public Handler mHandler;

	static class Test
	{
		public static boolean perspektywa = false;
		boolean krotkaPlansza = false;
		boolean blokowaniePlansz = false;
		boolean sterowanieFlappy = false;
		public boolean nieRysujHud = false;
		public boolean kameraZaStatkiem = false;
	}


	public void pokazEkran(int widokID)
	{
		if (widokID == 0
				|| 	widokID == 4
				|| 	widokID == 5
				|| 	widokID == 6
				|| 	widokID == 7
				)
		{
			sound.zatrzymajMuzke(1);
			sound.zagrajMuzke(0);
			pauza = false;
		}

		if (widokID == 4) {

			pokazEkranPauzy(false);

			if (gameWorld.wygrales && !gameWorld.przegrales) {


				// Stars come from remaining life, with strict comparisons. With zycieMax 90, zycie
				// 61 gives 3, 60 gives 2 and 30 gives 1.
				if (gameWorld.zycie > gameWorld.zycieMax * (2f / 3))
					postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, 3);
				else if (gameWorld.zycie > gameWorld.zycieMax * (1f / 3))
					postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, 2);
				else postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, 1);

			}

			else
			{
				if (trybyGry.aktualnyTryb == 0)
				{
                    int max = gameWorld.wynik();
                    // Only results above 3 are written here, so this path never overwrites with 1
                    // to 3.
                    if (max > 3)
                        postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, max);
				}

				if (trybyGry.aktualnyTryb == 1) {
					postep.zapiszWynikSurvival(gameWorld.wybranyLVL, postep.punkty);
				}
			}


		}


		if (widokID == 3)
		{
			czasStart = ostatniCzasKlatki;
			sound.swist = 0;
		}

		if (widokID == 0)
		{

			AdsUtils.bannerMove(10, 14, mHandler);
			bannerShow();
		}


		if (widokID == 5 || widokID == 6)
		{
			AdsUtils.bannerMove(12, 14, mHandler);
			bannerShow();
		}

		if (widokID == 1
				|| widokID == 8)
		{
			AdsUtils.bannerHide(mHandler);

		}



		// The state is set last, after the music, scores and banners for the new screen are
		// handled.
		widok.stan = widokID;



	}

	public void pokazEkranPauzy(boolean byloKlikniecie) {
		sound.zatrzymajMuzke(1);

		czasPauza = ostatniCzasKlatki;
		czasStart = ostatniCzasKlatki;
		sound.swist = 0;
		pauza = true;
		postep.zapiszKase();

		if (byloKlikniecie) {
			AdsUtils.bannerMove(12, 14, mHandler);
			bannerShow();
		}

        int pkt = gameWorld.wynik();
        if (pkt > 3)
            postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, pkt);

		if (App.debugLogs) Log.i("BR","pauza jest");
	}

	void odpauzuj() {
		float margX = (int) (GLrenderer.ratioX * 32) * 2;
		if (margX < xdpi / 3) {
			int marg = (int) xdpi / 6;
		}

		pauza = false;
		// Shifting every start time by the pause length keeps elapsed-time checks blind to the
		// pause. Paused at 10000 and resumed at 13000 gives 3000, so a startGry of 2000 becomes
		// 5000.
		double czasPauzy = ostatniCzasKlatki - czasPauza;

		gameWorld.uderzenieStart += czasPauzy;
		efektDynamiki.start += czasPauzy;
		gameWorld.spowolnienieStart += czasPauzy;

		gameWorld.startGry += czasPauzy;
		gameWorld.bumStart += czasPauzy;
		gameWorld.pociskStart += czasPauzy;
		gameWorld.monetaStart += czasPauzy;

		widok.perspektywaStart += czasPauzy;
        gameWorld.taktStart += 0.0;
        gameWorld.niezderanieCzas += 0.0;


		if (widok.stan == 2)
			sound.zagrajMuzke(1);

		AdsUtils.bannerHide(mHandler);

		if (App.debugLogs) Log.i("BR", "pauzy nie ma");
	}


	public void backKeyPressed() {

		if (App.debugLogs) Log.e("BR!", "backKeyPressed");

		// Order matters: the mode overlay and the instructions close before back exits from the
		// menu.
		if (widok.stan == 0 && trybyGry.widac) {
			trybyGry.widac = false;
		} else if (widok.stan == 0 && instrukcja) {
			instrukcja = false;
		} else if (widok.stan == 2 && zaladowane) {
			// In-game back toggles pause only once loading is done.
			if (!pauza)
				pokazEkranPauzy(true);
			else
				odpauzuj();
		} else if (widok.stan == 0) {
			System.exit(0);
		} else if (widok.stan == 4) {
			widok.stan = 0;
		} else if (widok.stan == 5) {
			pokazEkran(6);
		} else if (widok.stan == 6 || widok.stan == 7) {
			pokazEkran(0);
		} else if (widok.stan == 8) {
			pokazEkran(5);
		} else if (widok.stan == 9) {
			pokazEkran(4);
		}
	}


	void pierwszyLoading(final Context con) {

		// Runs off the UI thread. The view change is posted to Start.handler because views must be
		// touched on the UI thread.
		Thread thread = new Thread() {
			@Override
			public void run() {
				LogUtils.warning("pierwszyLoading start");

				postep.wczytajGre();

                ProcentLadowanie = 50;

                ProcentLadowanie = 90;

                ProcentLadowanie = 100;

				nazwa.poziom = res.getString(R.string.poziom);
				nazwa.koniec_gry = res.getString(R.string.koniec_gry);
				nazwa.dotknij = res.getString(R.string.dotknij);
				nazwa.tytul = res.getString(R.string.app_name);
				nazwa.on = res.getString(R.string.on);
				nazwa.off = res.getString(R.string.off);
				nazwa.music = res.getString(R.string.music);
				nazwa.sound = res.getString(R.string.sound);

				for (int i = 0; i <= 7; i++)
				nazwa.pauza[i] = res.getString(R.string.pauza00+i);

				for (int i = 1; i <= 4; i++)
					nazwa.menu[i] = res.getString(R.string.menu1+i-1);


				Assets.pierwszyLoadingOK = true;

				LogUtils.warning("pierwszyLoadingOK");


				Start.handler.post(new Runnable() {
					@Override
					public void run()
					{
						
						Start.firstLoadingImageView.setVisibility(GONE);
					}
				});


			}
		};
		thread.start();


	}


	public void perspektywa() {

		// Pushes a matrix on every call, so the caller must pop it once.
		GLES10.glPushMatrix();

		if (Test.perspektywa) {
			// Translating out and back makes the 35 degree Y rotation pivot at the rocket's start
			// x.
			GLES10.glTranslatef(rakieta.startX, 0, 0);
			GLES10.glRotatef(35, 0, 1, 0);
			GLES10.glTranslatef(-rakieta.startX, 0, 0);
		}
	}


	public void efektStroboskop() {
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

		float a;
		double kat;

		if (efektDynamiki.dziala && widok.stan == 2 && !pauza) {
			if (efektDynamiki.id == 13) {
				// Flash only in the first 1/16 of each half beat, with the angle making one full
				// sine turn across that window. With taktDlugosc 800, zegarGry 412 gives 12 % 50 =
				// 12 and an angle of 86.4 degrees.
				if (zegarGry % (gameWorld.taktDlugosc / 2) < gameWorld.taktDlugosc / 16) {
					kat = (float) (zegarGry % (gameWorld.taktDlugosc / 16))
							/ (gameWorld.taktDlugosc / 16) * 360;


					// Maps the sine to an alpha in 0..1.
					a = (float) (Math.sin(Math.toRadians(kat)) + 1) / 2 + 0;

					if (liczCzasyKlatki && App.debugLogs) Log.i("br", "scale " + a);

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}


			if (efektDynamiki.id == 14) {
				if (zegarGry % (gameWorld.taktDlugosc / 4) < gameWorld.taktDlugosc / 32) {
					kat = (float) (zegarGry % (gameWorld.taktDlugosc / 32))
							/ (gameWorld.taktDlugosc / 32) * 360;
					a = (float) (Math.sin(Math.toRadians(kat)) + 1) / 2 + 0;


					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}
			if (efektDynamiki.id == 15) {
				if (zegarGry % (gameWorld.taktDlugosc / 8) < gameWorld.taktDlugosc / 32) {
					kat = (float) (zegarGry % (gameWorld.taktDlugosc / 32))
							/ (gameWorld.taktDlugosc / 32) * 360;
					a = (float) (Math.cos(Math.toRadians(kat)) + 1) / 2 + 0;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			long c = (long) (gameWorld.taktDlugosc / 1);
			if (efektDynamiki.id == 16) {
				if (zegarGry % c <= c) {
					a = (float) (zegarGry % c)
							/ c * 360;
					// Dividing by 3 caps alpha at 2/3. Ids 18 to 21 divide by 4, which caps it at
					// 0.5.
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 3 + 0;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			if (efektDynamiki.id == 17) {
				if (zegarGry % c <= c) {
					a = (float) (zegarGry % c)
							/ c * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 3 + 0;

					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole2.drawBitmap(GLrenderer.tloRect);
				}
			}

			c = (long) (gameWorld.taktDlugosc * 2);
			if (efektDynamiki.id == 18) {
				if (zegarGry % c <= c) {
					a = (float) (zegarGry % c)
							/ c * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4 + 0;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			if (efektDynamiki.id == 19) {
				if (zegarGry % c <= c) {
					a = (float) (zegarGry % c)
							/ c * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4 + 0;

					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole2.drawBitmap(GLrenderer.tloRect);
				}
			}

			// Dividing by 0.125 makes one cycle last eight beats.
			c = (long) (gameWorld.taktDlugosc / 0.125f);
			if (efektDynamiki.id == 20) {
				if (zegarGry % c <= c) {
					a = (float) (zegarGry % c)
							/ c * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4 + 0;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			if (efektDynamiki.id == 21) {
				if (zegarGry % c <= c) {
					a = (float) (zegarGry % c)
							/ c * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4 + 0;

					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole2.drawBitmap(GLrenderer.tloRect);
				}
			}


			// Resets the tint so later draws are not coloured by the overlay.
			GLES10.glColor4f(1f, 1f, 1f, 1f);
		}
	}


	class Boss {
		int typ;
		public int klatkaID, klatkaMAX;
		float x, y, dx, dy;
		RectF rect;
		boolean rysuj;
		int zycie, zycieMax;

		Sprite[] sprite = new Sprite[10];

		long animCzas, animStart, animBuffStart, animBuffCzas;
		boolean widac, flagaBuffowaniaMocy;

		public void ustawXY() {
			// Centres rect on x, y. A 40x20 rect at (100, 50) gets a top-left corner of (80, 40).
			rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
		}

	}


	public void updateBossa() {

		boolean rysuj = true;

		// boss jest rysowany tylko na poziomie 10 poza trybem survival
		if (gameWorld.wybranyLVL == 10) {
			if (trybyGry.aktualnyTryb == 1)
				rysuj = false;
		} else {
			rysuj = false;
		}


		boss[1].rysuj = rysuj;

	}


	public void rysujPociski() {
		// Bullets are indexed from 1 to iloscPociskow inclusive, so the array must be longer than
		// iloscPociskow.
		for (int i = 1; i <= gameWorld.iloscPociskow; i++) {
			if (pocisk[i].widac) {
				pocisk[i].ustawXY();

				przesuniecieWperspektywie(pocisk[i].x);


				GLrenderer.transformacjaSprite(pocisk[i].rect);

				int metoda = pocisk[i].typ;

				// Types below 11 share sprite 0, spin by (x+y)%360 and use additive-style
				// blending, which is restored after the draw.
				if (pocisk[i].typ < 11) {
					float a = (pocisk[i].x + pocisk[i].y) % 360;

					metoda = 0;
					GLES10.glRotatef(a, 0, 0, 1);
					GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
				}


				if (pocisk[i].typ >= 11) {
					GLES10.glRotatef(180, 0, 0, 1);
				}


				Assets.pocisk[metoda].drawBitmap();


				if (pocisk[i].typ < 11)
				{
					GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
				}

				// Two pops for every visible bullet. The stack stays balanced only if the
				// transform calls above push exactly two matrices.
				GLES10.glPopMatrix();

				GLES10.glPopMatrix();
			}
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (App.debugLogs) Log.e("BRP!", "onKeyDown keyCode " + keyCode);


		if (keyCode == KeyEvent.KEYCODE_SPACE
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {


			gameWorld.lecB = true;


			return true;
		}


		if (keyCode == KeyEvent.KEYCODE_C) {
            gameWorld.lecB = true;
			widok.perspektywaID++;

			// Cycles perspektywaID through 1..perspektywaMax.
			if (widok.perspektywaID > widok.perspektywaMax)
				widok.perspektywaID = 1;
			gameWorld.spowolnienie -= 0.2f;
			// Drops the slowdown by 0.2 per press and wraps it to 2 once it goes below zero.
			if (gameWorld.spowolnienie < 0) gameWorld.spowolnienie = 2f;

			test.nieRysujHud = !test.nieRysujHud;
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			gameWorld.niezderanieCzas -= 5000;
			// Each press moves the start 5 s back. More than 30 s elapsed resets to now at level
			// 0, more than 10 s raises level 0 to 1, and more than 20 s raises 1 to 2, possibly
			// both in one press.
			if (zegarGry - gameWorld.niezderanieCzas > 30000) {
				gameWorld.niezderanieCzas = zegarGry;
				gameWorld.niezderzaniePoziom = 0;
			}
			if (zegarGry - gameWorld.niezderanieCzas > 10000) {
				if (gameWorld.niezderzaniePoziom == 0)
					gameWorld.niezderzaniePoziom++;
			}
			if (zegarGry - gameWorld.niezderanieCzas > 20000) {
				if (gameWorld.niezderzaniePoziom == 1)
					gameWorld.niezderzaniePoziom++;
			}
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_R) {
			sound.music[1].seekTo(0);
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_A) {
			sound.music[1].seekTo(0);
			return true;
		}


		return super.onKeyDown(keyCode, msg);

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {


		if (App.debugLogs) Log.e("BR!P", "onKeyUp keyCode " + keyCode);
		// Any key release stops thrust.
		przyciskPuszczony = true;
		gameWorld.lecB = false;

		return super.onKeyUp(keyCode, event);
	}




    private void bannerShow() {
        // A canvas width of 320 or less selects the small banner.
        boolean smallBanner = GLrenderer.mCanvasWidth <= 320;

        AdsUtils.bannerShow(mHandler, smallBanner);

    }

    public void interstitialShow(int stanPoZamknieciu) {

        AdsUtils.stanPoZamknieciu = stanPoZamknieciu;

        if (AdsUtils.interstitialIsLoaded()) {
            AdsUtils.interstitialShow(SystemUtils.getActivity(context));
        } else {
            // With no ad loaded, the close handler runs at once so the flow continues as if the ad
            // had been closed.
            onAdClosed(stanPoZamknieciu);
        }
    }

    float ProcentLadowanie;

}
