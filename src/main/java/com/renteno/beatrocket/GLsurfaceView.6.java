package com.renteno.beatrocket;

import android.graphics.RectF;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.util.Log;

public class GLsurfaceView extends GLSurfaceView {
    /**
     * Static, so every view shares one game clock. The beat effects and perspective blending read
     * it.
     */
    public static long zegarGry = 0L;
    private int instrukcjaStrona;
    public boolean liczCzasyKlatki;
    private int mVisualizerCaptureSize;
    public boolean pauza;
    Test test = new Test();
    DaneAudio daneAudio = new DaneAudio();
    Widok widok;
    GameWorld gameWorld;
    GameWorld.EfektDynamiki efektDynamiki;
    Rakieta rakieta;
    float volume;
    RectF rectPodkl;

    static class Test{
        public static boolean perspektywa;
        public boolean kameraZaStatkiem;
        public boolean nieRysujHud;
        boolean krotkaPlansza = false;
        boolean blokowaniePlansz = false;
        boolean sterowanieFlappy = false;
    }

    // Drgania kamery zsynchronizowane z taktem muzyki
    public void efektDynamiki() {
        if (efektDynamiki.dziala) {
            if (widok.stan == 2 && !pauza) {
                CalcHelper.Vector3 vector = new CalcHelper.Vector3(0.0F, 0.0F, 0.0F);
                if (efektDynamiki.id == 1) {
                    double czas = zegarGry;
                    // The cosine repeats every dzielnik, and okres is always a whole multiple of
                    // it, so the modulo wrap causes no jump. With taktDlugosc 500: okres 1000,
                    // dzielnik 250, zegarGry 1125 gives faza 125, angle 180°, z = -110.
                    double okres = gameWorld.taktDlugosc / 0.5;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.z = (float) (Math.cos(Math.toRadians(faza / dzielnik * 360.0)) + 0.0) * 110.0F;
                }
                if (efektDynamiki.id == 2) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 1.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.z = (float) (Math.cos(Math.toRadians(faza / dzielnik * 360.0)) + 0.0) * 70.0F;
                }
                if (efektDynamiki.id == 3) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 4.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 8.0;
                    vector.z = (float) (Math.cos(Math.toRadians(faza / dzielnik * 360.0)) + 0.0) * 10.0F;
                }
                if (efektDynamiki.id == 4) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 1.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.z = (float) (Math.cos(Math.toRadians(faza / dzielnik * 360.0)) + 0.0) * 100.0F;
                }
                if (efektDynamiki.id == 5) {
                    // Ids 5 to 8 rotate about the screen centre. The code moves there, rotates
                    // around Z, and then the vector moves back by the same amount in the shared
                    // glTranslatef below.
                    GLES10.glTranslatef(GLrenderer.mCanvasWidth / 2, GLrenderer.mCanvasHeight * 0.5F, 0.0F);
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 4.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 4.0;
                    GLES10.glRotatef((float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 2.0F, 0.0F, 0.0F, 1.0F);
                    vector = new CalcHelper.Vector3(-GLrenderer.mCanvasWidth / 2, -GLrenderer.mCanvasHeight * 0.5F,
                            0.0F);
                }
                if (efektDynamiki.id == 6) {
                    GLES10.glTranslatef(GLrenderer.mCanvasWidth / 2, GLrenderer.mCanvasHeight * 0.5F, 0.0F);
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 2.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    GLES10.glRotatef((float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 2.0F, 0.0F, 0.0F, 1.0F);
                    vector = new CalcHelper.Vector3(-GLrenderer.mCanvasWidth / 2, -GLrenderer.mCanvasHeight * 0.5F,
                            0.0F);
                }
                if (efektDynamiki.id == 7) {
                    GLES10.glTranslatef(GLrenderer.mCanvasWidth / 2, GLrenderer.mCanvasHeight * 0.5F, 0.0F);
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 2.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    GLES10.glRotatef((float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 4.0F, 0.0F, 0.0F, 1.0F);
                    vector = new CalcHelper.Vector3(-GLrenderer.mCanvasWidth / 2, -GLrenderer.mCanvasHeight * 0.5F,
                            0.0F);
                }
                if (efektDynamiki.id == 8) {
                    GLES10.glTranslatef(GLrenderer.mCanvasWidth / 2, GLrenderer.mCanvasHeight * 0.5F, 0.0F);
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 4.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 4.0;
                    GLES10.glRotatef((float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 1.5F, 0.0F, 0.0F, 1.0F);
                    vector = new CalcHelper.Vector3(-GLrenderer.mCanvasWidth / 2, -GLrenderer.mCanvasHeight * 0.5F,
                            0.0F);
                }
                if (efektDynamiki.id == 9) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 4.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 4.0;
                    vector.y = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 20.0F * GLrenderer.ratioY;
                }
                if (efektDynamiki.id == 10) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 2.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.y = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 30.0F * GLrenderer.ratioY;
                }
                if (efektDynamiki.id == 11) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 2.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.x = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 25.0F * GLrenderer.ratioX;
                }
                if (efektDynamiki.id == 12) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 1.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 1.0;
                    vector.x = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 30.0F * GLrenderer.ratioX;
                }
                // Ids with no matching branch keep the zero vector, so this translate does nothing
                // for them.
                GLES10.glTranslatef(vector.x, vector.y, vector.z);
            }
            if (test.kameraZaStatkiem) {
                double roznica = (float) (widok.perspektywaStart - zegarGry);
                double dlugoscZmiany = widok.dlugoscZmiany;
                // Equals 1 when zegarGry reaches perspektywaStart. With dlugoscZmiany 1000, start
                // 5000 and zegarGry 4500 it is 0.5. Only the upper bound is clamped.
                float postep = (float) (1.0 - roznica / dlugoscZmiany);
                if (postep > 1.0F) {
                    postep = 1.0F;
                }
                // płynne przejście między poprzednią a nową perspektywą
                float przesuniecieZ = (widok.perspektywaID == 10 ? 250.0F : 0.0F) * postep
                        + (widok.perspektywaID2 != 10 ? 0.0F : 250.0F) * (1.0F - postep);
                GLES10.glTranslatef(przesuniecieZ / 2.0F * GLrenderer.ratio, 0.0F, przesuniecieZ);
            }
            if (widok.stan == 1) {
                rakieta.ustawXY();
                // With czasPoczatek 1000 the rocket sits 200 * ratioX left of startX. Past 3000
                // the value turns negative, and the clamp below holds x at startX.
                float cofniecie = (3000.0F - gameWorld.czasPoczatek) / 10.0F * GLrenderer.ratioX;
                rakieta.x = rakieta.startX - cofniecie;
                if (rakieta.x > rakieta.startX) {
                    rakieta.x = rakieta.startX;
                }
            }
        }
    }

    /**
     * Draws one bar per sample, mirrored around the middle line.
     */
    private void rysujDzwiekiTest() {
        // Page 2 shows the waveform buffer. Other pages show bity.
        byte[] bity = daneAudio.bity;
        if (instrukcjaStrona == 2) {
            bity = daneAudio.bityW;
        }
        int ostatni = bity.length - 1;
        if (liczCzasyKlatki && App.debugLogs) {
            Log.i("visual audio", "min:" + CalcHelper.znajdzMin(bity) + " max:" + CalcHelper.znajdzMax(bity));
        }
        float szczyt = CalcHelper.znajdzMax(bity) / volume;
        if (Math.abs(CalcHelper.znajdzMin(bity)) / volume > szczyt) {
            szczyt = Math.abs(CalcHelper.znajdzMin(bity));
        }
        float skala = 1.0F;
        if (szczyt > 128.0F) {
            // Scales down so the larger of the two peaks maps to 128. For example, a peak of 256
            // gives skala 0.5.
            skala = 128.0F / szczyt;
        }
        // Stops before the last sample, so x runs from 0 to just under the canvas width.
        for (int j = 0; j < ostatni; j++) {
            int wartosc = (int) (bity[j] * skala);
            if (Math.abs(wartosc) >= 0) {
                float polGrubosci = GLrenderer.ratioX * 10.0F;
                float x = (float) j / ostatni * GLrenderer.mCanvasWidth;
                // A sample of 128 reaches the bottom edge, -128 the top, and 0 the middle line.
                float y = GLrenderer.mCanvasHeight / 2.0F + (float) wartosc * (GLrenderer.mCanvasHeight / 2) / 128.0F;
                // Page 1 grows bars out from the middle line. Page 2 grows them from the top or
                // bottom edge toward the sample.
                if (instrukcjaStrona == 1) {
                    if (y <= GLrenderer.mCanvasHeight / 2) {
                        rectPodkl.set(x - polGrubosci, y - polGrubosci, x + polGrubosci, GLrenderer.mCanvasHeight / 2);
                    } else {
                        rectPodkl.set(x - polGrubosci, GLrenderer.mCanvasHeight / 2, x + polGrubosci, y + polGrubosci);
                    }
                }
                if (instrukcjaStrona == 2) {
                    if (y <= GLrenderer.mCanvasHeight / 2) {
                        rectPodkl.set(x - polGrubosci, 0.0F, x + polGrubosci, y + polGrubosci);
                    } else {
                        rectPodkl.set(x - polGrubosci, y - polGrubosci, x + polGrubosci, GLrenderer.mCanvasHeight);
                    }
                }
                Assets.pasek.drawBitmap(rectPodkl);
            }
        }
    }

    /**
     * Draws equalizer bars from the waveform buffer along the top and bottom edges. Does nothing
     * until bityWOK is set and the buffer exists.
     */
    public void rysujGranice() {
        if (daneAudio.bityWOK && daneAudio.bityW != null) {
            // GL_ONE, GL_ONE_MINUS_SRC_ALPHA: blending for premultiplied alpha.
            GLES10.glBlendFunc(1, 771);
            byte[] bityW = daneAudio.bityW;
            int ostatni = bityW.length - 1;
            float szczyt = CalcHelper.znajdzMax(bityW) / volume;
            if (Math.abs(CalcHelper.znajdzMin(bityW)) / volume > szczyt) {
                szczyt = Math.abs(CalcHelper.znajdzMin(bityW));
            }
            float skala;
            if (szczyt > 128.0F) {
                skala = 128.0F / szczyt;
            } else {
                skala = 1.0F;
            }
            float znajdzMinPlus = CalcHelper.znajdzMinPlus(bityW, skala);
            CalcHelper.znajdzMinMinus(bityW, skala);
            // Only every 20th sample becomes a bar.
            for (int j = 0; j < ostatni; j += 20) {
                int wartosc = (int) (bityW[j] * skala);
                float grubosc = GLrenderer.ratioX * 10.0F;
                int mCanvasWidth = GLrenderer.mCanvasWidth;
                // In perspective mode the bars span twice the width, to cover the wider view.
                if (Test.perspektywa) {
                    mCanvasWidth = GLrenderer.mCanvasWidth * 2;
                }
                // Needs bityW of at least 20 bytes: ostatni / 19 is int division, and a zero
                // divisor throws ArithmeticException. With 1024 bytes, 1080 / (1023 / 19) = 1080 /
                // 53 = 20 px per bar.
                float szerSlupka = mCanvasWidth / (ostatni / 19);
                float x = (float) j / ostatni * mCanvasWidth;
                float srodek = GLrenderer.mCanvasHeight / 2.0F;
                float wartoscF = wartosc;
                float y = srodek + GLrenderer.mCanvasHeight / 2 * wartoscF / 128.0F;
                // Only non-negative samples update the smoothed height. Negative samples keep y
                // from the raw value.
                if (wartosc >= 0) {
                    // wygładzona wysokość słupka
                    daneAudio.slupekWys[j] = (int) ((daneAudio.slupekWys[j] * 15
                            + (int) ((wartoscF - znajdzMinPlus) * (128.0F / (128.0F - znajdzMinPlus)) + 1.0F)) / 16.0F);
                    y = GLrenderer.mCanvasHeight - grubosc
                            - daneAudio.slupekWys[j] * (GLrenderer.mCanvasHeight * 0.1F) / 128.0F;
                }
                przesuniecieWperspektywie(x);
                // A bar at the bottom and its mirror at the top are drawn only for samples in the
                // lower half. Each is then pulled toward the centre by przesunEQ.
                if (y >= GLrenderer.mCanvasHeight / 2) {
                    float prawa = x + szerSlupka;
                    rectPodkl.set(x, y, prawa, GLrenderer.mCanvasHeight - grubosc);
                    przesunEQ(j);
                    Assets.eq.drawBitmap(rectPodkl);
                    float gora = grubosc + 0.0F;
                    float dol = daneAudio.slupekWys[j] * (GLrenderer.mCanvasHeight * 0.1F) / 128.0F + gora;
                    rectPodkl.set(x, gora, prawa, dol);
                    przesunEQ(j);
                    Assets.eq.drawBitmap(rectPodkl);
                }
                float prawa = szerSlupka + x;
                // The edge strips at top and bottom are drawn for every sampled position, whatever
                // the sample value.
                rectPodkl.set(x, -grubosc, prawa - GLrenderer.ratioX * 2.0F, 0.0F + grubosc);
                przesunEQ(j);
                Assets.eq.drawBitmap(rectPodkl);
                rectPodkl.set(x, GLrenderer.mCanvasHeight - grubosc, prawa, GLrenderer.mCanvasHeight + grubosc);
                przesunEQ(j);
                Assets.eq.drawBitmap(rectPodkl);
                GLES10.glPopMatrix();
            }
        }
    }

    /**
     * Groups the spectrum into 30 bars and draws them along the top and bottom edges. It also sets
     * the trail colour from the loudest bar.
     */
    public void rysujGranice2() {
        if (daneAudio.bityOK && daneAudio.bity != null) {
            GLES10.glBlendFunc(1, 771);
            byte[] bity = daneAudio.bity;
            int length = bity.length;
            int liczbaCzestotliwosci = mVisualizerCaptureSize / 4;
            int[] czestotliwosci = new int[liczbaCzestotliwosci];
            // amplituda w dB z części rzeczywistej i urojonej FFT
            for (int j = 1; j < liczbaCzestotliwosci; j++) {
                int indeks = j * 2 + 0;
                byte re = bity[indeks];
                byte im = bity[indeks + 1];
                int amplituda = Math.round((int) (Math.log10(re * re + im * im) * 10.0) * 5);
                try {
                    czestotliwosci[j] = amplituda;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            widok.freqPoprzednie = czestotliwosci;
            int mCanvasWidth = GLrenderer.mCanvasWidth;
            float szerokosc = Test.perspektywa ? GLrenderer.mCanvasWidth * 2 : mCanvasWidth;
            float liczbaSlupkow = 30;
            float szerSlupka = szerokosc / liczbaSlupkow;
            // For 256 bins this is 8.53, and the loop below sums 9 bins per bar. The last bar (29)
            // starts at bin 247 and stops before 255.53, so it stays inside the array.
            float naSlupek = liczbaCzestotliwosci / liczbaSlupkow;
            float margines = GLrenderer.ratioX * 10.0F;
            int najwyzszy = 0;
            for (int slupek = 0; slupek < 30; slupek++) {
                float slupekF = slupek;
                float udzial = slupekF / liczbaSlupkow;
                float x = udzial * szerokosc;
                przesuniecieWperspektywie(x);
                int poczatek = (int) (slupekF * naSlupek);
                int pierwsza = czestotliwosci[poczatek];
                int suma = 0;
                for (int k = poczatek; k < poczatek + naSlupek; k++) {
                    suma += czestotliwosci[k];
                }
                int srednia = (int) (suma / naSlupek);
                // Silent bins can average below zero. Clamping keeps bar heights non-negative.
                if (srednia < 0) {
                    srednia = 0;
                }
                // Smoothing with weights 2:1 old to new. The top bar uses the raw srednia, and the
                // bottom bar uses this smoothed value.
                daneAudio.slupekWys[slupek] = (int) ((daneAudio.slupekWys[slupek] * 2.0F + srednia) / 3.0F);
                if (gameWorld.wybranySWIAT == 1) {
                    // One colour channel ramps from 0 to 1 across the 30 bars. The channel depends
                    // on the chosen world.
                    GLES10.glColor4f(1.0F, 1.0F, udzial, 1.0F);
                }
                if (gameWorld.wybranySWIAT == 2) {
                    GLES10.glColor4f(1.0F, udzial, 1.0F, 1.0F);
                }
                if (gameWorld.wybranySWIAT == 3) {
                    GLES10.glColor4f(udzial, 1.0F, 1.0F, 1.0F);
                }
                float lewa = x - margines;
                float prawa = x + szerSlupka + margines;
                rectPodkl.set(lewa, 0.0F, prawa, (srednia + 0 + 10) * GLrenderer.ratioY);
                Assets.eq2.drawBitmap(rectPodkl);
                rectPodkl.set(lewa,
                        GLrenderer.mCanvasHeight - (daneAudio.slupekWys[slupek] + 0 + 10) * GLrenderer.ratioY, prawa,
                        GLrenderer.mCanvasHeight + 0);
                Assets.eq.drawBitmap(rectPodkl);
                GLES10.glPopMatrix();
                // kolor smug wg najgłośniejszego słupka
                if (srednia > najwyzszy) {
                    efektDynamiki.kolorSmug = (int) (udzial * 360.0F);
                    najwyzszy = srednia;
                }
            }
            float wysokoscRamki = GLrenderer.ratioY * 200.0F;
            // The second pass draws frame pieces outside 0..mCanvasHeight, above and below the
            // screen, 200 * ratioY tall.
            for (int slupek = 0; slupek < 30; slupek++) {
                float udzial = slupek / liczbaSlupkow;
                float x = udzial * szerokosc;
                przesuniecieWperspektywie(x);
                if (gameWorld.wybranySWIAT == 1) {
                    GLES10.glColor4f(1.0F, 1.0F, udzial, 1.0F);
                }
                if (gameWorld.wybranySWIAT == 2) {
                    GLES10.glColor4f(1.0F, udzial, 1.0F, 1.0F);
                }
                if (gameWorld.wybranySWIAT == 3) {
                    GLES10.glColor4f(udzial, 1.0F, 1.0F, 1.0F);
                }
                float lewa = x - margines;
                float prawa = x + szerSlupka + margines;
                rectPodkl.set(lewa, 0.0F, prawa, -wysokoscRamki);
                Assets.eq.drawBitmap(rectPodkl);
                rectPodkl.set(lewa, GLrenderer.mCanvasHeight + wysokoscRamki, prawa, GLrenderer.mCanvasHeight + 0);
                Assets.eq2.drawBitmap(rectPodkl);
                GLES10.glPopMatrix();
            }
        }
    }

    // przesuwa prostokąt słupka w stronę środka ekranu
    private void przesunEQ(int indeks) {
        // Height 100 moves the rectangle 30 units toward the vertical centre.
        float przesuniecie = daneAudio.slupekWys[indeks] * 0.3F;
        float dy = rectPodkl.centerY() > GLrenderer.mCanvasHeight / 2 ? -przesuniecie : przesuniecie;
        rectPodkl.offset(0.0F, dy);
    }
}
