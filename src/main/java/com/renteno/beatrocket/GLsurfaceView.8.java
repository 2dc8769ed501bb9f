package com.renteno.beatrocket;
import android.content.Context;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.HashMap;

public class GLsurfaceView extends GLSurfaceView {

    public static RectF pasekRect;
    static PrzeszkodyKontener przeszkodyKontener = new PrzeszkodyKontener(60);
    public static long zegarGry = 0;
    public boolean pauza;
    Widok widok;
    Widok.Pola pola;
    GameWorld gameWorld;
    TrybyGry trybyGry;
    Nazwa nazwa;
    public Sound sound;
    ZnikajacAnimacja znikajacAnimacja;
    ZnikajacyTekst znikajacyTekst;
    ZnikajacyObiekt znikajacyObiekt;
    Boss[] boss;
    Pocisk[] pocisk;
    Rakieta rakieta;
    float volume;
    private RectF[] przyciskDotyk;
    public Context context;

    class Boss {

        RectF rect;
        float x, y, dx, dy;
        boolean rysuj, widac;
        long animCzas, animStart, animBuffStart, animBuffCzas;
        public int klatkaID;
        public int klatkaMAX;
        int typ = 0, zycie, zycieMax;
        boolean flagaBuffowaniaMocy;

        public void ustawXY() {

            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);

        }

