package com.renteno.beatrocket;

import android.graphics.RectF;
import android.util.Log;

public class GLsurfaceView extends android.opengl.GLSurfaceView {
    boolean LINKIDOMARKETU = true;
    private int szerKolumny;
    Widok widok;
    private RectF[][] przyciskUpgrade;

    /**
     * Shared game clock used to timestamp blast firing and bounces.
     */
    public static long zegarGry = 0;
    public double czasStart;

    Rakieta rakieta;
    /**
     * Static, so every view shares one obstacle container.
     */
    static PrzeszkodyKontener przeszkodyKontener = new PrzeszkodyKontener(60);

    GameWorld gameWorld;

    PostepGracza postep;

    public class Widok {
        public RectF przyciskPauza = new RectF();
        public RectF blastR;
        public RectF[] kolumnaUpgrade = new RectF[5];
        public RectF[] pauzaPrzyciskRect = new RectF[7];
        public RectF[] menuPrzyciskRect = new RectF[9];
        public RectF[] resultatRect = new RectF[8];
        final int MENU = 0;
        final int ODLICZANIE = 1;
        final int GRA = 2;
        final int PO_GRZE = 3;
        final int WYNIK = 4;
        final int WYBOR_LVL = 5;
        final int WYBOR_SWIAT = 6;
        final int WYBOR_SURVIVAL = 7;
        final int SKLEP = 8;
        final int KONIEC_GRY = 9;

        public int stan = MENU;
        boolean ostrzezeniObejrzane = false;
        public boolean dotknijPokaz;
        public boolean dotknijCzekaj;
        public int perspektywaID2;
        public long perspektywaStart;
        protected double dlugoscUtrwalona, dlugoscZmiany;
        float kameraFOV = 45f;
        public int perspektywaID = 3;
        float[] kolorCzcionkaDuza = new float[] {0.5f,0.7f,0.7f};
        float[] kolorCzcionkaSrednia = new float[] {1f,1f,1f};
        float[] kolorGlTekst = new float[] {1f,1f,1f};
        float[] kolorCzcionkaCien = new float[] {0f,0f,0f};
        float[] kolorWarning = new float[] {1f,0.2f,0.2f};

        public int perspektywaMax = 9;

        public boolean czyWidacGameplay() {
            // Relies on the state numbering: ODLICZANIE, GRA, PO_GRZE and WYNIK are 1..4.
            return stan >= 1 && stan <= 4;
        }

