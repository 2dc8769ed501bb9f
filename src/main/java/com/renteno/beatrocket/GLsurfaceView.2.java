package com.renteno.beatrocket;

import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.Log;
import java.util.Random;

public class GLsurfaceView extends GLSurfaceView {

    Widok widok;

    Boss[] boss;

    public double czasStart;
    public static long ostatniCzasKlatki;
    float ProcentLadowanie;
    int punkty;
    GameWorld gameWorld;
    GameWorld.EfektDynamiki efektDynamiki;
    Rakieta rakieta;
    Pocisk[] pocisk;
    Blast blast;
    boolean zaladowane;
    Random generator;
    public Sound sound;
    PostepGracza postep;

    static class Test {
        public static boolean perspektywa;
        public boolean kameraZaStatkiem, nieRysujHud;
        boolean krotkaPlansza = false, blokowaniePlansz = false, sterowanieFlappy = false;
    }

    Test test = new Test();
    DaneAudio daneAudio = new DaneAudio();
    static PrzeszkodyKontener przeszkodyKontener = new PrzeszkodyKontener(60);
    TrybyGry trybyGry;


    /**
     * Resets the game state and loads the selected level on a background thread.
     */
    public void doStart() {
        // Loading runs on a new thread so the caller is not blocked. zaladowane is cleared first
        // and set true only after every field below is reset, so it marks a finished load.
        new Thread() {
            public void run() {
                LogUtils.warning("doStart()\tzaladowane = false");
                long mAvailableMemory = SystemUtils.memoryInfoGetAvailableMemory();
                if (App.debugLogs)
                    Log.i("BR", "Ilosc pamieci po wczytaniu: " + (mAvailableMemory / 1024 / 1024));
                zaladowane = false;
                sound.zatrzymajMuzke(0);
                przeszkodyKontener.tloRozgrywkiDoWczytania = true;
                czasStart = ostatniCzasKlatki;
                trybyGry.widac = false;
                pokazEkran(1);
                odpauzuj();
                ProcentLadowanie = 0;
                gameWorld.przegrales = false;
                gameWorld.wygrales = false;
                gameWorld.biezaceTlo = 0;

                gameWorld.bpm = daneAudio.bpm[gameWorld.wybranySWIAT][gameWorld.wybranyLVL];
                // Length of one four-beat bar in ms. For example, 120 bpm gives 60000 / 120 * 4 =
                // 2000.
                gameWorld.taktDlugosc = (60000F / gameWorld.bpm) * 4;
                // This is a quarter of a bar (500 ms at 120 bpm). The next line gives 7.75 bars
                // (15500 ms).
                widok.dlugoscZmiany = (gameWorld.taktDlugosc * 2) / 8;
                widok.dlugoscUtrwalona = (gameWorld.taktDlugosc * 7.75);



                if (trybyGry.aktualnyTryb == 0) {
                    // Upgrade level 0 gives 60 life, and level 2 gives 130.
                    gameWorld.zycieMax = postep.upgradeLevel[1] * 35 + 60;
                    // At 120 bpm this gives 220 / 550 = 0.4.
                    rakieta.predkosc = ((gameWorld.bpm + 100) / 550f);

                    // Levels 1 to 3 shorten the bullet time from 4 bars to 1 bar. Any other level
                    // keeps the earlier value.
                    if (postep.upgradeLevel[5] == 1) gameWorld.pociskDlugosc = gameWorld.taktDlugosc * 4;
                    else if (postep.upgradeLevel[5] == 2)
                        gameWorld.pociskDlugosc = gameWorld.taktDlugosc * 2;
                    else if (postep.upgradeLevel[5] == 3)
                        gameWorld.pociskDlugosc = gameWorld.taktDlugosc * 1;

                    if (postep.upgradeLevel[4] != 0)
                        rakieta.dzialkoFlaga = true;
                    else rakieta.dzialkoFlaga = false;
                    blast.ilosc = postep.upgradeLevel[3];

                    // Level 1 gives lift 0.0035, fall 0.005 and max 0.9. Level 3 gives 0.0055,
                    // 0.006 and 0.6.
                    float up2 = postep.upgradeLevel[2] - 1;
                    rakieta.przyspieszeniePodnoszenia = up2 * 0.001f + 0.0035f;
                    rakieta.przyspieszenieSpadania = up2 * 0.0005f + 0.005f;
                    rakieta.przyspieszenieMax = 0.9f - up2 * 0.15f;

                } else if (trybyGry.aktualnyTryb == 1) {
                    gameWorld.zycieMax = 50;
                    rakieta.predkosc = rakieta.predkoscMin;
                    postep.punkty = 0;
                    // The world is set after bpm was read above, so the bar length comes from the
                    // earlier world. The loads below use world 1.
                    gameWorld.wybranySWIAT = 1;
                }

                gameWorld.zycie = (int) gameWorld.zycieMax;

                rakieta.startX = (rakieta.rect.width() / 2) + (150 * GLrenderer.ratioX);
                rakieta.x = rakieta.startX;
                rakieta.y = GLrenderer.mCanvasHeight / 2;
                rakieta.dy = -rakieta.przyspieszenieMax / 1;
                rakieta.ogienDlugosc = 1;
                // An eighth of a bar is split across the flame frames. At 2000 ms that is 250 ms
                // divided by ogienKlatkaMAX.
                rakieta.ogienAnimCzas = (long) (gameWorld.taktDlugosc / 8) / rakieta.ogienKlatkaMAX;
                rakieta.powiekszenieFlaga = false;
                rakieta.oslonaFlaga = false;

                // Obstacle slots are used from index 1, so index 0 is not cleared.
                for (int i = 1; i <= 60; i++) // kasuj wszystkie przeszkody na ekranie
                    przeszkodyKontener.przeszkoda[i].widac = false;

                GLrenderer.tloX = 0;
                przeszkodyKontener.licznikPrzeszkod = 1;
                gameWorld.ostatniaPrzeszkodaID = 0;
                gameWorld.bumLicznik = 1;
                gameWorld.bumDlugosc = gameWorld.taktDlugosc / 2;
                gameWorld.poprzedniPrzesmykY = 3000;

                gameWorld.pattern = daneAudio.wczytajPattern(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                gameWorld.ilePaternow = ileZapelnionych(gameWorld.pattern);
                gameWorld.ktoryPattern = 0;

                if (test.krotkaPlansza) gameWorld.ilePaternow = 10;

                if (trybyGry.aktualnyTryb == 0) {
                    int iloscPrzeszkodWPatternie = gameWorld.wybranyLVL * 2 + 30;
                    // For example, 2000 ms * 40 patterns / (5 * 2 + 30) gives one coin every 2000
                    // ms at level 5.
                    gameWorld.monetaCzas = (long) (((gameWorld.taktDlugosc * gameWorld.ilePaternow) / iloscPrzeszkodWPatternie));
                    gameWorld.monetaWartosc = gameWorld.wybranySWIAT;
                }
                przeszkodyKontener.mocPrzeciwnkikow = gameWorld.wybranySWIAT + (gameWorld.wybranyLVL / 10f);

                gameWorld.bumy = daneAudio.wczytajBumy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);

                efektDynamiki.rodzaje = daneAudio.wczytajEfektyDynamiki(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                efektDynamiki.momenty = daneAudio.wczytajmomentyED(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                // licznik counts from 1, so the first effect id is rodzaje[0].
                efektDynamiki.licznik = 1;
                efektDynamiki.id = efektDynamiki.rodzaje[efektDynamiki.licznik - 1];
                gameWorld.spowolnienieCzasTrwania = gameWorld.taktDlugosc * 2;
                gameWorld.spowolnienie = 1;

                if (gameWorld.wybranyLVL == 10 && trybyGry.aktualnyTryb != 1) {
                    boss[1].x = GLrenderer.mCanvasWidth * 0.85f;
                    if (test.perspektywa) boss[1].x = GLrenderer.mCanvasWidth * 1.65f;
                    boss[1].y = GLrenderer.mCanvasHeight / 2;
                    // World 1 gives the boss 100 life, and world 3 gives 500.
                    boss[1].zycieMax = gameWorld.wybranySWIAT * 200 - 100;
                    boss[1].zycie = boss[1].zycieMax;
                }

                for (int i = 1; i <= gameWorld.iloscPociskow; i++) // kasuj wszystkie pociski na ekranie
                    pocisk[i].widac = false;

                widok.dotknijCzekaj = true;
                widok.dotknijPokaz = false;
                zaladowane = true;

                LogUtils.warning("doStart()\tzaladowane ok!");
            }

            private RectF przesunLosowo(RectF rect) {
                float x, y;
                x = (generator.nextInt(10) - 5) * GLrenderer.ratio;
                y = (generator.nextInt(10) - 5) * GLrenderer.ratio;
                rect.left += x;
                rect.right += x;
                rect.top += y;
                rect.bottom += y;
                return rect;
            }

            private int ileZapelnionych(String[] tablica) {
                for (int i = 0; i < tablica.length - 1; i++)
                    if (tablica[i] == null) return i - 1;
                return 0;
            }

        }.start();
    }

}