        Sprite sprite[] = new Sprite[9 + 1];


    }// class boss

    public void rysujZnikajacyTekst() {

        // The loop is inclusive, so every znikajacyTekst array needs ilosc + 1 entries.
        for (int i = 0; i <= znikajacyTekst.ilosc; i++) {

            if (!znikajacyTekst.widac[i]) continue;

            long czas = zegarGry - znikajacyTekst.czasStart[i];

            // a '*' in the text marks that a coin icon is drawn next to it
            if (znikajacyTekst.tresc[i].contains("*")) {
                znikajacyTekst.mod[i] = true;
                znikajacyTekst.tresc[i] = znikajacyTekst.tresc[i].replace('*', ' ');
            }

            // Opacity stays at 1 or above for the first 300 ms and then falls by 1/1200 per ms. At
            // 900 ms it is 0.5, and at 1200 ms, when the entry is hidden, it is 0.25.
            float alfa = 1 - (czas - 300) / 1200f;

            // The drift translate must not carry over to the next entry, so each one gets its own
            // matrix.
            GLES10.glPushMatrix();

            if (znikajacyTekst.duzy[i]) {

                Assets.tekstDuzy.begin(widok.kolorCzcionkaCien[0], widok.kolorCzcionkaCien[1],
                        widok.kolorCzcionkaCien[2], alfa);
                // The shadow is offset by 3 * ratio and drawn first, so the main text lands on
                // top.
                Assets.tekstDuzy.drawC(znikajacyTekst.tresc[i], znikajacyTekst.x[i] + GLrenderer.ratio * 3,
                        znikajacyTekst.y[i] + GLrenderer.ratio * 3);
                Assets.tekstDuzy.end();

                Assets.tekstDuzy.begin(1f, 1f, 1f, alfa);
                Assets.tekstDuzy.drawC(znikajacyTekst.tresc[i], znikajacyTekst.x[i], znikajacyTekst.y[i]);
                Assets.tekstDuzy.end();

            } else {

                // the text drifts away from the middle of the screen
                if (znikajacyTekst.x[i] > GLrenderer.mCanvasWidth / 2) {
                    // czas is a long, so czas / 20 is whole-number division and the shift grows in
                    // steps every 20 ms. At 1000 ms the text has moved 50 * ratio.
                    GLES10.glTranslatef(-czas / 20 * GLrenderer.ratio, 0, 0);
                } else {
                    GLES10.glTranslatef(czas / 20 * GLrenderer.ratio, 0, 0);
                }

                Assets.tekstSredni.begin(widok.kolorCzcionkaCien[0], widok.kolorCzcionkaCien[1],
                        widok.kolorCzcionkaCien[2], alfa);
                Assets.tekstSredni.drawC(znikajacyTekst.tresc[i], znikajacyTekst.x[i] + GLrenderer.ratio * 3,
                        znikajacyTekst.y[i] + GLrenderer.ratio * 3);
                Assets.tekstSredni.end();

                Assets.tekstSredni.begin(0.96f, 0.75f, 0.3f, alfa);
                Assets.tekstSredni.drawC(znikajacyTekst.tresc[i], znikajacyTekst.x[i], znikajacyTekst.y[i]);
                Assets.tekstSredni.end();
            }

            if (znikajacyTekst.mod[i]) {
                // These are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, giving standard alpha
                // blending so the coin can fade.
                GLES10.glBlendFunc(770, 771);
                // Uses the same fade as the text, so the coin and text vanish together.
                GLES10.glColor4f(1f, 1f, 1f, 1 - (czas - 300) / 1200f);
                przeszkodyKontener.ustawXY(GLrenderer.kasaR,
                        znikajacyTekst.x[i] + Assets.tekstSredni.getLength(znikajacyTekst.tresc[i]) / 2
                                + GLrenderer.kasaR.width() / 2, znikajacyTekst.y[i] + GLrenderer.ratioY * 5);
                Assets.kasaS.drawBitmap(GLrenderer.kasaR);
            }

            GLES10.glPopMatrix();

            // mod is cleared along with widac, so a reused slot does not inherit the coin icon.
            if (czas > 1200) {
                znikajacyTekst.widac[i] = false;
                znikajacyTekst.mod[i] = false;
            }

        }// END for i

        // glColor4f was changed above for the coin, so the colour is reset to opaque white for
        // later drawing.
        GLES10.glColor4f(1f, 1f, 1f, 1f);
    }

    public void initRects() {

        // Obstacle slots run from 1 to 60, and index 0 is not filled.
        for (int i = 1; i <= 60; i++) {
            przeszkodyKontener.obiektRect[i] = new RectF(0, 0, GLrenderer.ratioX * 50, GLrenderer.ratioY * 30);
            PrzeszkodyKontener.przeszkoda[i] = przeszkodyKontener.new Przeszkoda();
        }

        for (int i = 0; i <= gameWorld.iloscPociskow; i++) {
            pocisk[i] = new Pocisk();
            pocisk[i].rect = new RectF(0, 0, GLrenderer.ratioX * 10, GLrenderer.ratioX * 10);
        }

        przeszkodyKontener.InitPrzeszkodyRect();

        GLrenderer.oslonaRect = new RectF(0, 0, GLrenderer.ratioX * 86, GLrenderer.ratioY * 148);
        // Only boss[1] gets a rect. InitBosses must run first, or boss[1] is null here.
        boss[1].rect = new RectF(0, 0, GLrenderer.ratioX * 420, GLrenderer.ratioY * 520);
        rakieta.rect = new RectF(0, 0, GLrenderer.ratioX * 67, GLrenderer.ratioY * 27);
        rakieta.ogienR = new RectF(0, 0, GLrenderer.ratioX * 125, GLrenderer.ratioY * 26);
        GLrenderer.flashR = new RectF(GLrenderer.mCanvasWidth - GLrenderer.ratioX * 170, 0,
                GLrenderer.mCanvasWidth, GLrenderer.ratioY * 720);
        GLrenderer.blastR = new RectF(0, 0, GLrenderer.ratioX * 100, GLrenderer.ratioY * 720);
        GLrenderer.piorunR = new RectF(0, 0, GLrenderer.ratioX * 512, GLrenderer.ratioY * 100);
        GLrenderer.gwiazdkaR = new RectF(0, 0, GLrenderer.ratioX * 100, GLrenderer.ratioY * 100);

        // The bar spans 35% to 80% of the width and 13% to 19% of the height. On 1280x720 that is
        // x 448 to 1024 and y 93.6 to 136.8.
        pasekRect = new RectF(GLrenderer.mCanvasWidth * 0.35f, GLrenderer.mCanvasHeight * 0.13f,
                GLrenderer.mCanvasWidth * 0.8f, GLrenderer.mCanvasHeight * 0.19f);
        GLrenderer.pasekzyciaR = new RectF(pasekRect);
        GLrenderer.pasekPrzedzialR = new RectF(0, 0, GLrenderer.ratio * 2, pasekRect.height());

        // The second background starts exactly one canvas width to the right, off screen.
        GLrenderer.tloRect2 = new RectF(GLrenderer.mCanvasWidth, 0, GLrenderer.mCanvasWidth * 2,
                GLrenderer.mCanvasHeight);
        przeszkodyKontener.tymczasowyRect = new RectF();
        GLrenderer.wskaznikProgresR = new RectF(0, 0, GLrenderer.ratioX * 50, GLrenderer.ratioY * 20);

        przeszkodyKontener.ustawXY(GLrenderer.ikonaSluchawkiR, GLrenderer.mCanvasWidth / 2,
                GLrenderer.mCanvasHeight * 0.65f);
        GLrenderer.ikonaDotknijR = new RectF(0, 0, GLrenderer.ratioX * 256, GLrenderer.ratioY * 256);
        przeszkodyKontener.ustawXY(GLrenderer.ikonaDotknijR, GLrenderer.mCanvasWidth / 2,
                GLrenderer.mCanvasHeight * 0.5f);

        // pola.init must come before pola.szer is used for the icon sizes below.
        pola.init();
        GLrenderer.gwiazdkaMalaR = new RectF(0, 0, pola.szer / 4f, pola.szer / 4f);
        GLrenderer.kasaR = new RectF(0, 0, pola.szer / 4f, pola.szer / 4f);

        for (int i = 0; i <= 6; i++) {
            przyciskDotyk[i] = new RectF(0, 0, 0, 0);
        }

        // The cast truncates the half-size to whole units. With ratioX = 1.5 this gives 37, so
        // each rect runs from -37 to 37 around the origin.
        float polowa = (int) (GLrenderer.ratioX * 25);

        for (int i = 0; i <= znikajacyObiekt.ilosc; i++) {
            znikajacyObiekt.rect[i] = new RectF(-polowa, -polowa, polowa, polowa);
        }

        for (int i = 0; i <= znikajacAnimacja.ilosc; i++) {
            znikajacAnimacja.rect[i] = new RectF(-polowa, -polowa, polowa, polowa);
        }

    }

    public void InitBosses(Context context) {


        // Boss slots run from 1 to 4. Only bosses 1 to 3 get sprites, in sprite slots 1 and 2.
        for (int i = 1; i <= 4; i++) boss[i] = new GLsurfaceView.Boss();

        boss[1].sprite[1] = new Sprite(context, R.drawable.bos1, false, false);
        boss[1].sprite[2] = new Sprite(context, R.drawable.bos2, false, false);

        boss[2].sprite[1] = new Sprite(context, R.drawable.bos2_1, false, false);
        boss[2].sprite[2] = new Sprite(context, R.drawable.bos2_2, false, false);

        boss[3].sprite[1] = new Sprite(context, R.drawable.bos3_1, false, false);
        boss[3].sprite[2] = new Sprite(context, R.drawable.bos3_2, false, false);




    }

    public void przyznajPunkty(int punkty) {
    }

    static class Test {

        public static boolean perspektywa;
        public boolean kameraZaStatkiem;
        public boolean nieRysujHud;
        boolean krotkaPlansza = false;
        boolean blokowaniePlansz = false;
        boolean sterowanieFlappy = false;
    }

    static class Nazwa {

        protected String dotknij;
        String koniec_gry;
        String ladowanie;
        String music;
        protected String off;
        protected String on;
        String poziom;
        String sound;
        String tytul;
        String[][] instr = new String[6][3];
        String[] pauza = new String[8];
        String[] menu = new String[7];
    }

    public class TrybyGry {

        private float polowaWys;
        public boolean widac;
        public double aktualnyTryb = 0;
        final int MAIN = 0, SURVIVAL = 1, PIECNAPIEC = 2, OSIEMNAOSIEM = 3, START = 4;
        long OverhelmedTime = 40000;
        int iloscTrybow = 4;
        float[] polozenieY = new float[4 + 3];
        protected String[] nazwa = new String[4 + 3];
        protected String[] opis = new String[4 + 3];

        public void init() {

            // the entries are spread evenly over the screen height
            for (int i = 1; i <= iloscTrybow + 1; i++) {
                // With iloscTrybow = 4 the divisor is 12, so rows 1 to 5 sit at 1/12, 3/12, 5/12,
                // 7/12 and 9/12 of the canvas height.
                polozenieY[i] = (float) (i * 2 - 1) / ((iloscTrybow + 2) * 2) * GLrenderer.mCanvasHeight;
            }

            // Half a row gap plus 20 * ratio, so neighbouring touch bands overlap by 40 * ratio.
            polowaWys = (polozenieY[2] - polozenieY[1]) / 2 + GLrenderer.ratio * 20;
        }

        private void registerTouchDown(float y) {

            // Row 1 cannot be touched. Rows 2 to 5 map to modes 1 to 4 through i - 1.
            for (int i = 2; i <= trybyGry.iloscTrybow + 1; i++) {
                if (y > polozenieY[i] - polowaWys && y < polozenieY[i] + polowaWys) {
                    sound.zagrajDzwiek(3, volume);
                    trybyGry.aktualnyTryb = i - 1;
                    doStart();
                }
            }
        }
    }

    public class Trzesienie {

        public boolean dziala;
        public long start;
        public double dlugoscDzialania = 1000;
    }

    public  class Sound {

        public MediaPlayer music[] = new MediaPlayer[10 + 10];
        public int ileMuzykiZaladowano;
        public boolean musicLadowanie, musicZaladowano;
        public int[] stream = new int[10 + 10];
        public int ileFxZaladowano;
        public boolean fxZaladowano;
        public HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
        /**
         * At most 5 effect streams play at the same time.
         */
        public SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        private void WczytajMuzyke(int resID, Context context,MediaPlayer.OnPreparedListener listener) {

            musicLadowanie = true;
            musicZaladowano = false;
            ileMuzykiZaladowano = 0;



            for (int j = 1; j <= 2; j++) {
                music[j] = new MediaPlayer();
            }


            // create replaces the player made in the loop above for index 1.
            music[1] = MediaPlayer.create(context, resID);

            music[1].setLooping(true);
            music[1].setOnPreparedListener(listener);
            if(App.debugLogs) Log.i("load","dzwiek zaladowany");
        }






        public void zatrzymajMuzke(int nrMuzyki) {
            // A music player is only queried once musicZaladowano is true.
            if (musicZaladowano) if (music[nrMuzyki].isPlaying()) music[nrMuzyki].pause();
        }

        public void zatrzymajWszystkieMuzke() {

            if (musicZaladowano) {
                for (int i = 0; i < music.length; i++) {
                    // Only some of the 20 slots are ever filled, so empty ones are skipped.
                    if(music[i]==null) continue;
                    if (music[i].isPlaying()) {

                        music[i].pause();
                    }
                }
            }
        }

        public void InitMusic(Context context) {

            musicZaladowano = false;
            ileMuzykiZaladowano = 0;
            // Set to true before any sample finishes loading, so effects may be played while the
            // pool is still loading.
            fxZaladowano = true;
            ileFxZaladowano = 0;

            for (int j = 1; j <= 5; j++) {
                music[j] = new MediaPlayer();
            }


            music[0]= MediaPlayer.create(context,R.raw.menuloop);

            for (int j = 1; j <= 1; j++) {
                music[0].setLooping(true);

                music[0].setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    public void onPrepared(MediaPlayer player)
                    {
                        ileMuzykiZaladowano++;

                        // The first prepared player sets the loaded flag and starts the menu loop
                        // in slot 0.
                        if (ileMuzykiZaladowano >= 1) {
                            musicZaladowano = true;
                            zagrajMuzke(0);
                        }

                        if(App.debugLogs) Log.i("load","music id"+ileMuzykiZaladowano+" "+musicZaladowano);
                    }
                });

            }
        }

        void InitFX(Context context){


            soundPoolMap.put(1, soundPool.load(context, R.raw.swist, 1));

            soundPoolMap.put(2, soundPool.load(context, R.raw.click_on, 1));
            soundPoolMap.put(3, soundPool.load(context, R.raw.click_off, 1));
            soundPoolMap.put(4, soundPool.load(context, R.raw.nextlvl, 1));
            soundPoolMap.put(5, soundPool.load(context, R.raw.gameover, 1));




            // The count reaches 5 once every sample loaded above has reported back.
            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                    ileFxZaladowano++;
                    if(App.debugLogs) Log.i("sound loaded",ileFxZaladowano+" "+sampleId);
                    // A load is counted whatever its status, so failed loads count too.
                    if (ileFxZaladowano >= 5) {
                        fxZaladowano = true;
                    }
                }
            });




        }

        int swist;
        public boolean dzwiekM = true;
        public boolean dzwiekS=true;

        public void Init(Context context){

            InitMusic(context);
            InitFX(context);






        }

        /**
         * Wlacza FX
         *
         * @param nrDzwieku numer dzwieku
         */
        public void zagrajDzwiek(int nrDzwieku,float vol) {

            //1==swist

            if( dzwiekS && fxZaladowano) {

                // nrDzwieku goes straight to SoundPool as the sample ID, and soundPoolMap is not
                // read here. It must also be below 20 to fit stream.
                stream[nrDzwieku] = soundPool.play(nrDzwieku, vol, vol, 1, 0, 1f);
            }
            else {
                if(App.debugLogs) Log.e("BR", "dzwiekS && fxZaladowano "+dzwiekS+"\t"+fxZaladowano);
            }
        }
        public void zatrzymajDzwiek(int numer){
            // This pauses only the most recent stream started for that sound number.
            soundPool.pause(GLsurfaceView.this.sound.stream[numer]);
        }


        /**
         * Wlacza muzyke
         *
         *@param nrMuzyki numer muzyki
         */
        void zagrajMuzke(int nrMuzyki) {


            if (!dzwiekM) return;

            // Music starts only while Start.resume is set and after loading has finished.
            if (Start.resume&& musicZaladowano) {

                if (!music[nrMuzyki].isPlaying()) {
                    if (nrMuzyki == 0) music[0].start();
                    else music[nrMuzyki].start();


                }
            }



        }
    }
}