        /**
         * Needs GLrenderer canvas size and ratios set and przyciskUpgrade allocated to at least
         * [5][6], since indices 1..4 by 1..5 are filled. Every array here leaves slot 0 unset and
         * starts at 1.
         */
        public void InitPrzyciskiRect(int xPrzyciskuVol, GLsurfaceView view) {
            if (App.debugLogs) Log.e("BR!", "InitPrzyciskiRect");
            {
                int ikonSize = (int) (50 * GLrenderer.ratioY);
                int pauzaStad, pauzaWysoko;
                {
                    // Anchored from the right edge, leaving half the navigation bar width; each
                    // rect is a 2*ikonSize square about its centre.
                    pauzaStad = (int) (GLrenderer.mCanvasWidth - ikonSize - 10 * GLrenderer.ratioY - App.NAVI_BAR_WIDTH / 2);
                    pauzaWysoko = (int) (ikonSize + 10 * GLrenderer.ratioY);
                    przyciskPauza = new RectF(pauzaStad - ikonSize, pauzaWysoko - ikonSize, pauzaStad + ikonSize, pauzaWysoko + ikonSize);

                    // Same x as pause, near the bottom edge.
                    pauzaWysoko = (int) (GLrenderer.mCanvasHeight - ikonSize - 10 * GLrenderer.ratioY);
                    blastR = new RectF(pauzaStad - ikonSize, pauzaWysoko - ikonSize, pauzaStad + ikonSize, pauzaWysoko + ikonSize);
                }
                final float marginesStartX = (int) (8 * GLrenderer.ratioX);
                final float marzA = marginesStartX * 2;
                int startX;
                float startY;
                final float MARGINES_SZER = 55f;
                view.szerKolumny = (GLrenderer.mCanvasWidth - (2 * ikonSize)) / 4;
                startX = (int) (8 * GLrenderer.ratio);
                startY = 157 * GLrenderer.ratioY;
                // Column width is a quarter of the canvas less both side margins, e.g. 1280 wide
                // at ratioX 1 gives (1280 - 16) / 4 = 316.
                view.szerKolumny = (int) ((GLrenderer.mCanvasWidth - 2 * marginesStartX) / 4);

                {
                    for (int x = 1; x <= 4; x++) {
                        for (int y = 1; y <= 5; y++) {
                            // Each button sits flush with its column's right edge, 2*startX
                            // square, centred 55*ratioY apart; at ratio 1, column 1 row 1 is
                            // 300..316 wide and 204..220 high.
                            view.przyciskUpgrade[x][y] = new RectF((int) (view.szerKolumny * x - 2 * startX), (int) (startY + y * MARGINES_SZER * GLrenderer.ratioY - startX),
                                    (int) (view.szerKolumny * x), (int) (startY + y * MARGINES_SZER * GLrenderer.ratioY + startX));
                        }
                        // Must follow the inner loop, because it reads rows 1 and 5 just built;
                        // the column box spans them plus marzA padding.
                        kolumnaUpgrade[x] = new RectF((view.szerKolumny * (x - 1) + marginesStartX), view.przyciskUpgrade[x][1].top - marzA,
                                view.szerKolumny * x, view.przyciskUpgrade[x][5].bottom + marzA);
                    }
                }

                // Half the side of pause and result buttons.
                int rozmiar = (int) (80 * GLrenderer.ratio);
                {
                    int y = (int) (GLrenderer.mCanvasHeight * 0.6f);
                    // Integer division runs first, so centres may be a few pixels left of exact
                    // fifths.
                    int x = GLrenderer.mCanvasWidth / 5 * 1;

                    pauzaPrzyciskRect[1] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    x = GLrenderer.mCanvasWidth / 5 * 3;
                    pauzaPrzyciskRect[3] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    x = GLrenderer.mCanvasWidth / 5 * 4;
                    pauzaPrzyciskRect[4] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    x = GLrenderer.mCanvasWidth / 5 * 2;
                    y = (int) (GLrenderer.mCanvasHeight * 0.5f);
                    pauzaPrzyciskRect[2] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    // Negative inset grows this button by 20*ratio per side; 5 and 6 shrink by the
                    // same amount.
                    pauzaPrzyciskRect[2].inset(-20 * GLrenderer.ratio, -20 * GLrenderer.ratio);

                    y = (int) (GLrenderer.mCanvasHeight * 0.7f);
                    // mCanvasWidth is an integer, so /10 truncates before the float factor: 1285
                    // gives 128 * 3.3 = 422.4, cast to 422.
                    x = (int) (GLrenderer.mCanvasWidth / 10 * 3.3f);
                    pauzaPrzyciskRect[5] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    pauzaPrzyciskRect[5].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                    x = (int) (GLrenderer.mCanvasWidth / 10 * 4.7f);
                    pauzaPrzyciskRect[6] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    pauzaPrzyciskRect[6].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                }

                int y = (int) (GLrenderer.mCanvasHeight * 0.8f);
                int x = GLrenderer.mCanvasWidth / 4 * 1;
                resultatRect[1] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                x = GLrenderer.mCanvasWidth / 4 * 2;
                resultatRect[2] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                x = GLrenderer.mCanvasWidth / 4 * 3;
                resultatRect[3] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);

                {
                    // Shrinks the result rects by 20*ratio per side.
                    resultatRect[1].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                    resultatRect[2].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                    resultatRect[3].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                }

                int odstGora, odstDol;
                {
                    odstGora = (int) (115 * GLrenderer.ratioY);
                    odstDol = (int) (240 * GLrenderer.ratioY);
                    {
                        // Fixed design coordinates scaled per axis.
                        menuPrzyciskRect[1] = new RectF(400 * GLrenderer.ratioX, 460 * GLrenderer.ratioY, 890 * GLrenderer.ratioX,570 * GLrenderer.ratioY);
                    }

                    {
                        menuPrzyciskRect[2] = new RectF(menuPrzyciskRect[1]);
                        // Keeps button 1's size and moves its top-left to a quarter width,
                        // odstGora + odstDol down: 355 at ratioY 1.
                        menuPrzyciskRect[2].offsetTo(GLrenderer.mCanvasWidth * 0.25f, (odstGora * 1) + odstDol);

                        menuPrzyciskRect[3] = new RectF();
                        menuPrzyciskRect[3].offsetTo(GLrenderer.mCanvasWidth * 0.25f, (odstGora * 2) + odstDol);

                        // half the side of the square menu buttons
                        int polowaPrzycisku = (int) (100 * GLrenderer.ratioY);
                        int yDol = (int) (620 * GLrenderer.ratioY);
                        {
                            x = (int) (100 * GLrenderer.ratioX);
                            menuPrzyciskRect[4] = new RectF(x - polowaPrzycisku, yDol - polowaPrzycisku, x + polowaPrzycisku, yDol + polowaPrzycisku);
                            // Placed 100*ratioX to the left of the given volume button x.
                            x = (int) (xPrzyciskuVol - 100 * GLrenderer.ratioX);
                            menuPrzyciskRect[5] = new RectF(x - polowaPrzycisku, yDol - polowaPrzycisku, x + polowaPrzycisku, yDol + polowaPrzycisku);
                        }
                        // Buttons 6 and 7 share button 5's columns, centred at 3 and 5 half-sides
                        // down: 300 and 500 at ratioY 1.
                        menuPrzyciskRect[6] = new RectF(menuPrzyciskRect[5].left, polowaPrzycisku * 3 - polowaPrzycisku, menuPrzyciskRect[5].right, polowaPrzycisku * 3 + polowaPrzycisku);
                        menuPrzyciskRect[7] = new RectF(menuPrzyciskRect[5].left, polowaPrzycisku * 5 - polowaPrzycisku, menuPrzyciskRect[5].right, polowaPrzycisku * 5 + polowaPrzycisku);
                        y = (int) (100 * GLrenderer.ratioY);
                        x = (int) (100 * GLrenderer.ratioX);
                        menuPrzyciskRect[8] = new RectF(x - polowaPrzycisku, y - polowaPrzycisku, x + polowaPrzycisku, y + polowaPrzycisku);
                    }
                }
            }
        }

        public void clearRectFarray(RectF[] kontener) {
            // Every slot, including 0, gets a new empty rect, so rects already held elsewhere keep
            // their values.
            for (int i = 0; i < kontener.length; i++) kontener[i] = new RectF(0, 0, 0, 0);
        }

        public void menuRegisterTouchDown(int id) {
            {
                // Buttons 1..3 always register, 4..7 only when LINKIDOMARKETU is set, and 8
                // always. Reads the outer widok field, not this instance.
                for (int a = 1; a <= 7; a++) {

                    if (a < 4) {
                        registerTouchDown(widok.menuPrzyciskRect[a], id);
                        continue;
                    }
                    if (LINKIDOMARKETU) {
                        registerTouchDown(widok.menuPrzyciskRect[a], id);
                        continue;
                    }
                }
                registerTouchDown(widok.menuPrzyciskRect[8], id);
            }
        }

        public class Pola {
            RectF ramka;
            int ileWpionie = 2;
            int ileWpoziomie = 5;
            private float szer;
            private float wys;
            RectF[][] poleRect = new RectF[35][35];   // {i,k}

            int ileWpoziomieSwiaty = 3;
            int ileWpionieSwiaty = 1;
            RectF[][] poleSwiat = new RectF[5][5];   // {i,k}

            public int ileWpionieSklep = 2;
            public int ileWpoziomieSklep = 3;
            RectF[][] poleSklep = new RectF[4][4];   // {i,k}


            public void init() {
                // ramka takes szer and wys as left by the previous call; on the first call both
                // are still zero.
                ramka = new RectF(0, 0, szer, wys);
                {
                    final float MARGINES_GORA_A = GLrenderer.mCanvasHeight * 0.15f;
                    final float MARGINES_LEWO_A = GLrenderer.mCanvasWidth * 0.1f;
                    final float MARGINES_GORA_B = GLrenderer.mCanvasHeight * 0.0f;
                    final float MARGINES_PRAWO_B = GLrenderer.mCanvasWidth * 0.9f;
                    final float MARGINES_DOL_B = GLrenderer.mCanvasHeight * 0.9f;


                    // Level grid uses 10%..90% of width and 15%..90% of height; at 1280x720 each
                    // cell is 1024/5 = 204.8 by 540/2 = 270 before inset.
                    szer = (MARGINES_PRAWO_B - 0 - MARGINES_LEWO_A);
                    wys = (MARGINES_DOL_B - MARGINES_GORA_B - MARGINES_GORA_A);
                    szer = szer / ileWpoziomie;
                    wys = wys / ileWpionie;

                    for (int i = 1; i <= ileWpoziomie; i++) {
                        for (int k = 1; k <= ileWpionie; k++) {
                            poleRect[i][k] = new RectF(0, 0, szer, wys);
                            poleRect[i][k].offsetTo(0 + MARGINES_LEWO_A + (i - 1) * szer, MARGINES_GORA_B + MARGINES_GORA_A + (k - 1) * wys);
                            // Gap of 5*ratio on each side between neighbouring cells.
                            poleRect[i][k].inset(5*GLrenderer.ratio,5*GLrenderer.ratio);
                        }
                    }
                }
                {
                    final float MARGINES_GORA_A = GLrenderer.mCanvasHeight * 0.1f;
                    final float MARGINES_LEWO_A = GLrenderer.mCanvasWidth * 0.1f;
                    final float MARGINES_GORA_B = GLrenderer.mCanvasHeight * 0.0f;
                    final float MARGINES_PRAWO_B = GLrenderer.mCanvasWidth * 0.9f;
                    final float MARGINES_DOL_B = GLrenderer.mCanvasHeight * 0.9f;


                    // These locals shadow the fields, so the fields keep the level-grid cell size.
                    float szer = (MARGINES_PRAWO_B - 0 - MARGINES_LEWO_A);
                    float wys = (MARGINES_DOL_B - MARGINES_GORA_B - MARGINES_GORA_A);
                    szer = szer / ileWpoziomieSwiaty;
                    wys = wys / ileWpionieSwiaty;

                    for (int i = 1; i <= ileWpoziomieSwiaty; i++) {
                        for (int k = 1; k <= ileWpionieSwiaty; k++) {
                            // poleSwiat is [5][5] and poleSklep [4][4] with slot 0 unused, so
                            // counts above 4 and 3 would overflow.
                            poleSwiat[i][k] = new RectF(0, 0, szer, wys);
                            poleSwiat[i][k].offsetTo(0 + MARGINES_LEWO_A + (i - 1) * szer, MARGINES_GORA_B + MARGINES_GORA_A + (k - 1) * wys);
                            poleSwiat[i][k].inset(5*GLrenderer.ratio,5*GLrenderer.ratio);
                        }
                    }
                }
                {
                    final float MARGINES_GORA_A = GLrenderer.mCanvasHeight * 0.05f;
                    final float MARGINES_LEWO_A = GLrenderer.mCanvasWidth * 0.1f;
                    final float MARGINES_GORA_B = GLrenderer.mCanvasHeight * 0.0f;
                    final float MARGINES_PRAWO_B = GLrenderer.mCanvasWidth * 0.9f;
                    final float MARGINES_DOL_B = GLrenderer.mCanvasHeight * 0.9f;

                    float szer = (MARGINES_PRAWO_B - 0 - MARGINES_LEWO_A);
                    float wys = (MARGINES_DOL_B - MARGINES_GORA_B - MARGINES_GORA_A);
                    szer = szer / ileWpoziomieSklep;
                    wys = wys / ileWpionieSklep;

                    for (int i = 1; i <= ileWpoziomieSklep; i++) {
                        for (int k = 1; k <= ileWpionieSklep; k++) {
                            poleSklep[i][k] = new RectF(0, 0, szer, wys);
                            poleSklep[i][k].offsetTo(0 + MARGINES_LEWO_A + (i - 1) * szer, MARGINES_GORA_B + MARGINES_GORA_A + (k - 1) * wys);
                            // Shop cells shrink 2*ratio sideways but 30*ratio vertically.
                            poleSklep[i][k].inset(2*GLrenderer.ratio,30*GLrenderer.ratio);
                        }
                    }
                }

            }

        }

        public int[] freqPoprzednie = new int[2000];
    }

    class ZnikajacyTekst {
        float[] x = new float[20];
        float[] y = new float[20];
        long[] czasStart = new long[20];
        String[] tresc = new String[20];
        boolean[] widac = new boolean[20];
        boolean[] duzy = new boolean[20];
        int licznik = 1;
        int ilosc = 18;
        Sprite[] sprite = new Sprite[20];
        RectF[] rect = new RectF[20];
        boolean[] mod = new boolean[20];
    }

    class Blast {
        boolean dziala;
        /**
         * Sized from ratio at construction; updateSize must run after ratio changes.
         */
        float szerokosc = 400 * GLrenderer.ratio;
        float x = 0;
        float wysokosc = 100 * GLrenderer.ratio;
        public long start;
        int ilosc;

        public void odpal() {
            // Does nothing with no charges left; each firing uses one.
            if (ilosc > 0) {
                start = zegarGry;
                dziala = true;
                x = 0;
                ilosc--;
                // Restores 15% of zycieMax, capped: zycie 90 of 100 becomes 105, then 100.
                gameWorld.zycie += gameWorld.zycieMax * 0.15f;
                if (gameWorld.zycie > gameWorld.zycieMax) gameWorld.zycie = gameWorld.zycieMax;
            }
        }

        public void updateSize() {
            // Recomputes from the current ratio.
            szerokosc = 400 * GLrenderer.ratio;
            wysokosc = 100 * GLrenderer.ratio;
        }
    }

    class ZnikajacyObiekt {
        float[] x = new float[20];
        float[] y = new float[20];
        long[] czasStart = new long[20];
        int[] wartosc = new int[20];
        boolean[] widac = new boolean[20];
        boolean[] czyKolor = new boolean[20];
        int[] kolor = new int[20];
        int licznik = 1;
        int ilosc = 18;
        Sprite[] sprite = new Sprite[20];
        RectF[] rect = new RectF[20];
    }

    class Rakieta {
        public Sprite spriteHD;
        float x, y;
        protected float startX;
        float dx, dy;
        RectF rect;
        RectF ogienR;
        boolean powiekszenieFlaga;
        boolean nietykalnoscFlaga;
        public boolean oslonaFlaga;
        boolean dziuraFlaga;
        long powiekszenieStart, powiekszenieCzas;
        long nietykalnoscStart, nietykalnoscCzas;
        boolean odbijaSie;
        public long odbijaStart;
        public int ostatniUderzonyID;

        public float obrot;
        public float obrotDzialko;

        public boolean dzialkoFlaga;

        public int odbicieTrwanie;
        long ogienAnimStart, ogienAnimCzas;
        float ogienDlugosc;
        public int ogienKlatkaID;

        public int ogienKlatkaMAX;
        float predkosc, predkoscMin;
        public float przyspieszeniePodnoszenia, przyspieszenieSpadania, przyspieszenieMax;
        int typ;
        int lataSwietlne;
        int lataSwietlnehud;

        {
            dzialkoFlaga = true;
            powiekszenieCzas = 10000;
            nietykalnoscCzas = 1000;
            ogienAnimCzas = 50;
            ogienKlatkaMAX = 3;
            predkosc = 0.5f;
            predkoscMin = 0.2f;
            przyspieszeniePodnoszenia = 0.0035f;
            przyspieszenieSpadania = 0.005f;
            przyspieszenieMax = 0.9f;
        }

        public void ustawXY() {
            // Centres rect on x,y.
            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
            // The flame's right edge lands at rect.left + width/2.5, so it overlaps the first 40%
            // of the rocket; needs rect and ogienR non-null.
            ogienR.offsetTo(rect.left - ogienR.width() + rect.width() / 2.5f, y - ogienR.height() / 2);
        }

        public void odbijOdGranicy() {
            // Acts on the outer rakieta, not this instance. Clamps y so the rect stays on screen
            // and sends dy back inward at half przyspieszenieMax (0.45 with the default 0.9).
            if (rakieta.y < rakieta.rect.height() / 2) {
                rakieta.y = rakieta.rect.height() / 2;
                rakieta.dy = rakieta.przyspieszenieMax * 0.5f;
                odejmijZycie(1.5f, 0);
                odbicieTrwanie = 10;
                odbijaStart = zegarGry;
                odbijaSie = true;
            }
            if (rakieta.y > GLrenderer.mCanvasHeight - rakieta.rect.height() / 2) {
                rakieta.y = GLrenderer.mCanvasHeight - rakieta.rect.height() / 2;
                rakieta.dy = -rakieta.przyspieszenieMax * 0.5f;
                // The bottom edge costs more life than the top.
                odejmijZycie(2f, 0);
                odbicieTrwanie = 10;
                odbijaStart = zegarGry;
                odbijaSie = true;
            }
        }
    }

    class Pocisk {
        public int klatkaID;
        long animStart;
        long animCzas;
        public int klatkaMAX;
        RectF rect;
        float x, y, dx, dy;
        private float staryX;
        private float staryY;
        int typ;
        boolean widac;
        int licznikOdbic = 0;
        boolean flaga;

        public void ustawXY() {
            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
        }

        public void wystrzel(float x, float y, float obrot, int typ) {
            // Angle in degrees: 0 fires along +x, 90 along +y.
            this.dx = (float) Math.cos(Math.toRadians(obrot));
            this.dy = (float) Math.sin(Math.toRadians(obrot));
            this.x = x;
            this.y = y;
            staryX = x;
            staryY = y;
            widac = true;
            // Reset so a reused bullet gets its full bounce allowance.
            licznikOdbic = 0;
            rect.set(0, 0, 20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
            // Types 11 and 12 copy size and position from przeszkodyKontener templates; ustawXY
            // then recentres it on x,y.
            if (typ == 11) rect.set(przeszkodyKontener.obiektRect[2]);
            if (typ == 12) rect.set(przeszkodyKontener.obiektRect[28]);
            this.typ = typ;
        }

        public void fizyka(double sekundy) {
            {
                staryX = x;
                staryY = y;
                // dx,dy form a unit vector, so each step moves sekundy * ratio pixels.
                x = (float) (staryX + dx * sekundy * GLrenderer.ratio);
                y = (float) (staryY + dy * sekundy * GLrenderer.ratio);
            }

            int przeszkodaStartX = gameWorld.przeszkodaStartX;
            // Only the top and bottom edges reflect; x is never bounded here.
            if (y > GLrenderer.mCanvasHeight - rect.height() / 2 || y < 0 + rect.height() / 2) {
                dy = -dy;
                licznikOdbic++;
            }
            // With upgradeLevel[6] at 2 the bullet hides on its third bounce; at 0 it hides on the
            // first.
            if (licznikOdbic > postep.upgradeLevel[6]) {
                widac = false;
            }
        }
    }

    class Boss {
        public int klatkaMAX;
        public int klatkaID;
        long animStart, animBuffStart;
        long animCzas, animBuffCzas;
        RectF rect;

        Sprite[] sprite = new Sprite[10];

        int zycie, zycieMax;
        boolean flagaBuffowaniaMocy;


        float x, y, dx, dy;
        int typ;
        boolean widac;
        boolean rysuj;

        public void ustawXY() {
            // Centres rect on x,y.
            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
        }
    }

}
