/*
 * Runs a music-driven side-scrolling rocket game inside an OpenGL surface view: screen states,
 * touch and key input, level setup, collision rules, audio with spectrum capture, and drawing
 * helpers the renderer calls. Picking a level loads its track, and the prepared callback sets up
 * the Visualizer and calls doStart. doStart resets the world on a background thread and sets
 * zaladowane last; ustawUruchom then bases every timer on ostatniCzasKlatki. Static zegarGry,
 * ostatniCzasKlatki and przeszkodyKontener are shared with other classes. Pausing records
 * czasPauza, and odpauzuj shifts stored start times by the pause length. Drawing helpers push GL
 * matrices that callers must pop in matching number.
 */
package com.renteno.beatrocket;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Random;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.opengl.GLES10;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;
import java.util.HashMap;
import static android.opengl.GLES10.*;

public class GLsurfaceView extends GLSurfaceView {

    /**
     * Resource handle for string lookups; init fetches it again once the view is built.
     */
    Resources res = getResources();
    /**
     * When true, menuRegisterTouchDown also arms menu buttons 4 to 7 on a touch-down; when false
     * only buttons 1 to 3 and 8 can be armed.
     */
    boolean LINKIDOMARKETU = true;

    public float xdpi;
    /**
     * Shared obstacle container sized for 60 entries; initRects creates the obstacle objects in
     * slots 1 to 60, and the collision loops walk slots 1 to
     * PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD, so slot 0 is never visited.
     */
    static PrzeszkodyKontener przeszkodyKontener = new PrzeszkodyKontener(60);

    /**
     * Time stamp of the most recent frame; doStart, pausing, resuming, ustawUruchom and the
     * perspective blend all take their time points from it.
     */
    public static long ostatniCzasKlatki;
    /**
     * When set together with App.debugLogs, efektStroboskop and rysujDzwiekiTest log per-frame
     * values.
     */
    public boolean liczCzasyKlatki;

    /**
     * Loading progress: doStart sets it to 0 and pierwszyLoading steps it to 50, 90 and 100.
     */
    float ProcentLadowanie;

    public Context context;

    /**
     * Debug switches read across setup and drawing: the static perspektywa tilts the scene 35
     * degrees, moves the boss start and doubles the span of the equaliser bars; kameraZaStatkiem
     * is rewritten by przesuniecieWperspektywie on every call; nieRysujHud is toggled by the C
     * key; krotkaPlansza caps a level at 10 patterns in doStart.
     */
    static class Test {
        public static boolean perspektywa;

        public boolean kameraZaStatkiem;
        public boolean nieRysujHud;
        boolean krotkaPlansza = false;
        boolean blokowaniePlansz = false;
        boolean sterowanieFlappy = false;

    }

    Test test = new Test();

    DaneAudio daneAudio = new DaneAudio();


    /**
     * Localised strings: init fills ladowanie and pierwszyLoading fills the rest, with pauza using
     * indices 0 to 7 and menu indices 1 to 4.
     */
    static class Nazwa {
        String tytul, ladowanie, music, sound, koniec_gry, poziom;
        String[][] instr = new String[6][3];
        String[] pauza = new String[8];
        String[] menu = new String[7];
        protected String on, off, dotknij;

    }

    /**
     * Screen-shake state: odejmijZycie starts it when its multiplier is exactly 3, and
     * trzesienie() jitters the view until dlugoscDzialania has passed on ostatniCzasKlatki.
     */
    public class Trzesienie {

        public boolean dziala;
        public long start;
        public double dlugoscDzialania = 1000;

    }


    /**
     * Shock-wave power-up; ilosc is the charge count, set from upgrade slot 3 in doStart. While it
     * runs, przesuniecieWperspektywie sets x to zegarGry - start - szerokosc, so the wave starts
     * one width left of the screen, advances one pixel per unit of game clock, and switches off
     * once x passes the canvas width plus szerokosc. sprawdzKolizje hits every obstacle it has
     * passed.
     */
    class Blast {
        public long start;
        boolean dziala;
        int ilosc;
        /**
         * Size of the bulge in scaled pixels: 400 wide, and z rises by up to twice wysokosc, 200,
         * at its centre.
         */
        float szerokosc = 400.0f * GLrenderer.ratio;
        float wysokosc = 100.0f * GLrenderer.ratio;
        float x = 0;

        /**
         * Spends one charge and heals 15% of zycieMax, capped at the maximum; with no charges it
         * does nothing. Example: zycieMax 95 and zycie 90 give 90 + 14.25 = 104.25, clamped to 95.
         */
        public void odpal() {
            if (ilosc > 0) {
                start = zegarGry;
                dziala = true;

                x = 0;
                ilosc--;
                gameWorld.zycie += gameWorld.zycieMax * 0.15f;
                if (gameWorld.zycie > gameWorld.zycieMax) gameWorld.zycie = gameWorld.zycieMax;
            }

        }

        /**
         * Recomputes both sizes from the current GLrenderer.ratio; the field initialisers read it
         * only when the object is built.
         */
        public void updateSize() {
            szerokosc = 400.0f * GLrenderer.ratio;
            wysokosc = 100.0f * GLrenderer.ratio;

        }
    }


    /**
     * Ring buffer of 20 floating-text slots. zniknijTekst writes at licznik and wraps it from
     * ilosc (18) back to 1, so only slots 1 to 18 are written and the oldest is overwritten once
     * all are in use; rysujZnikajacyTekst scans 0 to ilosc and skips hidden slots.
     */
    class ZnikajacyTekst {

        float[] x, y;
        long[] czasStart;
        String[] tresc;
        boolean[] widac, duzy;
        int licznik, ilosc;
        Sprite[] sprite;
        RectF[] rect;
        boolean[] mod;

        public ZnikajacyTekst() {
            int ile = 20;
            x = new float[ile];
            y = new float[ile];
            czasStart = new long[ile];
            tresc = new String[ile];
            widac = new boolean[ile];
            duzy = new boolean[ile];
            licznik = 1;
            ilosc = ile - 2;
            sprite = new Sprite[ile];
            rect = new RectF[ile];
            mod = new boolean[ile];


        }
    }

    /**
     * Same slot layout as ZnikajacyTekst for fading objects, with a value and an optional colour
     * per slot; initRects gives slots 0 to ilosc a square rectangle centred on the origin.
     */
    class ZnikajacyObiekt {  //do wyswietlania znikajacych przedmiotow

        float[] x, y;
        long[] czasStart;
        int[] wartosc;
        boolean[] widac;
        boolean[] czyKolor;
        int[] kolor;
        int licznik, ilosc;
        Sprite[] sprite;
        RectF[] rect;

        public ZnikajacyObiekt() {
            int ile = 20;
            x = new float[ile];
            y = new float[ile];
            czasStart = new long[ile];
            wartosc = new int[ile];
            widac = new boolean[ile];
            czyKolor = new boolean[ile];
            kolor = new int[ile];
            licznik = 1;
            ilosc = ile - 2;
            sprite = new Sprite[ile];
            rect = new RectF[ile];


        }
    }


    /**
     * A boss's health, animation timing, position and sprite frames. In play only boss[1] is used:
     * doStart places it and sets zycieMax to world * 200 - 100 on level 10 outside survival, and
     * sprawdzKolizje damages it.
     */
    class Boss {

        int zycie;
        int zycieMax;
        int typ;
        public int klatkaMAX;
        public int klatkaID;
        RectF rect;

        Sprite[] sprite;

        boolean rysuj;

        boolean widac;

        long animStart;
        long animBuffStart;
        long animBuffCzas;
        long animCzas;

        float dx;
        float dy;

        float x;
        float y;

        boolean flagaBuffowaniaMocy;


        /**
         * Sprite slots 1 and 2 are filled by InitBosses; rect is assigned later by initRects, so
         * ustawXY needs that to have run.
         */
        public Boss() {

            sprite = new Sprite[10];
        }

        // ustawia prostokat tak, by jego srodek wypadl w (x, y)
        public void ustawXY() {
            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
        }
    }


    /**
     * Game clock shared with the renderer; ustawUruchom sets it to the frame time at level start.
     * Effect phases, blast position, sparks, text fades and flame frames read it.
     */
    public static long zegarGry = 0;
    public double deltaCzas;

    /**
     * Life-bar frame built by initRects: 35% to 80% of the canvas width and 13% to 19% of its
     * height.
     */
    public static RectF pasekRect;


    PostepGracza postep;

    /**
     * Set by pokazEkranPauzy; cleared by odpauzuj, wyjdzDoMenu and the menu-like screens in
     * pokazEkran.
     */
    public boolean pauza;
    public boolean instrukcja;
    /**
     * Instruction page: each finger lift while instrukcja is set moves it 0 to 1, 1 to 2 and 2
     * back to 1; rysujDzwiekiTest draws daneAudio.bity on page 1 and daneAudio.bityW on page 2.
     */
    private int instrukcjaStrona;

    /**
     * Main-thread handler passed to every AdsUtils banner call.
     */
    public Handler mHandler;

    /**
     * Finger position at the last touch-down; onTouchEvent ends by measuring dxDotyk and dyDotyk
     * from it.
     */
    float oldX, oldY;

    GLrenderer renderer;


    /**
     * elapsed is the frame time step that scales fire damage, bullet and rocket slowing, flame
     * length and rocket tilt.
     */
    double elapsed, result;
    double startCzestotliwosc;
    /**
     * Both hold ostatniCzasKlatki values: czasPauza marks when the pause began, and odpauzuj,
     * soundONOFF and the cannon glow measure from it.
     */
    public double czasStart, czasPauza;

    AudioManager mgr;

    float streamVolumeCurrent;
    float streamVolumeMax;
    /**
     * Music-stream volume as a fraction of its maximum, e.g. 6 of 15 gives 0.4; init replaces it
     * with SystemUtils.getStreamVolume. It is the playback volume of every sound effect and the
     * divisor that undoes volume in the visualizer peak tests.
     */
    float volume;

    public float przesuniecie;

    double licznikCzasu;
    boolean zaladowane;


    /**
     * xDotyk and yDotyk are the finger coordinates every button test reads; dxDotyk and dyDotyk
     * end up as the movement since the last touch-down.
     */
    float xDotyk, yDotyk, dxDotyk, dyDotyk;

    int licznikFPS, FPS;

    int punkty, punktyWidoczne;
    String wynikTekst;

    BitmapFactory.Options options;
    /**
     * Scratch rectangle reused for every equaliser bar; each set is drawn before the next one
     * overwrites it.
     */
    RectF rectPodkl;


    boolean testMode;

    /**
     * Random source for shake, perspective choice, the gravity wobble and the visualizer data used
     * without record permission.
     */
    Random generator;

    /**
     * Width of one shop upgrade column, computed in InitPrzyciskiRect.
     */
    private int szerKolumny;

    /**
     * Bytes per visualizer capture; rysujGranice2 reads a quarter of this many frequency bins.
     * Without the record permission it is 99.
     */
    private int mVisualizerCaptureSize; //rozmiar probki wizualizera


    private Visualizer mVisualizer; //wizualizer dźwięku


    /**
     * Shared view shown inside the sound-toggle toast, built by createToastTextView during init.
     */
    private TextView toastTextView;

    Widok widok;
    Widok.Pola pola;
    GameWorld gameWorld;
    GameWorld.EfektDynamiki efektDynamiki;
    TrybyGry trybyGry;
    Nazwa nazwa;
    Trzesienie trzesienie;
    public Sound sound;
    Blast blast;
    ZnikajacAnimacja znikajacAnimacja;
    ZnikajacyTekst znikajacyTekst;
    ZnikajacyObiekt znikajacyObiekt;
    /**
     * Bosses live in slots 1 to 4 after InitBosses; bullets use indices 0 to iloscPociskow,
     * created by initRects.
     */
    Boss[] boss;
    Pocisk[] pocisk;
    Rakieta rakieta;

    /**
     * Upgrade button grid indexed [column 1..4][row 1..5], filled by InitPrzyciskiRect.
     */
    private RectF[][] przyciskUpgrade;
    /**
     * Per pointer index, the button rectangle armed at touch-down; initRects creates slots 0 to 6
     * and clearRectFarray refills all ten.
     */
    private RectF[] przyciskDotyk;
    private boolean przyciskPuszczony;


    /**
     * Order matters: widok and gameWorld come before their inner Pola and EfektDynamiki, gameWorld
     * before the bullet array whose size it supplies, and context is stored before init, which
     * reads this.context. The volume computed here is replaced inside init.
     */
    public GLsurfaceView(Context context) {
        super(context);
        widok = new Widok();
        pola = widok.new Pola();
        gameWorld = new GameWorld(this);
        efektDynamiki = gameWorld.new EfektDynamiki();
        trybyGry = new TrybyGry();
        nazwa = new Nazwa();
        trzesienie = new Trzesienie();
        sound = new Sound();
        blast = new Blast();
        znikajacAnimacja = new ZnikajacAnimacja(this);
        znikajacyTekst = new ZnikajacyTekst();
        znikajacyObiekt = new ZnikajacyObiekt();
        boss = new Boss[5];
        pocisk = new Pocisk[gameWorld.iloscPociskow + 2];
        rakieta = new Rakieta();
        mHandler = new Handler();
        mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = streamVolumeCurrent / streamVolumeMax;
        licznikCzasu = 0;
        zaladowane = false;
        punkty = 0;
        punktyWidoczne = 0;
        options = new BitmapFactory.Options();
        rectPodkl = new RectF(0, 0, 0, 0);
        testMode = false;
        generator = new Random();
        przyciskUpgrade = new RectF[6][6];
        przyciskDotyk = new RectF[10];
        przyciskPuszczony = true;
        this.context = context;
        setZOrderOnTop(false);
        init();
    }

    /**
     * Constructor used for layout inflation; it repeats the steps of the one-argument constructor
     * in the same order.
     */
    public GLsurfaceView(Context context, AttributeSet set) {
        super(context, set);
        widok = new Widok();
        pola = widok.new Pola();
        gameWorld = new GameWorld(this);
        efektDynamiki = gameWorld.new EfektDynamiki();
        trybyGry = new TrybyGry();
        nazwa = new Nazwa();
        trzesienie = new Trzesienie();
        sound = new Sound();
        blast = new Blast();
        znikajacAnimacja = new ZnikajacAnimacja(this);
        znikajacyTekst = new ZnikajacyTekst();
        znikajacyObiekt = new ZnikajacyObiekt();
        boss = new Boss[5];
        pocisk = new Pocisk[gameWorld.iloscPociskow + 2];
        rakieta = new Rakieta();
        mHandler = new Handler();
        mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = streamVolumeCurrent / streamVolumeMax;
        licznikCzasu = 0;
        zaladowane = false;
        punkty = 0;
        punktyWidoczne = 0;
        options = new BitmapFactory.Options();
        rectPodkl = new RectF(0, 0, 0, 0);
        testMode = false;
        generator = new Random();
        przyciskUpgrade = new RectF[6][6];
        przyciskDotyk = new RectF[10];
        przyciskPuszczony = true;
        this.context = context;
        setZOrderOnTop(false);
        init();
    }

    /**
     * Called after an interstitial closes and, from interstitialShow, directly when no ad is
     * loaded; either way the game switches to the saved screen.
     */
    public void onAdClosed(int stan) {
        pokazEkran(stan);
    }

    /**
     * Resumes the game track only after first loading, during play and while not paused; the menu
     * track resumes on the menu and result screens.
     */
    public void onWindowFocused() {
        if (Assets.pierwszyLoadingOK && widok.stan == widok.GRA && !pauza) {
            sound.zagrajMuzyke(1);
        }
        if (widok.stan == widok.MENU || widok.stan == widok.WYNIK) {
            sound.zagrajMuzyke(0);
        }
    }

    /**
     * Pauses slot 0 (menu) and slot 1 (game); each call does nothing until music has loaded.
     */
    public void onWindowUnfocused() {
        sound.zatrzymajMuzyke(1);
        sound.zatrzymajMuzyke(0);
    }

    /**
     * GLSurfaceView.onPause runs on a separate thread so this caller does not wait for the GL
     * thread to stop. During countdown or unpaused play the pause screen is shown without a
     * banner, which also saves coins and the score, and then both tracks are paused.
     */
    public void onActivityPause() {
        new Thread() {
            @Override
            public void run() {
                GLsurfaceView.this.onPause();
            }
        }.start();

        // pauza pokazywana tylko w trakcie gry
        if ((widok.stan == widok.ODLICZANIE || widok.stan == widok.GRA) && !pauza) {
            pokazEkranPauzy(false);
        }
        onWindowUnfocused();
    }

    /**
     * setRenderer starts the GL thread with this renderer; preserving the EGL context on pause
     * (API 11 and up) lets loaded textures survive onPause. Sound.Init starts loading the menu
     * track and the effects.
     */
    private void init() {
        zaladowane = false;
        res = getResources();
        renderer = new GLrenderer(this, context);
        setRenderer(renderer);
        postep = new PostepGracza(context);
        nazwa.ladowanie = context.getResources().getString(R.string.ladowanie);
        sound.Init(context);
        createToastTextView();
        volume = SystemUtils.getStreamVolume(context);
        LogUtils.warning("GLsurfaceView: CREATED!");
        AdsUtils.bannerHide(mHandler);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setPreserveEGLContextOnPause(true);
        }
    }

    private void createToastTextView() {
        toastTextView = new TextView(context);
        toastTextView.setBackgroundColor(Color.DKGRAY);
        toastTextView.setTextColor(Color.WHITE);
        toastTextView.setTextSize(30.0f);
        toastTextView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/impact.ttf"));
        toastTextView.setPadding(10, 10, 10, 10);
    }

    /**
     * Loads the track for world grupa and level nr into music slot 1 and clears both
     * visualizer-ready flags so the bars wait for fresh data. The prepared callback binds a
     * Visualizer to that player's audio session when record permission is granted, or supplies 99
     * random bytes otherwise, then marks music loaded and calls doStart, so a level reset follows
     * the track becoming ready.
     */
    private void wczytajMuzyczke(int grupa, int nr) {
        daneAudio.bityWOK = false;
        daneAudio.bityOK = false;
        MediaPlayer.OnPreparedListener dlaMuzyki = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // WczytajMuzyke resets the count to 0 before the player is created, so the first
                // prepared callback raises it to 1 and passes this check.
                sound.ileMuzykiZaladowano++;
                if (sound.ileMuzykiZaladowano < 1) return;

                if (App.debugLogs)
                    Log.e("visual audio session:", "" + sound.music[1].getAudioSessionId());

                if (App.uprawnienia_RECORD_AUDIO) {
                    mVisualizer = new Visualizer(sound.music[1].getAudioSessionId());
                    // Requests the largest capture size the platform allows; the size actually in
                    // use is read back after enabling.
                    mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                    // Capture rates are in milliHertz, so the cap of 10000 means at most ten
                    // captures per second.
                    int czestotliwosc = Visualizer.getMaxCaptureRate() < 10000 ? Visualizer.getMaxCaptureRate() : 10000;
                    mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                        @Override
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bajty, int samplingRate) {
                            // Waveform bytes go to wizualizujW and FFT bytes to wizualizuj; each
                            // callback sets its ready flag only after storing the data.
                            daneAudio.wizualizujW(bajty);
                            daneAudio.bityWOK = true;
                        }

                        @Override
                        public void onFftDataCapture(Visualizer visualizer, byte[] bajty, int samplingRate) {
                            daneAudio.wizualizuj(bajty);
                            daneAudio.bityOK = true;
                        }
                    }, czestotliwosc, true, true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // Normalised scaling exists from API 16; older systems keep the default
                        // mode.
                        mVisualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
                    }
                    mVisualizer.setEnabled(true);
                    mVisualizerCaptureSize = mVisualizer.getCaptureSize();
                    if (App.debugLogs)
                        Log.i("beat rocket", "mVisualizer mVisualizerCaptureSize " + mVisualizerCaptureSize);
                } else {
                    // bez uprawnienia do nagrywania wizualizacja dostaje losowe dane
                    daneAudio.bity = new byte[99];
                    // Values 0 to 9 are left in bity as spectrum input and also passed as
                    // waveform; capture size 99 gives rysujGranice2 24 bins, reading bytes 2 to
                    // 47.
                    for (int k = 0; k < 99; k++) {
                        daneAudio.bity[k] = (byte) generator.nextInt(10);
                    }
                    daneAudio.wizualizujW(daneAudio.bity);
                    mVisualizerCaptureSize = daneAudio.bity.length;
                    daneAudio.bityOK = true;
                }
                // Setting musicZaladowano lets zagrajMuzyke and the stop calls act on the new
                // player before the level reset starts.
                sound.musicLadowanie = false;
                sound.musicZaladowano = true;
                doStart();
            }
        };
        // Track ids are indexed by world and level, the same pair doStart reads tempo and patterns
        // for.
        sound.WczytajMuzyke(daneAudio.muzaID[grupa][nr], context, dlaMuzyki);
    }


    /**
     * Resets the game state and loads the selected level on a background thread.
     */
    public void doStart() {
        // The whole reset runs off the GL thread; zaladowane is false from the first step until
        // the last, so backKeyPressed and other readers of it skip a half-reset world.
        new Thread() {
            public void run() {
                LogUtils.warning("doStart()\tzaladowane = false");
                long mAvailableMemory = SystemUtils.memoryInfoGetAvailableMemory();
                if (App.debugLogs)
                    Log.i("BR", "Ilosc pamieci po wczytaniu: " + (mAvailableMemory / 1024 / 1024));
                zaladowane = false;
                sound.zatrzymajMuzyke(0);
                przeszkodyKontener.tloRozgrywkiDoWczytania = true;
                // czasStart marks the countdown start; the countdown screen shows at once and
                // hides the banner, and odpauzuj clears any pause left from the previous level.
                czasStart = ostatniCzasKlatki;
                trybyGry.widac = false;
                pokazEkran(widok.ODLICZANIE);
                odpauzuj();
                ProcentLadowanie = 0;
                gameWorld.przegrales = false;
                gameWorld.wygrales = false;
                gameWorld.biezaceTlo = 0;

                // tryb 1 gra w swiecie 1, wiec i tempo jest z tego swiata
                if (trybyGry.aktualnyTryb == trybyGry.SURVIVAL) gameWorld.wybranySWIAT = 1;
                // Tempo drives every duration: taktDlugosc is four beats. Example: 120 bpm gives
                // 60000 / 120 * 4 = 2000, so a perspective change blends over 500 and then holds
                // for 15500.
                gameWorld.bpm = daneAudio.bpm[gameWorld.wybranySWIAT][gameWorld.wybranyLVL];
                gameWorld.taktDlugosc = (60000F / gameWorld.bpm) * 4;
                widok.dlugoscZmiany = (gameWorld.taktDlugosc * 2) / 8;
                widok.dlugoscUtrwalona = (gameWorld.taktDlugosc * 7.75);



                if (trybyGry.aktualnyTryb == trybyGry.MAIN) {
                    // Main mode scales from upgrades: life is 35 per level of slot 1 plus 60, so
                    // 95 at level 1, and forward speed is (bpm + 100) / 550, e.g. 0.4 at 120 bpm.
                    gameWorld.zycieMax = postep.upgradeLevel[1] * 35 + 60;
                    rakieta.predkosc = ((gameWorld.bpm + 100) / 550f);

                    // Shot interval from slot 5: level 1 fires every four bars, level 2 every two,
                    // level 3 every bar; any other level keeps the previous interval.
                    if (postep.upgradeLevel[5] == 1) gameWorld.pociskDlugosc = gameWorld.taktDlugosc * 4;
                    else if (postep.upgradeLevel[5] == 2)
                        gameWorld.pociskDlugosc = gameWorld.taktDlugosc * 2;
                    else if (postep.upgradeLevel[5] == 3)
                        gameWorld.pociskDlugosc = gameWorld.taktDlugosc * 1;

                    // Any level of slot 4 fits the cannon; the blast charge count equals slot 3's
                    // level.
                    if (postep.upgradeLevel[4] != 0)
                        rakieta.dzialkoFlaga = true;
                    else rakieta.dzialkoFlaga = false;
                    blast.ilosc = postep.upgradeLevel[3];

                    // Flight tuning from slot 2, counted from level 1: level 1 gives lift 0.0035,
                    // fall 0.005 and cap 0.9; level 3 gives 0.0055, 0.006 and 0.6.
                    float up2 = postep.upgradeLevel[2] - 1;
                    rakieta.przyspieszeniePodnoszenia = up2 * 0.001f + 0.0035f;
                    rakieta.przyspieszenieSpadania = up2 * 0.0005f + 0.005f;
                    rakieta.przyspieszenieMax = 0.9f - up2 * 0.15f;

                } else if (trybyGry.aktualnyTryb == trybyGry.SURVIVAL) {
                    // Survival ignores upgrades: 50 life, the minimum speed, and the points
                    // counter restarts at 0.
                    gameWorld.zycieMax = 50;
                    rakieta.predkosc = rakieta.predkoscMin;
                    postep.punkty = 0;
                }

                // Life starts full, truncated to a whole number.
                gameWorld.zycie = (int) gameWorld.zycieMax;

                // Home x is half the rocket's width plus 150 scaled pixels; contact responses in
                // sprawdzKolizje act only while x equals it. dy starts at minus the cap, so the
                // rocket begins rising at full speed.
                rakieta.startX = (rakieta.rect.width() / 2) + (150 * GLrenderer.ratioX);
                rakieta.x = rakieta.startX;
                rakieta.y = GLrenderer.mCanvasHeight / 2;
                rakieta.dy = -rakieta.przyspieszenieMax;
                rakieta.ogienDlugosc = 1;
                // Flame frame time is an eighth of a bar split over the frames: at 2000 per bar
                // and 3 frames, (long) 250 / 3 = 83.
                rakieta.ogienAnimCzas = (long) (gameWorld.taktDlugosc / 8) / rakieta.ogienKlatkaMAX;
                rakieta.powiekszenieFlaga = false;
                rakieta.oslonaFlaga = false;

                // Obstacle slots run from 1, so the loop includes the maximum.
                for (int i = 1; i <= PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD; i++) // kasuj wszystkie przeszkody na ekranie
                    przeszkodyKontener.przeszkoda[i].widac = false;

                // Background scroll, obstacle counter and beat counters restart; bumDlugosc is
                // half a bar.
                GLrenderer.tloX = 0;
                przeszkodyKontener.licznikPrzeszkod = 1;
                gameWorld.ostatniaPrzeszkodaID = 0;
                gameWorld.bumLicznik = 1;
                gameWorld.bumDlugosc = gameWorld.taktDlugosc / 2;
                gameWorld.poprzedniPrzesmykY = 3000;

                // Pattern strings for this world and level; ilePaternow is the index before the
                // first null, and ktoryPattern restarts at 0.
                gameWorld.pattern = daneAudio.wczytajPattern(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                gameWorld.ilePaternow = ileZapelnionych(gameWorld.pattern);
                gameWorld.ktoryPattern = 0;

                if (test.krotkaPlansza) gameWorld.ilePaternow = 10;

                if (trybyGry.aktualnyTryb == trybyGry.MAIN) {
                    // monetaCzas is the total bar time of all patterns divided by lvl * 2 + 30.
                    // Example: 2000 per bar, 40 patterns and level 5 give 80000 / 40 = 2000
                    // between coins, each worth the world number.
                    int iloscPrzeszkodWPatternie = gameWorld.wybranyLVL * 2 + 30;
                    gameWorld.monetaCzas = (long) ((gameWorld.taktDlugosc * gameWorld.ilePaternow) / iloscPrzeszkodWPatternie);
                    gameWorld.monetaWartosc = gameWorld.wybranySWIAT;
                }
                // Default enemy strength grows with world and level, e.g. world 2 level 5 gives
                // 2.5; odejmijZycie uses it for hits with id 0.
                przeszkodyKontener.mocPrzeciwnikow = gameWorld.wybranySWIAT + (gameWorld.wybranyLVL / 10f);

                gameWorld.bumy = daneAudio.wczytajBumy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);

                // Effect kinds and their bar positions for the level; licznik starts at 1 and id
                // takes entry 0 of the kinds list. Slow motion is set to last two bars and
                // spowolnienie returns to 1.
                efektDynamiki.rodzaje = daneAudio.wczytajEfektyDynamiki(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                efektDynamiki.momenty = daneAudio.wczytajmomentyED(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                efektDynamiki.licznik = 1;
                efektDynamiki.id = efektDynamiki.rodzaje[efektDynamiki.licznik - 1];
                gameWorld.spowolnienieCzasTrwania = gameWorld.taktDlugosc * 2;
                gameWorld.spowolnienie = 1;

                // Only level 10 outside survival has a boss: it starts at 85% of the width, 165%
                // under the test perspective, at mid-height, with world * 200 - 100 life, e.g. 100
                // in world 1 and 500 in world 3.
                if (gameWorld.wybranyLVL == 10 && trybyGry.aktualnyTryb != trybyGry.SURVIVAL) {
                    boss[1].x = GLrenderer.mCanvasWidth * 0.85f;
                    if (test.perspektywa) boss[1].x = GLrenderer.mCanvasWidth * 1.65f;
                    boss[1].y = GLrenderer.mCanvasHeight / 2;
                    boss[1].zycieMax = gameWorld.wybranySWIAT * 200 - 100;
                    boss[1].zycie = boss[1].zycieMax;
                }

                for (int i = 1; i <= gameWorld.iloscPociskow; i++) // kasuj wszystkie pociski na ekranie
                    pocisk[i].widac = false;

                // The level waits for a touch before continuing; zaladowane is set last so the
                // reset is complete before it turns true.
                widok.dotknijCzekaj = true;
                widok.dotknijPokaz = false;
                zaladowane = true;

                LogUtils.warning("doStart()\tzaladowane ok!");
            }

            // Shifts the rectangle in place by a random whole step from -5 to 4 on each axis,
            // scaled by ratio, and returns the same object.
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

            // Returns the index of the first null minus one, e.g. 2 for {a, b, c, null}, or -1
            // when index 0 is null; when none of the first length - 1 entries is null the result
            // is 0.
            private int ileZapelnionych(String[] tablica) {
                for (int i = 0; i < tablica.length - 1; i++)
                    if (tablica[i] == null) return i - 1;
                return 0;
            }

        }.start();
    }


	/**
	 * Runs once per frame of play. For every visible obstacle it applies blast hits, fire contact,
	 * rocket contact by type, separation of coins and rollers from overlapping obstacles, and
	 * swept bullet hits; it then sweeps bullets against the boss on level 10 and ends the level
	 * once the boss's life is gone.
	 */
	public void sprawdzKolizje() {
	//sprawdzanie kolizji pomiedzy przeszkoda/a statkiem i bossem
		gameWorld.strobol=false;
		rakieta.ustawXY();
		// The rocket hitbox is its rectangle shifted back by a tenth of its width and shrunk by a
		// quarter on each side: 67 by 27 becomes 33.5 by 13.5, moved 6.7 left.
		gameWorld.kolizja1.set(rakieta.rect);
		gameWorld.kolizja1.offset(-rakieta.rect.width()/10, 0);
		gameWorld.kolizja1.inset(rakieta.rect.width()/4,rakieta.rect.height()/4);


		for (int p=1;p<=PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD;p++) {//petla po wszystkich przeszkodach
			if (PrzeszkodyKontener.przeszkoda[p].widac) {

				// Each obstacle's rectangle is centred on it and moved by one dy step, and that
				// moved rectangle is what the tests below use.
				PrzeszkodyKontener.przeszkoda[p].ustawXY();
				PrzeszkodyKontener.przeszkoda[p].rect.offset(0, PrzeszkodyKontener.przeszkoda[p].dy);
				
				gameWorld.kolizja2.set(PrzeszkodyKontener.przeszkoda[p].rect);
		
	//kolizje blasta to sa kolizje w pionie - dla blasta kolizje sa takie same dla wszystkich typow przeszkod, dlatego nie sprawdzam typu
				if (blast.dziala && (blast.x>PrzeszkodyKontener.przeszkoda[p].x)) {
					// The blast hits every obstacle it has passed, on every frame while it runs,
					// and passes bullet index 0, so any bullet-specific response in
					// przeszkodaTrafiona changes pocisk[0].
					przeszkodaTrafiona(p,0,PrzeszkodyKontener.przeszkoda[p].x,PrzeszkodyKontener.przeszkoda[p].y);
				}
			
//ŚCIANA OGNIA typ 22 i 23
			  if (gameWorld.kolizja2.contains(rakieta.x, rakieta.y)) {
				// Fire acts every frame the rocket's centre is inside it: speed is divided by a
				// factor growing with frame time and damage scales with it. At elapsed 16, type 22
				// divides dy by 1.178 with multiplier 0.112; type 23 divides by 1.533 with 0.08.
				if (PrzeszkodyKontener.przeszkoda[p].typ==22) {
					rakieta.dy/=((elapsed/90.0d)+1.0d);//spowolnienie jako obrazenie
					odejmijZycie((float) (0.007f*elapsed),p);
				}
				if (PrzeszkodyKontener.przeszkoda[p].typ==23) {
					rakieta.dy/=((elapsed/30.0d)+1.0d);//spowolnienie jako obrazenie
					odejmijZycie((float) (0.005f*elapsed),p);
				}
			 }
			
	//sprawdzam kolizje statku z przeszkoda (jezeli nie byla trafiona)
			if (RectF.intersects(gameWorld.kolizja1, gameWorld.kolizja2)) {
				// The chain below handles rocket contact by type, first match only. A roller
				// removes itself, raises the flag of the obstacle in the slot before it, wrapping
				// from slot 1 to the last slot, and schedules that obstacle's animation one
				// animCzas ahead.
				if (PrzeszkodyKontener.przeszkoda[p].typ==11) {//WALEC OCHRONNY
					int z;
					if (p==1) z=PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD; else z=p-1;
					PrzeszkodyKontener.przeszkoda[z].flaga=true;
					PrzeszkodyKontener.przeszkoda[z].animStart=zegarGry+PrzeszkodyKontener.przeszkoda[z].animCzas;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==10 || PrzeszkodyKontener.przeszkoda[p].typ==29)
					&&PrzeszkodyKontener.przeszkoda[p].flaga) {
					// Flagged types 10 and 29: a rocket reaching above 32% or below 68% of the
					// height counts as a hit, but damage and knock-back apply only at home x.
					// Staying in the middle band and passing the obstacle's x clears the flag and
					// shows the bonus text instead.
					if (rakieta.rect.top<0.32f*GLrenderer.mCanvasHeight || rakieta.rect.bottom>0.68f*GLrenderer.mCanvasHeight) {
						if (rakieta.x==rakieta.startX) {
							odejmijZycie(2.0f,p);
							rakieta.odbicieTrwanie=100;
							rakieta.odbijaStart=zegarGry;
							rakieta.odbijaSie=true;
							if (PrzeszkodyKontener.przeszkoda[p].x>rakieta.x) rakieta.dx=-1;
						}
					} else {
						if (rakieta.x>PrzeszkodyKontener.przeszkoda[p].x) {
							PrzeszkodyKontener.przeszkoda[p].flaga=false;
							PrzeszkodyKontener.przeszkoda[p].animStart=zegarGry+PrzeszkodyKontener.przeszkoda[p].animCzas;
							zniknijTekst(GLrenderer.mCanvasWidth/2,GLrenderer.mCanvasHeight/2, res.getString(R.string.brama_bonus)+gameWorld.bramaBonus+"*");
						}
					}
				} else	
				if ((PrzeszkodyKontener.przeszkoda[p].typ==10 || PrzeszkodyKontener.przeszkoda[p].typ==29)
					&&!PrzeszkodyKontener.przeszkoda[p].flaga) { //jezeli PROCE sa zdjete
					//brak kolizji
				} else		
				if ((PrzeszkodyKontener.przeszkoda[p].typ==9)) {//APTECZKA
					// A medkit hurts only from its outer side: in the lower half the rocket centre
					// must be over 100 scaled pixels below it, in the upper half over 100 above
					// it; otherwise touching it does nothing.
					if (PrzeszkodyKontener.przeszkoda[p].y>(GLrenderer.mCanvasHeight/2) && rakieta.y>(PrzeszkodyKontener.przeszkoda[p].y+GLrenderer.ratio*100))
						odejmijZycie(2.0f,p);
					else
					if (PrzeszkodyKontener.przeszkoda[p].y<(GLrenderer.mCanvasHeight/2) && rakieta.y<(PrzeszkodyKontener.przeszkoda[p].y-GLrenderer.ratio*100))
						odejmijZycie(2.0f,p);
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==14)) {//POWIEKSZENIE
					// Enlargement and shield pickups set their rocket flag and vanish.
					rakieta.powiekszenieFlaga=true;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==18)) {//OSLONA tarcza
					rakieta.oslonaFlaga=true;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==50)) {//MONETA
					// Touching a coin pays gameWorld.monetaWartosc and removes it.
					postep.kasa+=gameWorld.monetaWartosc;
					PrzeszkodyKontener.przeszkoda[p].widac=false;
					zniknijTekst((int)PrzeszkodyKontener.przeszkoda[p].x,(int)PrzeszkodyKontener.przeszkoda[p].y,
							"+"+gameWorld.monetaWartosc+"*");
				} else
				if ((PrzeszkodyKontener.przeszkoda[p].typ==22|| PrzeszkodyKontener.przeszkoda[p].typ==23)) {//ognie i ogniska
				//pass
				} else
				if (rakieta.oslonaFlaga) { //czyli wlaczona JEST oslona (bez typu 50,11)
					// With the shield up, any remaining contact removes the obstacle and uses up
					// the shield. Types 2 and 28 are also fired back along the cannon angle as
					// bullet types 11 and 12 with three black bursts; type 2 first picks a meteor
					// image by (p * p) % 2, which is 1 for odd slots and 0 for even ones.
					if (PrzeszkodyKontener.przeszkoda[p].typ==2||PrzeszkodyKontener.przeszkoda[p].typ==28) { //jako przekaznik dla wyrzutniaPociskow() ustawiam obrazek meteorytu
							if (PrzeszkodyKontener.przeszkoda[p].typ==2) {
								Assets.pocisk[11]=Assets.meteor[(p*p)%2];
								gameWorld.wystrzelPocisk(rakieta.x,rakieta.y,rakieta.obrotDzialko,11);
							}
							if (PrzeszkodyKontener.przeszkoda[p].typ==28) gameWorld.wystrzelPocisk(rakieta.x,rakieta.y,rakieta.obrotDzialko,12);
							for (int r=1;r<=3;r++) {
								znikajacAnimacja.zniknijAnimacje((int) PrzeszkodyKontener.przeszkoda[p].x, (int) PrzeszkodyKontener.przeszkoda[p].y, 
										2, 4, Color.BLACK, true);
							}
					} else { //inny typ przeszkody np SMARTFON
							znikajacAnimacja.zniknijAnimacje((int) PrzeszkodyKontener.przeszkoda[p].x, (int) PrzeszkodyKontener.przeszkoda[p].y, 
									2, 4, -1, true);
					}

					PrzeszkodyKontener.przeszkoda[p].widac=false;
					rakieta.oslonaFlaga=false;
				} else {
//kolizja normalna (tarcza niewlaczona)
					if (rakieta.x==rakieta.startX) {
						// Without a shield, and only at home x, the rocket is pushed at half its
						// speed cap away from the obstacle: downward when the obstacle is above
						// it, upward when below. Damage and a bounce follow, and the rocket moves
						// backwards when the obstacle lies ahead.
						rakieta.dy=0.5f*rakieta.przyspieszenieMax; //po zderzeniu ruch odwrotny
						if (PrzeszkodyKontener.przeszkoda[p].y>rakieta.y) rakieta.dy=-rakieta.dy;
							if ((PrzeszkodyKontener.przeszkoda[p].typ!=10 && PrzeszkodyKontener.przeszkoda[p].typ!=29) 
									|| PrzeszkodyKontener.przeszkoda[p].flaga==true
									|| PrzeszkodyKontener.przeszkoda[p].klatkaID==1) {//czyli jest to przeszkoda inna niz prosta PROCA lub proca jest zdjeta
										odejmijZycie(2.0f,p);
										rakieta.odbicieTrwanie=100;
										rakieta.odbijaStart=zegarGry;
										rakieta.odbijaSie=true;
										if (PrzeszkodyKontener.przeszkoda[p].x>rakieta.x) rakieta.dx=-1;
							}
					}
				} //oslona
			}	//jezeli kolizja statka z przeszkoda
			
			// Coins and rollers are pushed away from every overlapping visible obstacle by a
			// quarter of the centre gap and kept on screen vertically. Example: a coin at y 300
			// against an obstacle at 280 moves to 305. The test uses the coin's rectangle from
			// before these moves; its own slot matches too but moves it by zero.
			if (PrzeszkodyKontener.przeszkoda[p].typ==50 || PrzeszkodyKontener.przeszkoda[p].typ==11) {
				for (int r=1;r<=PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD;r++) {
	//PRZESZKODA-PRZESZKODA
					if (PrzeszkodyKontener.przeszkoda[r].widac) {
						PrzeszkodyKontener.przeszkoda[r].ustawXY();
						if (RectF.intersects(PrzeszkodyKontener.przeszkoda[r].rect, gameWorld.kolizja2)) {
	//PROPORCJONALNIE DO ODLEGLOSCI JAKO WEKTOR
							PrzeszkodyKontener.przeszkoda[p].x+=(PrzeszkodyKontener.przeszkoda[p].x-PrzeszkodyKontener.przeszkoda[r].x)/4.0f;
							PrzeszkodyKontener.przeszkoda[p].y+=(PrzeszkodyKontener.przeszkoda[p].y-PrzeszkodyKontener.przeszkoda[r].y)/4.0f;
							if (PrzeszkodyKontener.przeszkoda[p].y-PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f<0) PrzeszkodyKontener.przeszkoda[p].y=PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f;
							if ((PrzeszkodyKontener.przeszkoda[p].y+PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f)>GLrenderer.mCanvasHeight) PrzeszkodyKontener.przeszkoda[p].y=GLrenderer.mCanvasHeight-PrzeszkodyKontener.przeszkoda[p].rect.height()/2.0f;
							PrzeszkodyKontener.przeszkoda[p].ustawXY();
						}
					}
				}
			}			
			
	//sprawdzam tez kolizje wystrzelonych pociskow dla danej przeszkody
				for (int i=1;i<=gameWorld.iloscPociskow;i++) {
					if (pocisk[i].widac && PrzeszkodyKontener.przeszkoda[p].widac) {
//	sprawdzam kroki co 10 pixeli i tak ustawiam pociski przed odbiciem					
						int krok=(int) (CalcHelper.odlegloscMiedzyPunktami(pocisk[i].staryX, pocisk[i].staryY, pocisk[i].x, pocisk[i].y)/(10.0f*GLrenderer.ratio));
						int r;
						for (r=1;r<=krok;r++) {
							float x=pocisk[i].staryX+(pocisk[i].x-pocisk[i].staryX)*r/krok;
							float y=pocisk[i].staryY+(pocisk[i].y-pocisk[i].staryY)*r/krok;
							if (PrzeszkodyKontener.przeszkoda[p].rect.contains(x, y)	&& pocisk[i].widac && PrzeszkodyKontener.przeszkoda[p].widac) {
								przeszkodaTrafiona(p,i,x,y);
								break;
							}
						}
						
						// jedno trafienie na klatke: punkt koncowy sprawdzam, gdy zaden krok nie trafil
						if (r>krok && pocisk[i].widac && PrzeszkodyKontener.przeszkoda[p].widac) {
							// Reached only when the sweep found nothing, including krok 0 for
							// moves under 10 scaled pixels, so a bullet gets at most one hit per
							// obstacle per frame. After this, a type 8 obstacle nudges dy of every
							// visible bullet within 200 scaled pixels by a random amount in
							// [-0.05, 0.05).
							if (PrzeszkodyKontener.przeszkoda[p].rect.contains(pocisk[i].x, pocisk[i].y)) {
								przeszkodaTrafiona(p,i,pocisk[i].x,pocisk[i].y);	 
							}
						}
						
//GRAWITACJA
						if ((PrzeszkodyKontener.przeszkoda[p].typ==8)) {
//GRAWITACJA -- pociski w poblizu dostaja losowe zaburzenie toru
							if (CalcHelper.odlegloscMiedzyPunktami(PrzeszkodyKontener.przeszkoda[p].x,PrzeszkodyKontener.przeszkoda[p].y,pocisk[i].x,pocisk[i].y)<200*GLrenderer.ratio)
							pocisk[i].dy+=(generator.nextFloat()-0.5f)/10.0f;
//GRAWITACJA - koniec
						}
						
					} //sprawdzam kolizje pocisk-przeszkoda
					
	
				} //wszystkie wystrzelone pociski

			} //jezeli przeszkoda widac
		} //sprawdzenie kolizji (petla po przeszkodach)
		
//POCISK-BOSS - poza petla po przeszkodach: boss obrywa tez, gdy zadnej nie widac
		for (int i=1;i<=gameWorld.iloscPociskow;i++) {
			// Boss hits are checked outside the obstacle loop, so they apply even with no obstacle
			// on screen. The sweep has no break, but each hit hides the bullet and the later steps
			// and the end test require it visible, so one bullet deals one hit.
			if (gameWorld.wybranyLVL==10 && pocisk[i].widac) {
				if (trybyGry.aktualnyTryb!=trybyGry.SURVIVAL){
			
					int krok=(int) (CalcHelper.odlegloscMiedzyPunktami(pocisk[i].staryX, pocisk[i].staryY, pocisk[i].x, pocisk[i].y)/(10.0f*GLrenderer.ratio));
					for (int r=1;r<=krok;r++) {
						float x=pocisk[i].staryX+(pocisk[i].x-pocisk[i].staryX)*r/krok;
						float y=pocisk[i].staryY+(pocisk[i].y-pocisk[i].staryY)*r/krok;
						if (boss[1].rect.contains(x, y) && pocisk[i].widac) {
							odejmijZycieBossowi(1,i,x,y);
						}
					}
					if (pocisk[i].widac && pocisk[i].widac) {
						if (boss[1].rect.contains(pocisk[i].x, pocisk[i].y)) {
							odejmijZycieBossowi(1,i,pocisk[i].x,pocisk[i].y);	 
						}
					}
				}
			}
		}
		// While the boss's life stays at or below 0 this sets the win and the after-game screen on
		// every call.
		if (gameWorld.wybranyLVL==10 && trybyGry.aktualnyTryb!=trybyGry.SURVIVAL && boss[1].zycie<=0) {
			gameWorld.wygrales=true;
			pokazEkran(widok.PO_GRZE);
		}
//POCISK-BOSS - koniec
	} // sprawdzKolizje()
	
//czyli skutki trafienia pocisku  w przeszkode
	public void przeszkodaTrafiona(int nrPrzeszkody, int nrPocisku, float x, float y) {
		// Applies a bullet's effect on the obstacle it hit, by obstacle type. Coins and rollers
		// behave as when the rocket touches them, fire slows the bullet, medkits deflect it, type
		// 8 ignores it, and every other type bounces it as two colliding circles and is then
		// pushed aside, kept or destroyed.
		int typ=PrzeszkodyKontener.przeszkoda[nrPrzeszkody].typ;
		if ((typ==50)) {//MONETA
			postep.kasa+=gameWorld.monetaWartosc;
			PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
			zniknijTekst((int)PrzeszkodyKontener.przeszkoda[nrPrzeszkody].x,(int)PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y,
					"+"+gameWorld.monetaWartosc+"*");
		} else		
		if ((typ==11)) {//WAL
			int z;
			if (nrPrzeszkody==1) z=PrzeszkodyKontener.MAX_ILOSC_PRZESZKOD; else z=nrPrzeszkody-1;
			PrzeszkodyKontener.przeszkoda[z].flaga=true;
			PrzeszkodyKontener.przeszkoda[z].animStart=zegarGry+PrzeszkodyKontener.przeszkoda[z].animCzas;
			PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
		} else		
		if ((typ==22 || typ==23)) {//OGNISKA i sciany ognia
			// Fire divides both bullet speeds by 1 + elapsed / 200, 1.08 at elapsed 16, and moves
			// the bullet back by the obstacle's dx.
			pocisk[nrPocisku].dx/=((elapsed/200.0d)+1.0d);
			pocisk[nrPocisku].dy/=((elapsed/200.0d)+1.0d);
			pocisk[nrPocisku].x-=PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx;
		} else		
		if ((typ==9)) {//APTECZKA - tylko odbicie
			// The push grows as the bullet nears the medkit's height. With height 1000 and a
			// vertical gap of 200, silaOdbicia is 0.2.
			float silaOdbicia=(GLrenderer.mCanvasHeight-Math.abs(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y-pocisk[nrPocisku].y))/4000.0f;
			// cwiercWysokosci holds a quarter of the medkit's height. The medkit is removed only when a bullet
			// gets past that margin from its outer edge.
			float cwiercWysokosci=PrzeszkodyKontener.przeszkoda[nrPrzeszkody].rect.height()/4.0f;
			// Lower-half medkit: the bullet is pushed up by the full force and removes the medkit
			// once it is below the bottom edge minus a quarter height. An upper-half medkit pushes
			// down with 0.8 of the force; a medkit exactly at mid-height does neither.
			if (PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y>GLrenderer.mCanvasHeight/2) {
				pocisk[nrPocisku].dy+=-silaOdbicia;
				if ((PrzeszkodyKontener.przeszkoda[nrPrzeszkody].rect.bottom-cwiercWysokosci)<pocisk[nrPocisku].y) {
					PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
					znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true, new CalcHelper.Vector(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy));
				}
			}
			if (PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y<GLrenderer.mCanvasHeight/2) {
				pocisk[nrPocisku].dy+=0.8f*silaOdbicia;
				if ((PrzeszkodyKontener.przeszkoda[nrPrzeszkody].rect.top+cwiercWysokosci)>pocisk[nrPocisku].y) {
					PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false;
					znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true, new CalcHelper.Vector(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy));
				}
			}
		} else		
		if ((typ==8)) {//tutaj jest pilka zlotowa wiec brak wybuchu
			} else {
			CalcHelper.odbicieDwochOkregow(1.0,pocisk[nrPocisku].x,pocisk[nrPocisku].y,
					PrzeszkodyKontener.przeszkoda[nrPrzeszkody].x,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y,
					pocisk[nrPocisku].dx,pocisk[nrPocisku].dy, PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx, PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy);
			// The collision helper leaves the new velocity in static fields, which are read
			// immediately after the call.
			pocisk[nrPocisku].dx=CalcHelper.Vector.dx;
			pocisk[nrPocisku].dy=CalcHelper.Vector.dy;
			pocisk[nrPocisku].licznikOdbic++;
			// The bullet disappears once its bounce count exceeds the level of upgrade 6; at level
			// 2 the third bounce removes it.
			if (pocisk[nrPocisku].licznikOdbic>postep.upgradeLevel[6]) pocisk[nrPocisku].widac=false;
			//odsuniecie przeszkody
			if ((typ==6 || typ==7 || typ==15 || typ==16)) {
				// Types 6, 7, 15 and 16 survive and are shoved 50 scaled pixels toward the nearer
				// top or bottom edge. Types 10, 29 and 18 also survive, 18 showing a small burst;
				// all other types vanish with debris that keeps the obstacle's velocity.
				if (PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y<GLrenderer.mCanvasHeight/2) PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y-=50*GLrenderer.ratioY;
				else PrzeszkodyKontener.przeszkoda[nrPrzeszkody].y+=50*GLrenderer.ratioY;
			} else
			//typy przeszkod niszczone
			if (!(typ==10 || typ==29) && typ!=18) PrzeszkodyKontener.przeszkoda[nrPrzeszkody].widac=false; 
			else {
				if ((typ==18)) znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 3, 7, -1, true);
			}
			if (!(typ==10 || typ==29) && typ!=18)	znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true, new CalcHelper.Vector(PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dx,PrzeszkodyKontener.przeszkoda[nrPrzeszkody].dy));
		}
	}
// ==============================================~~~ koniec - sprawdz kolizje ~~~=============================
	

	private void odejmijZycieBossowi(int i, int nr_pocisku, float x, float y) {
		// Bullet type 12, the returned type-28 obstacle, does 20 damage and any other type 2, so a
		// 100-life boss takes 50 normal hits or 5 heavy ones. The bullet is used up either way.
		if (pocisk[nr_pocisku].typ==12) {
			boss[i].zycie-=20;
		} else {
			boss[i].zycie-=2;
		}
		pocisk[nr_pocisku].widac=false;

		znikajacAnimacja.zniknijAnimacje((int) x, (int) y, 2, 4, -1, true);
	}

	

    //********************************************************************************************************************* DOTYKI

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // Touches are consumed and ignored until first loading finishes. Buttons work in two
        // phases: touch-down arms the rectangle under the finger into przyciskDotyk for that
        // pointer, and for buttons tested with isTouchedUp a lift fires only if the finger is
        // still inside and the button overlaps the armed rectangle, so sliding onto a button does
        // not press it.
        if (!Assets.pierwszyLoadingOK) {
            return true;
        }

        // This delta is measured from the previous event's position; it is replaced by the
        // movement from the touch-down point before returning.
        dxDotyk = e.getX() - xDotyk; dyDotyk = e.getY() - yDotyk;       // delta
        int action = e.getAction() & MotionEvent.ACTION_MASK;
        // Pointer index from the action bits; it is 0 for ACTION_DOWN and ACTION_UP.
        final int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        xDotyk = e.getX(pointerIndex); yDotyk = e.getY(pointerIndex);   // aktualna pozycja palca
        e.findPointerIndex(pointerIndex);

        int i;

        final int pointerCount = e.getPointerCount();

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                // On a move, the last pointer's coordinates are kept.
                for (i = 0; i < pointerCount; i++) {
                    xDotyk = e.getX(i);
                    yDotyk = e.getY(i);
                }
                break;
            }
            case MotionEvent.ACTION_DOWN:       // PIERWSZY palec na ekranie
            case MotionEvent.ACTION_POINTER_DOWN: {     //DRUGI, TRZECI palce i kolejne
                // Menu touch-down: an open mode list takes the touch; otherwise the first touch
                // after assets load only marks the warning as seen and re-shows the menu; after
                // that, menu buttons are armed.
                if (widok.stan == widok.MENU && !instrukcja) {

                    if (trybyGry.widac) {
                        trybyGry.registerTouchDown(yDotyk);
                    } else if ((!widok.ostrzezenieObejrzane) && Assets.assetsLoaded) {
                        widok.ostrzezenieObejrzane = true;
                        pokazEkran(widok.MENU);
                    } else {
                        widok.menuRegisterTouchDown(pointerIndex);
                    }
                }
                // Selection screens arm every cell; level selection also arms the pause-position
                // button, which opens the shop on lift.
                if ((widok.stan == widok.WYBOR_LVL) || (widok.stan == widok.WYBOR_SURVIVAL)) {
                    for (i = 1; i <= pola.ileWpoziomie; i++) {
                        for (int j = 1; j <= pola.ileWpionie; j++) {
                            registerTouchDown(pola.poleRect[i][j], pointerIndex);
                        }
                    }
                    if (widok.stan == widok.WYBOR_LVL) {
                        registerTouchDown(widok.przyciskPauza, pointerIndex);
                    }
                }
                if (widok.stan == widok.SKLEP) {
                    for (i = 1; i <= pola.ileWpoziomieSklep; i++) {
                        for (int j = 1; j <= pola.ileWpionieSklep; j++) {
                            registerTouchDown(pola.poleSklep[i][j], pointerIndex);
                        }
                    }
                }
                if (widok.stan == widok.WYBOR_SWIAT) {
                    registerTouchDown(widok.przyciskPauza, pointerIndex);
                    for (i = 1; i <= pola.ileWpoziomieSwiaty; i++) {
                        for (int j = 1; j <= pola.ileWpionieSwiaty; j++) {
                            registerTouchDown(pola.poleSwiat[i][j], pointerIndex);
                        }
                    }
                }
                if (widok.stan == widok.GRA && pauza && !instrukcja) {
                    for (i = 1; i <= 6; i++) {
                        registerTouchDown(widok.pauzaPrzyciskRect[i], pointerIndex);
                    }
                }
                if (widok.stan == widok.WYNIK) {
                    for (i = 1; i <= 3; i++) {
                        registerTouchDown(widok.resultatRect[i], pointerIndex);
                    }
                }

                // During play a touch arms the pause button first; failing that the blast button
                // if charges remain; any other touch, including the blast button with no charges,
                // starts thrust.
                if (widok.stan == widok.GRA && !pauza) {
                    if (!registerTouchDown(widok.przyciskPauza, pointerIndex)) {
                        if (blast.ilosc > 0 && registerTouchDown(widok.blastR, pointerIndex)) {
                        if(Start.ustDzwieki) sound.zagrajDzwiek(2, volume);
                        } else {
                            gameWorld.lecB = true;
                        }
                    }
                }
                oldX=xDotyk; oldY=yDotyk;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP: {
                if (widok.stan == widok.MENU) {
                    if (!instrukcja) {
                        // Lift on the menu: button 1 starts main mode and goes to world selection
                        // through an interstitial, 4 cycles sound, 5 shares, 8 shows the privacy
                        // text.
                        if (isTouchedUp(widok.menuPrzyciskRect[1], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            trybyGry.aktualnyTryb = trybyGry.MAIN;
                            interstitialShow(widok.WYBOR_SWIAT);
                            return true;
                        }
                        if (isTouchedUp(widok.menuPrzyciskRect[4], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            soundONOFF();
                        }
                        isTouchedUp(widok.menuPrzyciskRect[3], pointerIndex);
                        if (isTouchedUp(widok.menuPrzyciskRect[5], pointerIndex)) {
                            App.shareViaIntent(context);
                            sound.zagrajDzwiek(3, volume);
                        }
                        if (isTouchedUp(widok.menuPrzyciskRect[8], pointerIndex)) {
                            showPolicyInfo();
                            sound.zagrajDzwiek(3, volume);
                        }
                    }
                } else if (widok.stan == widok.WYNIK) {
                    if (isTouchedUp(widok.resultatRect[1], pointerIndex)) {
                        wyjdzDoMenu();
                    }
                    if (isTouchedUp(widok.resultatRect[2], pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        restartujLVL();
                        return true;
                    }
                    if (isTouchedUp(widok.resultatRect[3], pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        uruchomNastepnyLVL();
                        return true;
                    }
                } else if (widok.stan == widok.WYBOR_LVL || widok.stan == widok.WYBOR_SURVIVAL) {
                    for (i = 1; i <= pola.ileWpoziomie; i++) {
                        for (int j = 1; j <= pola.ileWpionie; j++) {
                            if (pola.poleRect[i][j].contains((int) xDotyk, (int) yDotyk)) {
                                sound.zagrajDzwiek(3, volume);
                                // Cell to level: (row - 1) * columns + column, so row 2, column 3
                                // of the 5-wide grid is level 8. A locked level shows a toast
                                // unless the test setting is on; an unlocked one loads its track,
                                // which ends in doStart.
                                gameWorld.wybranyLVL = (j - 1) * pola.ileWpoziomie + i;

                                if ((!Start.ustTest) && (postep.iloscGwiazdek < postep.kosztPlansz[gameWorld.wybranySWIAT][gameWorld.wybranyLVL])) {
                                    Toast toast = Toast.makeText(context, res.getString(R.string.to_unlock), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                } else  {
                                    wczytajMuzyczke(gameWorld.wybranySWIAT,gameWorld.wybranyLVL);
                            }
                            }
                        }
                    }
                    if ((widok.stan == widok.WYBOR_LVL) && isTouchedUp(widok.przyciskPauza, pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        pokazEkran(widok.SKLEP);
                    }
                } else if (widok.stan == widok.WYBOR_SWIAT) {
                    for (i = 1; i <= pola.ileWpoziomieSwiaty; i++) {
                        for (int j = 1; j <= pola.ileWpionieSwiaty; j++) {
                            if (pola.poleSwiat[i][j].contains((int) xDotyk, (int) yDotyk)) {
                                sound.zagrajDzwiek(3, volume);
                                // Cell to world: (row - 1) * 3 + column; with a single row the
                                // world is the column.
                                gameWorld.wybranySWIAT = (j - 1) * pola.ileWpoziomieSwiaty + i;
                                pokazEkran(widok.WYBOR_LVL);
                            }
                        }
                    }
                    if (isTouchedUp(widok.przyciskPauza, pointerIndex)) {
                        sound.zagrajDzwiek(3, volume);
                        potwierdzKasowanieSave();
                    }
                } else if (widok.stan == widok.SKLEP) {
                    for (i = 1; i <= pola.ileWpoziomieSklep; i++) {
                        for (int j = 1; j <= pola.ileWpionieSklep; j++) {
                            // Cell to upgrade number the same way, 1 to 6. The price is read at
                            // the current level, and buying needs enough money or the test
                            // setting, and a level below the maximum.
                            int nrUpgrade = (j - 1) * pola.ileWpoziomieSklep + i;
                            if (pola.poleSklep[i][j].contains((int) xDotyk, (int) yDotyk)) {
                                if (!((postep.kasa < postep.kosztUpgrade[nrUpgrade][postep.upgradeLevel[nrUpgrade]]) && !Start.ustTest)) {

                                    if (postep.upgradeLevel[nrUpgrade] < postep.maxUpgrade[nrUpgrade]) {
                                        sound.zagrajDzwiek(2, volume);
                                        postep.kupUpgrade(nrUpgrade);
                                    }
                                }
                            }
                        }
                    }
                }

                // Lift during play: the pause button shows the pause screen with a banner, the
                // blast button fires a charge, and any lift by any finger ends thrust.
                if (widok.stan == widok.GRA) {
                    if (!pauza) {
                        if (isTouchedUp(widok.przyciskPauza, pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            pokazEkranPauzy(true);
                            return true;
                        }
                        if (isTouchedUp(widok.blastR, pointerIndex)) {
                            if(Start.ustDzwieki) sound.zagrajDzwiek(3, volume);
                            blast.odpal();
                        }
                        gameWorld.lecB = false;
                    }

                    if (pauza) {
                        // Pause buttons: 1 leaves, 2 resumes, 3 restarts, 4 cycles sound, 5 goes
                        // to the previous level, 6 to the next.
                        if (isTouchedUp(widok.pauzaPrzyciskRect[1], pointerIndex)) {
                            wyjdzDoMenu();
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[2], pointerIndex)) {
                            if(Start.ustDzwieki) sound.zagrajDzwiek(3, volume);
                            odpauzuj();
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[3], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            restartujLVL();
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[4], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            soundONOFF();
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[5], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            // The level index is lowered before the check, so it stays lowered
                            // when level 0 or a locked level falls back to level selection.
                            gameWorld.wybranyLVL--;
                            if (gameWorld.wybranyLVL > 0) {
                                if ((postep.iloscGwiazdek >= postep.kosztPlansz[gameWorld.wybranySWIAT][gameWorld.wybranyLVL]) || Start.ustTest) {
                                    wczytajMuzyczke(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
                                } else {
                                    pokazEkran(widok.WYBOR_LVL);
                                }
                            } else {
                                pokazEkran(widok.WYBOR_LVL);
                            }
                            return true;
                        }
                        if (isTouchedUp(widok.pauzaPrzyciskRect[6], pointerIndex)) {
                            sound.zagrajDzwiek(3, volume);
                            uruchomNastepnyLVL();
                            return true;
                        }
                    }
                }

                if (instrukcja) {
                    // Instruction pages cycle 1, 2, 1, starting from 0.
                    instrukcjaStrona++;
                    if (instrukcjaStrona > 2) {
                        instrukcjaStrona = 1;
                    }
                }

                // Disarms this pointer; a final lift replaces every slot with a new empty
                // rectangle.
                przyciskDotyk[pointerIndex].set(0, 0, 0, 0);     //anulowanie przycisków

                if (action == MotionEvent.ACTION_UP) {
                    widok.clearRectFarray (przyciskDotyk);
                }
                break;
            }
            // A cancelled gesture only stops thrust; armed buttons stay armed.
            case MotionEvent.ACTION_CANCEL: {
                gameWorld.lecB = false;
                break;
            }
        }
        // Reported movement is from the touch-down point, not from the previous event.
        dxDotyk = xDotyk - oldX; dyDotyk = yDotyk - oldY;
        return true;
    }

    private void showPolicyInfo() {

        SystemUtils.showInfoDialog(context
                , res.getString(R.string.title_privatepolicy)
                , res.getString(R.string.text_privatepolicy));
    }

    /**
     * zaladowane is cleared before the reset so the old level is not treated as ready; the track
     * already loaded is reused rather than loaded again.
     */
    private void restartujLVL() {
        widok.stan = widok.ODLICZANIE;
        zaladowane = false;
        trybyGry.widac = false;
        sound.zagrajMuzyke(1);
        doStart();
    }

    private void uruchomNastepnyLVL() {
        // Only main mode advances. The index is raised first; past level 10 or on a locked level
        // the player lands on level selection with the index left raised.
        if (trybyGry.aktualnyTryb == trybyGry.MAIN) {
            gameWorld.wybranyLVL++;
            if ((gameWorld.wybranyLVL <= 10) && ((postep.iloscGwiazdek >= postep.kosztPlansz[gameWorld.wybranySWIAT][gameWorld.wybranyLVL]) || (Start.ustTest))) {
                wczytajMuzyczke(gameWorld.wybranySWIAT, gameWorld.wybranyLVL);
            } else {
                pokazEkran(widok.WYBOR_LVL);
            }
        }
    }

    /**
     * All tracks pause and the selection screen of the current mode appears; pause is cleared
     * last.
     */
    private void wyjdzDoMenu() {
        sound.zagrajDzwiek(3, volume);
        trybyGry.widac = false;
        sound.zatrzymajWszystkieMuzyke();

        if (trybyGry.aktualnyTryb == trybyGry.MAIN) {
            pokazEkran(widok.WYBOR_LVL);
        }
        if (trybyGry.aktualnyTryb == trybyGry.SURVIVAL) {
            pokazEkran(widok.WYBOR_SURVIVAL);
        }
        pauza = false;
    }

    /**
     * Arms the button for this pointer by copying its rectangle, plays the click, and reports
     * whether the finger was inside.
     */
    private boolean registerTouchDown(RectF przycisk, int pointerIndex) {
        if (przycisk.contains((int) xDotyk, (int) yDotyk)) { //  aktualna pozycja palca
            przyciskDotyk[pointerIndex].set(przycisk);      // przypisanie recta do palca
            sound.zagrajDzwiek(2, volume);
            return true;
        }
        return false;
    }

    /**
     * True only when the finger lifts inside the box and the box overlaps the rectangle armed by
     * the same pointer. A disarmed slot is an empty rectangle at the origin, which overlaps no
     * button unless that button spans the origin.
     */
    boolean isTouchedUp(RectF box, int pointerIndex) { // jesli palec  i obrazek  sa rownoczesnie
        return box.contains((int) xDotyk, (int) yDotyk) && RectF.intersects(box, przyciskDotyk[pointerIndex]);
    }

    /**
     * Asks before erasing saved progress; only the positive answer calls postep.usunGre.
     */
    private void potwierdzKasowanieSave() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setMessage(res.getString(R.string.czy_usunac))
                .setCancelable(true)
                .setPositiveButton(res.getString(R.string.tak), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int id) {
                        postep.usunGre();
                    }
                })
                .setNegativeButton(res.getString(R.string.nie), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Applies one collision. mnoznik is a damage multiplier, not the remaining life, and nothing
     * changes while paused.
     */
    private void odejmijZycie(float mnoznik, int przeszkodaID) { //ostatniE uderzoneID

        if (pauza) return;

        // Only a multiplier of exactly 3.0 starts the screen shake.
        if (mnoznik == 3.0f) {
            trzesienie.start = zegarGry;
            trzesienie.dziala = true;
        }

        // Strength is the level-wide value for id 0 (edge hits), else the obstacle's own, rescaled
        // in main mode outside level 10 as sila / (ilePaternow / 130) - 0.3. Example: sila 1 with
        // 130 patterns gives 0.7, with 65 patterns 1.7.
        float sila = PrzeszkodyKontener.mocPrzeciwnikow;
        if (przeszkodaID != 0) {  //  konkretna przeszkoda
            sila = PrzeszkodyKontener.przeszkoda[przeszkodaID].sila;
            if (gameWorld.wybranyLVL != 10) {
                if (trybyGry.aktualnyTryb != trybyGry.SURVIVAL) {
                    sila = sila / (gameWorld.ilePaternow / 130f) - 0.3f;
                }
            }
        }

        // While bouncing, repeated contact with the same obstacle deals no damage and no
        // vibration. Example: sila = 0.7 and mnoznik = 2 take 1.4 life and vibrate with (int)(14.0) =
        // 14.
        if (!rakieta.odbijaSie || rakieta.odbijaSie && rakieta.ostatniUderzonyID != przeszkodaID) {
            float obrazenia = sila * mnoznik;
            gameWorld.zycie -= obrazenia;
            SystemUtils.vibrate(App.vibrator, (int)(obrazenia*10));
        }

        // Survival hits also divide speed by 1.3, 0.5 to about 0.385, under the same repeat rule,
        // and never below predkoscMin.
        if (trybyGry.aktualnyTryb == trybyGry.SURVIVAL) {
            if (!rakieta.odbijaSie || rakieta.odbijaSie && rakieta.ostatniUderzonyID != przeszkodaID) {
                rakieta.predkosc /= 1.3f;
            }
            if (rakieta.predkosc < rakieta.predkoscMin) {
                rakieta.predkosc = rakieta.predkoscMin;
            }
        }
        // Stored after the checks so the next contact with the same obstacle during a bounce is
        // recognised as a repeat.
        rakieta.ostatniUderzonyID = przeszkodaID;


        //ZdrapaniaODbloki
        if (zegarGry > gameWorld.iskryStart) {
            for (int i = 1; i <= 4; i++) {
                znikajacAnimacja.zniknijAnimacje((int) rakieta.x, (int) rakieta.y
                        , 3, 2, -1
                        , true);
            }
            gameWorld.iskryStart = zegarGry + gameWorld.iskryCzas;
        }


        // Any hit restarts the no-collision timer and level.
        gameWorld.niezderzanieCzas = zegarGry;
        gameWorld.niezderzaniePoziom = 0;
        // At zero life survival always ends, and main mode ends unless the immortality setting is
        // on; a remaining blast charge saves the run and heals 15%.
        if (gameWorld.zycie <= 0) {
            if ((trybyGry.aktualnyTryb == trybyGry.SURVIVAL) || (!Start.ustNiesmiertelnosc)) {
                if (blast.ilosc > 0) {
                    blast.odpal();
                } else {
                    gameWorld.przegrales = true;
                }
            }
        }
    }

    /**
     * Queues a fading text in the next ring slot, overwriting the oldest when full; this form
     * always uses the small drifting style.
     */
    public void zniknijTekst(float x, float y, String tresc) {
        znikajacyTekst.czasStart[znikajacyTekst.licznik] = zegarGry;
        znikajacyTekst.x[znikajacyTekst.licznik] = x; znikajacyTekst.y[znikajacyTekst.licznik] = y;
        znikajacyTekst.widac[znikajacyTekst.licznik] = true; znikajacyTekst.duzy[znikajacyTekst.licznik] = false;
        znikajacyTekst.tresc[znikajacyTekst.licznik] = tresc;

        znikajacyTekst.licznik++;
        if (znikajacyTekst.licznik > znikajacyTekst.ilosc) znikajacyTekst.licznik = 1;
    }

    /**
     * Same as above with integer coordinates and a choice of the large, non-drifting style.
     */
    public void zniknijTekst(int x, int y, String tresc, boolean duzy) {
        znikajacyTekst.czasStart[znikajacyTekst.licznik] = zegarGry;
        znikajacyTekst.x[znikajacyTekst.licznik] = x; znikajacyTekst.y[znikajacyTekst.licznik] = y;
        znikajacyTekst.widac[znikajacyTekst.licznik] = true; znikajacyTekst.duzy[znikajacyTekst.licznik] = duzy;
        znikajacyTekst.tresc[znikajacyTekst.licznik] = tresc;

        znikajacyTekst.licznik++;
        if (znikajacyTekst.licznik > znikajacyTekst.ilosc) znikajacyTekst.licznik = 1;
    }

    /**
     * Cycles four states: both on, music only, effects only, both off, then both on again.
     */
    private void soundONOFF() {
        if ((!sound.dzwiekS) && !(sound.dzwiekM)) {
            sound.dzwiekM = true;
            sound.dzwiekS = true;
        } else if (sound.dzwiekS && (sound.dzwiekM)) {
            sound.dzwiekS = false;
        } else if (!sound.dzwiekS && (sound.dzwiekM)) {
            sound.dzwiekS = true;
            sound.dzwiekM = false;
        } else if (sound.dzwiekS && !(sound.dzwiekM)) {
            sound.dzwiekS = false;
            sound.dzwiekM = false;
        }

        // Shows the new state as two lines, music then effects, in the shared toast view.
        String b = nazwa.off, s = nazwa.off;
        if (sound.dzwiekM) b = nazwa.on;
        if (sound.dzwiekS) s = nazwa.on;

        if(App.debugLogs) Log.i("dzwiek", "dzM" + sound.dzwiekM + " dzS" + sound.dzwiekS);
        Toast toast = Toast.makeText(getContext(), nazwa.music + b + "\n" + nazwa.sound + s, Toast.LENGTH_SHORT);
        toastTextView.setText(nazwa.music + b + "\n" + nazwa.sound + s );
        toast.setView(toastTextView);
        toast.show();


        // The menu track is started again on the menu; otherwise the game track is positioned at
        // the song time of the pause, czasPauza - startGry. Turning music off pauses whichever of
        // the two is playing.
        int nrMuzyki;
        if (widok.stan == widok.MENU) { // odtwarzanie menuzyki gdy dzwiek wlaczony i nie gram
            nrMuzyki = 0;
        } else {
            nrMuzyki = 1;
        }
        if (sound.dzwiekM && sound.musicZaladowano && !sound.music[nrMuzyki].isPlaying()) {  //dzwiek wlaczony
            if(App.debugLogs) Log.i("dzwiek", "wlaczam muze");
            if (nrMuzyki == 0) {
                sound.music[nrMuzyki].start();
            } else {
                sound.music[nrMuzyki].seekTo((int) (czasPauza - gameWorld.startGry));
            }
        }
        if (!sound.dzwiekM && sound.musicZaladowano) {   // dzwiek wySlaczony ale muza odtwarza Sie
            if (sound.music[nrMuzyki].isPlaying()) {
                sound.music[nrMuzyki].pause();
                if(App.debugLogs) Log.i("dzwiek", "wylaczona muza(dol)");
            }
        }
    }

	/**
	 * Switches the screen, applying its side effects before storing the new state. Menu-like
	 * screens swap to menu music and clear pause. The result screen pauses, saving coins, and
	 * records stars for a win: over two thirds of max life gives 3, over one third 2, else 1; e.g.
	 * 50 of 95 beats 31.7 and gives 2. A main-mode loss saves gameWorld.wynik() above 3; survival
	 * saves points. Banners are moved or hidden per screen.
	 */
	public void pokazEkran(int widokID)
	{
		if (widokID == widok.MENU
				|| 	widokID == widok.WYNIK
				|| 	widokID == widok.WYBOR_LVL
				|| 	widokID == widok.WYBOR_SWIAT
				|| 	widokID == widok.WYBOR_SURVIVAL
				)
		{
			sound.zatrzymajMuzyke(1);
			sound.zagrajMuzyke(0);
			pauza = false;
		}

		if (widokID == widok.WYNIK) {

			pokazEkranPauzy(false);

			if (gameWorld.wygrales && !gameWorld.przegrales) {


				if (gameWorld.zycie > gameWorld.zycieMax * (2f / 3))
					postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, 3);
				else if (gameWorld.zycie > gameWorld.zycieMax * (1f / 3))
					postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, 2);
				else postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, 1);

			}

			else
			{
				if (trybyGry.aktualnyTryb == trybyGry.MAIN)
				{
                    int wynik = gameWorld.wynik();
                    if (wynik > 3)
                        postep.zapiszWynikPlanszy(gameWorld.wybranySWIAT, gameWorld.wybranyLVL, wynik);
				}

				if (trybyGry.aktualnyTryb == trybyGry.SURVIVAL) {
					postep.zapiszWynikSurvival(gameWorld.wybranyLVL, postep.punkty);
				}
			}


		}


		if (widokID == widok.PO_GRZE)
		{
			czasStart = ostatniCzasKlatki;
			sound.swist = 0;
		}

		if (widokID == widok.MENU)
		{

			AdsUtils.bannerMove(10, 14, mHandler);
			bannerShow();
		}


		if (widokID == widok.WYBOR_LVL || widokID == widok.WYBOR_SWIAT)
		{
			AdsUtils.bannerMove(12, 14, mHandler);
			bannerShow();
		}

		if (widokID == widok.ODLICZANIE
				|| widokID == widok.SKLEP)
		{
			AdsUtils.bannerHide(mHandler);

		}



		widok.stan = widokID;



	}

	/**
	 * Pauses the game track, records the pause time, saves coins, shows a banner only when the
	 * player tapped, and saves a gameWorld.wynik() above 3 as pokazEkran does.
	 */
	public void pokazEkranPauzy(boolean byloKlikniecie) {
		sound.zatrzymajMuzyke(1);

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

	/**
	 * Every start time stored as an absolute frame time moves forward by the pause length so
	 * schedules resume where they stopped. Example: paused at 10000 and resumed at 13000, each
	 * moves by 3000. Only the game screen restarts music, so a countdown stays silent.
	 */
	void odpauzuj() {
		pauza = false;
		double czasPauzy = ostatniCzasKlatki - czasPauza;

		gameWorld.uderzenieStart += czasPauzy;
		efektDynamiki.start += czasPauzy;
		gameWorld.spowolnienieStart += czasPauzy;

		gameWorld.startGry += czasPauzy;
		gameWorld.bumStart += czasPauzy;
		gameWorld.pociskStart += czasPauzy;
		gameWorld.monetaStart += czasPauzy;

		widok.perspektywaStart += czasPauzy;
        // taktStart i niezderzanieCzas ida wedlug zegarGry, ktory w pauzie stoi, wiec bez przesuniecia


		if (widok.stan == widok.GRA)
			sound.zagrajMuzyke(1);

		AdsUtils.bannerHide(mHandler);

		if (App.debugLogs) Log.i("BR", "pauzy nie ma");
	}


	/**
	 * Back key steps back one screen. Checks run in order, so an open mode list or instructions
	 * close before the menu exits; in a loaded game it toggles pause; on the menu the process ends
	 * through System.exit.
	 */
	public void backKeyPressed() {

		if (App.debugLogs) Log.e("BR!", "backKeyPressed");

		if (widok.stan == widok.MENU && trybyGry.widac) {
			trybyGry.widac = false;
		} else if (widok.stan == widok.MENU && instrukcja) {
			instrukcja = false;
		} else if (widok.stan == widok.GRA && zaladowane) {
			if (!pauza)
				pokazEkranPauzy(true);
			else
				odpauzuj();
		} else if (widok.stan == widok.MENU) {
			System.exit(0);
		} else if (widok.stan == widok.WYNIK) {
			widok.stan = widok.MENU;
		} else if (widok.stan == widok.WYBOR_LVL) {
			pokazEkran(widok.WYBOR_SWIAT);
		} else if (widok.stan == widok.WYBOR_SWIAT || widok.stan == widok.WYBOR_SURVIVAL) {
			pokazEkran(widok.MENU);
		} else if (widok.stan == widok.SKLEP) {
			pokazEkran(widok.WYBOR_LVL);
		} else if (widok.stan == widok.KONIEC_GRY) {
			pokazEkran(widok.WYNIK);
		}
	}


	/**
	 * Runs on a background thread: loads the save, fills the localised strings, sets
	 * Assets.pierwszyLoadingOK, which unlocks touch handling, and then hides the splash image on
	 * the UI thread through Start.handler.
	 */
	void pierwszyLoading(final Context con) {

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

				// Reads eight strings starting at pauza00 and four from menu1, which depends on
				// those resource ids being consecutive.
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


	/**
	 * Pushes a matrix every time, so the caller must pop it; under the test perspective it rotates
	 * the scene 35 degrees about the vertical axis through the rocket's home x.
	 */
	public void perspektywa() {

		GLES10.glPushMatrix();

		if (Test.perspektywa) {
			GLES10.glTranslatef(rakieta.startX, 0, 0);
			GLES10.glRotatef(35, 0, 1, 0);
			GLES10.glTranslatef(-rakieta.startX, 0, 0);
		}
	}


	/**
	 * Draws full-screen flash overlays synced to the bar for effects 13 to 21 during unpaused
	 * play, then restores opaque white.
	 */
	public void efektStroboskop() {
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);

		float a;
		double kat;

		if (efektDynamiki.dziala && widok.stan == widok.GRA && !pauza) {
			if (efektDynamiki.id == 13) {
				// Effect 13 is active in the first sixteenth of every half bar, its alpha
				// following one sine cycle over that window. Example at 2000 per bar: windows of
				// 125 every 1000, with a = 1 at 31.25 in.
				if (zegarGry % (gameWorld.taktDlugosc / 2) < gameWorld.taktDlugosc / 16) {
					kat = (float) (zegarGry % (gameWorld.taktDlugosc / 16))
							/ (gameWorld.taktDlugosc / 16) * 360;


					a = (float) (Math.sin(Math.toRadians(kat)) + 1) / 2;

					if (liczCzasyKlatki && App.debugLogs) Log.i("br", "scale " + a);

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}


			// Effects 14 and 15 use 1/32-bar windows every quarter and eighth bar, white with sine
			// alpha and black with cosine alpha.
			if (efektDynamiki.id == 14) {
				if (zegarGry % (gameWorld.taktDlugosc / 4) < gameWorld.taktDlugosc / 32) {
					kat = (float) (zegarGry % (gameWorld.taktDlugosc / 32))
							/ (gameWorld.taktDlugosc / 32) * 360;
					a = (float) (Math.sin(Math.toRadians(kat)) + 1) / 2;


					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}
			if (efektDynamiki.id == 15) {
				if (zegarGry % (gameWorld.taktDlugosc / 8) < gameWorld.taktDlugosc / 32) {
					kat = (float) (zegarGry % (gameWorld.taktDlugosc / 32))
							/ (gameWorld.taktDlugosc / 32) * 360;
					a = (float) (Math.cos(Math.toRadians(kat)) + 1) / 2;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			// For 16 to 21 the modulo never exceeds okres, so these overlays draw every frame with
			// a cosine fade over the period: one bar for 16 and 17, alpha up to 2/3; two bars for
			// 18 and 19 and eight bars for 20 and 21, up to 1/2. Even ids darken and odd ones
			// lighten.
			long okres = (long) gameWorld.taktDlugosc;
			if (efektDynamiki.id == 16) {
				if (zegarGry % okres <= okres) {
					a = (float) (zegarGry % okres)
							/ okres * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 3;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			if (efektDynamiki.id == 17) {
				if (zegarGry % okres <= okres) {
					a = (float) (zegarGry % okres)
							/ okres * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 3;

					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole2.drawBitmap(GLrenderer.tloRect);
				}
			}

			okres = (long) (gameWorld.taktDlugosc * 2);
			if (efektDynamiki.id == 18) {
				if (zegarGry % okres <= okres) {
					a = (float) (zegarGry % okres)
							/ okres * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			if (efektDynamiki.id == 19) {
				if (zegarGry % okres <= okres) {
					a = (float) (zegarGry % okres)
							/ okres * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4;

					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole2.drawBitmap(GLrenderer.tloRect);
				}
			}

			okres = (long) (gameWorld.taktDlugosc / 0.125f);
			if (efektDynamiki.id == 20) {
				if (zegarGry % okres <= okres) {
					a = (float) (zegarGry % okres)
							/ okres * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4;

					GLES10.glColor4f(0f, 0f, 0, a);
					Assets.pole.drawBitmap(GLrenderer.tloRect);
				}
			}

			if (efektDynamiki.id == 21) {
				if (zegarGry % okres <= okres) {
					a = (float) (zegarGry % okres)
							/ okres * 360;
					a = (float) (Math.cos(Math.toRadians(a)) + 1) / 4;

					GLES10.glColor4f(1f, 1f, 1f, a);
					Assets.pole2.drawBitmap(GLrenderer.tloRect);
				}
			}


			GLES10.glColor4f(1f, 1f, 1f, 1f);
		}
	}




	/**
	 * The boss is drawn only on level 10 outside survival.
	 */
	public void updateBossa() {

		boolean rysuj = true;

		// boss jest rysowany tylko na poziomie 10 poza trybem survival
		if (gameWorld.wybranyLVL == 10) {
			if (trybyGry.aktualnyTryb == trybyGry.SURVIVAL)
				rysuj = false;
		} else {
			rysuj = false;
		}


		boss[1].rysuj = rysuj;

	}


	/**
	 * Each visible bullet pushes two matrices, one in przesuniecieWperspektywie and one in
	 * transformacjaSprite, and pops both. Types below 11 share texture 0, spun by (x + y) % 360
	 * degrees and drawn with premultiplied blending; types 11 and up are returned obstacles drawn
	 * with their own texture turned 180 degrees.
	 */
	public void rysujPociski() {
		for (int i = 1; i <= gameWorld.iloscPociskow; i++) {
			if (pocisk[i].widac) {
				pocisk[i].ustawXY();

				przesuniecieWperspektywie(pocisk[i].x);


				GLrenderer.transformacjaSprite(pocisk[i].rect);

				int nrGrafiki = pocisk[i].typ;

				if (pocisk[i].typ < 11) {
					float a = (pocisk[i].x + pocisk[i].y) % 360;

					nrGrafiki = 0;
					GLES10.glRotatef(a, 0, 0, 1);
					GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
				}


				if (pocisk[i].typ >= 11) {
					GLES10.glRotatef(180, 0, 0, 1);
				}


				Assets.pocisk[nrGrafiki].drawBitmap();


				if (pocisk[i].typ < 11)
				{
					GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
				}

				GLES10.glPopMatrix();

				GLES10.glPopMatrix();
			}
		}
	}


	/**
	 * Keyboard controls: space or D-pad centre thrusts; C thrusts, cycles the perspective, lowers
	 * spowolnienie by 0.2 wrapping to 2 below 0, and toggles the HUD; Menu moves the no-collision
	 * timer; R and A rewind the game track.
	 */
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

			if (widok.perspektywaID > widok.perspektywaMax)
				widok.perspektywaID = 1;
			gameWorld.spowolnienie -= 0.2f;
			if (gameWorld.spowolnienie < 0) gameWorld.spowolnienie = 2f;

			test.nieRysujHud = !test.nieRysujHud;
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Each Menu press adds 5000 to the time since the last collision: past 10000 level 0
			// becomes 1, past 20000 level 1 becomes 2, and past 30000 both reset first.
			gameWorld.niezderzanieCzas -= 5000;
			if (zegarGry - gameWorld.niezderzanieCzas > 30000) {
				gameWorld.niezderzanieCzas = zegarGry;
				gameWorld.niezderzaniePoziom = 0;
			}
			if (zegarGry - gameWorld.niezderzanieCzas > 10000) {
				if (gameWorld.niezderzaniePoziom == 0)
					gameWorld.niezderzaniePoziom++;
			}
			if (zegarGry - gameWorld.niezderzanieCzas > 20000) {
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

	/**
	 * Any key release ends thrust.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {


		if (App.debugLogs) Log.e("BR!P", "onKeyUp keyCode " + keyCode);
		przyciskPuszczony = true;
		gameWorld.lecB = false;

		return super.onKeyUp(keyCode, event);
	}




    /**
     * Canvases 320 wide or narrower get the small banner.
     */
    private void bannerShow() {
        boolean smallBanner = GLrenderer.mCanvasWidth <= 320;

        AdsUtils.bannerShow(mHandler, smallBanner);

    }

    /**
     * The target screen is stored first so the ad's close callback can reach it; with no ad loaded
     * the switch happens at once.
     */
    public void interstitialShow(int stanPoZamknieciu) {

        AdsUtils.stanPoZamknieciu = stanPoZamknieciu;

        if (AdsUtils.interstitialIsLoaded()) {
            AdsUtils.interstitialShow(SystemUtils.getActivity(context));
        } else {
            onAdClosed(stanPoZamknieciu);
        }
    }

    // Drgania kamery zsynchronizowane z taktem muzyki
    public void efektDynamiki() {
        // Camera motion synced to the bar, applied to the current matrix without a push. Ids 1 to
        // 4 bob along z, 5 to 8 rock around the screen centre, 9 and 10 move along y, 11 and 12
        // along x. Example id 2: the phase runs twice through a cosine each bar with amplitude 70.
        if (efektDynamiki.dziala) {
            if (widok.stan == widok.GRA && !pauza) {
                CalcHelper.Vector3 vector = new CalcHelper.Vector3(0.0F, 0.0F, 0.0F);
                if (efektDynamiki.id == 1) {
                    double czas = zegarGry;
                    // Id 1 spans two bars with a half-bar cycle, so it swings twice per bar with
                    // amplitude 110.
                    double okres = gameWorld.taktDlugosc / 0.5;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.z = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 110.0F;
                }
                if (efektDynamiki.id == 2) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.z = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 70.0F;
                }
                // Id 3 is a small fast bob, eight cycles per bar at 10; id 4 swings twice per bar
                // at 100.
                if (efektDynamiki.id == 3) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc / 4.0;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 8.0;
                    vector.z = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 10.0F;
                }
                if (efektDynamiki.id == 4) {
                    double czas = zegarGry;
                    double okres = gameWorld.taktDlugosc;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc / 2.0;
                    vector.z = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 100.0F;
                }
                // Rocking: ids 5 and 8 swing four times per bar by 2 and 1.5 degrees, ids 6 and 7
                // twice per bar by 2 and 4 degrees.
                if (efektDynamiki.id == 5) {
                    // Rotation ids move the origin to the centre and rotate, and the final
                    // translation by the vector moves it back.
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
                // Ids 9 and 10 bob along y by 20 and 30 scaled pixels, four and two times per bar;
                // ids 11 and 12 sway along x by 25 and 30, twice and once per bar.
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
                    double okres = gameWorld.taktDlugosc;
                    double faza = (float) (czas % okres);
                    double dzielnik = gameWorld.taktDlugosc;
                    vector.x = (float) Math.cos(Math.toRadians(faza / dzielnik * 360.0)) * 30.0F * GLrenderer.ratioX;
                }
                GLES10.glTranslatef(vector.x, vector.y, vector.z);
            }
            // Behind-ship camera: a z offset of 250 for perspective 10, blended with the previous
            // perspective by elapsed share of the change length, and shifted in x by half that
            // offset.
            if (test.kameraZaStatkiem) {
                double roznica = (float) (widok.perspektywaStart - zegarGry);
                double dlugoscZmiany = widok.dlugoscZmiany;
                float postep = (float) (1.0 - roznica / dlugoscZmiany);
                if (postep > 1.0F) {
                    postep = 1.0F;
                }
                // płynne przejście między poprzednią a nową perspektywą
                float przesuniecieZ = (widok.perspektywaID == 10 ? 250.0F : 0.0F) * postep
                        + (widok.perspektywaID2 != 10 ? 0.0F : 250.0F) * (1.0F - postep);
                GLES10.glTranslatef(przesuniecieZ / 2.0F * GLrenderer.ratio, 0.0F, przesuniecieZ);
            }
            // During the countdown the rocket is placed (3000 - czasPoczatek) / 10 scaled pixels
            // behind home, e.g. 200 at czasPoczatek 1000, and never ahead of it.
            if (widok.stan == widok.ODLICZANIE) {
                rakieta.ustawXY();
                float cofniecie = (3000.0F - gameWorld.czasPoczatek) / 10.0F * GLrenderer.ratioX;
                rakieta.x = rakieta.startX - cofniecie;
                if (rakieta.x > rakieta.startX) {
                    rakieta.x = rakieta.startX;
                }
            }
        }
    }

    /**
     * Debug view of raw visualizer bytes: page 1 draws bity as bars from the middle, page 2 bityW
     * as bars from the nearer edge. Peaks are divided by volume and everything is scaled down to
     * fit 128; e.g. max 60 at volume 0.4 gives 150 and scale 0.853.
     */
    private void rysujDzwiekiTest() {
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
            szczyt = Math.abs(CalcHelper.znajdzMin(bity)) / volume;
        }
        float skala = 1.0F;
        if (szczyt > 128.0F) {
            skala = 128.0F / szczyt;
        }
        for (int j = 0; j < ostatni; j++) {
            int wartosc = (int) (bity[j] * skala);
            if (Math.abs(wartosc) >= 0) {
                float polGrubosci = GLrenderer.ratioX * 10.0F;
                float x = (float) j / ostatni * GLrenderer.mCanvasWidth;
                float y = GLrenderer.mCanvasHeight / 2.0F + (float) wartosc * (GLrenderer.mCanvasHeight / 2) / 128.0F;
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

    public void rysujGranice() {
        // Waveform bars along the top and bottom edges, one per 20 samples.
        if (daneAudio.bityWOK && daneAudio.bityW != null) {
            // blending for premultiplied alpha
            GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
            byte[] bityW = daneAudio.bityW;
            int ostatni = bityW.length - 1;
            // Peak after undoing the volume; samples are scaled down only if it exceeds 128.
            float szczyt = CalcHelper.znajdzMax(bityW) / volume;
            if (Math.abs(CalcHelper.znajdzMin(bityW)) / volume > szczyt) {
                szczyt = Math.abs(CalcHelper.znajdzMin(bityW)) / volume;
            }
            float skala;
            if (szczyt > 128.0F) {
                skala = 128.0F / szczyt;
            } else {
                skala = 1.0F;
            }
            float znajdzMinPlus = CalcHelper.znajdzMinPlus(bityW, skala);
            CalcHelper.znajdzMinMinus(bityW, skala);
            for (int j = 0; j < ostatni; j += 20) {
                int wartosc = (int) (bityW[j] * skala);
                float grubosc = GLrenderer.ratioX * 10.0F;
                int mCanvasWidth = GLrenderer.mCanvasWidth;
                if (Test.perspektywa) {
                    mCanvasWidth = GLrenderer.mCanvasWidth * 2;
                }
                // Both operands are ints, so the divisor is whole: 1024 samples give 1023 / 19 =
                // 53 and, at width 1280, bars 24 wide.
                float szerSlupka = mCanvasWidth / (ostatni / 19);
                float x = (float) j / ostatni * mCanvasWidth;
                float srodek = GLrenderer.mCanvasHeight / 2.0F;
                float wartoscF = wartosc;
                float y = srodek + GLrenderer.mCanvasHeight / 2 * wartoscF / 128.0F;
                // Non-negative samples feed a smoothed height, fifteen parts old to one part new,
                // and move y near the bottom so both bars draw; negative samples leave y above the
                // middle and only the edge caps draw.
                if (wartosc >= 0) {
                    // wygładzona wysokość słupka
                    daneAudio.slupekWys[j] = (int) ((daneAudio.slupekWys[j] * 15
                            + (int) ((wartoscF - znajdzMinPlus) * (128.0F / (128.0F - znajdzMinPlus)) + 1.0F)) / 16.0F);
                    y = GLrenderer.mCanvasHeight - grubosc
                            - daneAudio.slupekWys[j] * (GLrenderer.mCanvasHeight * 0.1F) / 128.0F;
                }
                // Pushes a matrix that is popped at the end of each iteration.
                przesuniecieWperspektywie(x);
                if (y >= GLrenderer.mCanvasHeight / 2) {
                    float prawa = x + szerSlupka;
                    rectPodkl.set(x, y, prawa, GLrenderer.mCanvasHeight - grubosc);
                    // Bars are pulled toward the centre in proportion to their height.
                    przesunEQ(j);
                    Assets.eq.drawBitmap(rectPodkl);
                    float gora = grubosc;
                    float dol = daneAudio.slupekWys[j] * (GLrenderer.mCanvasHeight * 0.1F) / 128.0F + gora;
                    rectPodkl.set(x, gora, prawa, dol);
                    przesunEQ(j);
                    Assets.eq.drawBitmap(rectPodkl);
                }
                float prawa = szerSlupka + x;
                rectPodkl.set(x, -grubosc, prawa - GLrenderer.ratioX * 2.0F, grubosc);
                przesunEQ(j);
                Assets.eq.drawBitmap(rectPodkl);
                rectPodkl.set(x, GLrenderer.mCanvasHeight - grubosc, prawa, GLrenderer.mCanvasHeight + grubosc);
                przesunEQ(j);
                Assets.eq.drawBitmap(rectPodkl);
                GLES10.glPopMatrix();
            }
        }
    }

    public void rysujGranice2() {
        // Spectrum bars: FFT pairs become log amplitudes, grouped into 30 columns, drawn raw at
        // the top and smoothed at the bottom, coloured by world, then framed past both edges.
        if (daneAudio.bityOK && daneAudio.bity != null) {
            GLES10.glBlendFunc(GLES10.GL_ONE, GLES10.GL_ONE_MINUS_SRC_ALPHA);
            byte[] bity = daneAudio.bity;
            int liczbaCzestotliwosci = mVisualizerCaptureSize / 4;
            int[] czestotliwosci = new int[liczbaCzestotliwosci];
            // amplituda w dB z części rzeczywistej i urojonej FFT; cisza liczy się jak moc 1, czyli 0 dB
            for (int j = 1; j < liczbaCzestotliwosci; j++) {
                int indeks = j * 2;
                byte re = bity[indeks];
                byte im = bity[indeks + 1];
                // Power re * re + im * im, floored at 1, becomes 10 * log10 truncated, times 5: re
                // 10 and im 0 give 100, then 20, then 100. Bin 0 is skipped and stays 0.
                int amplituda = Math.round((int) (Math.log10(Math.max(1, re * re + im * im)) * 10.0) * 5);
                try {
                    czestotliwosci[j] = amplituda;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Keeps this frame's array; a new one is made on every call.
            widok.freqPoprzednie = czestotliwosci;
            int mCanvasWidth = GLrenderer.mCanvasWidth;
            // Under the test perspective the bars span twice the canvas width.
            float szerokosc = Test.perspektywa ? GLrenderer.mCanvasWidth * 2 : mCanvasWidth;
            float liczbaSlupkow = 30;
            float szerSlupka = szerokosc / liczbaSlupkow;
            // Each column averages naSlupek bins. Example: 1024-byte captures give 256 bins and
            // 8.53 per column; column 3 sums bins 25 to 33 and divides by 8.53.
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
                // Clamping keeps bar heights non-negative.
                if (srednia < 0) {
                    srednia = 0;
                }
                // Bottom bars are smoothed two parts old to one part new; the top bars use the raw
                // average.
                daneAudio.slupekWys[slupek] = (int) ((daneAudio.slupekWys[slupek] * 2.0F + srednia) / 3.0F);
                // Per world one colour channel ramps with the column's position across the screen.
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
                // Top bars hang from the top edge, (average + 10) scaled high; bottom bars rise
                // from the bottom edge by the smoothed height plus 10.
                rectPodkl.set(lewa, 0.0F, prawa, (srednia + 10) * GLrenderer.ratioY);
                Assets.eq2.drawBitmap(rectPodkl);
                rectPodkl.set(lewa,
                        GLrenderer.mCanvasHeight - (daneAudio.slupekWys[slupek] + 10) * GLrenderer.ratioY, prawa,
                        GLrenderer.mCanvasHeight);
                Assets.eq.drawBitmap(rectPodkl);
                // Pops the matrix pushed by przesuniecieWperspektywie for this column.
                GLES10.glPopMatrix();
                // kolor smug wg najgłośniejszego słupka
                if (srednia > najwyzszy) {
                    // The loudest column sets the trail hue as its share of 360 degrees, e.g.
                    // column 15 of 30 gives 180.
                    efektDynamiki.kolorSmug = (int) (udzial * 360.0F);
                    najwyzszy = srednia;
                }
            }
            // Second pass draws bars reaching 200 scaled pixels past the top and bottom edges.
            float wysokoscRamki = GLrenderer.ratioY * 200.0F;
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
                rectPodkl.set(lewa, GLrenderer.mCanvasHeight + wysokoscRamki, prawa, GLrenderer.mCanvasHeight);
                Assets.eq2.drawBitmap(rectPodkl);
                GLES10.glPopMatrix();
            }
        }
    }

    // przesuwa prostokąt słupka w stronę środka ekranu
    private void przesunEQ(int indeks) {
        // Offset is 0.3 of the column's stored height, e.g. 50 moves the bar 15 toward the middle.
        float przesuniecie = daneAudio.slupekWys[indeks] * 0.3F;
        float dy = rectPodkl.centerY() > GLrenderer.mCanvasHeight / 2 ? -przesuniecie : przesuniecie;
        rectPodkl.offset(0.0F, dy);
    }


	/**
	 * Starts play from the current frame time. perspektywaStart is put one hold length in the
	 * past, so a new perspective is picked as soon as the clock advances. The first pattern's
	 * first character is the next obstacle type; the first beat event and effect start (n - 1)
	 * bars in, e.g. 3 gives 4000 at 2000 per bar, and slow motion begins spowolnienieCzasTrwania
	 * earlier. Main levels 1 to 9 play the track once; survival and level 10 loop it.
	 */
	public void ustawUruchom(){
		gameWorld.startGry=ostatniCzasKlatki;
		zegarGry=ostatniCzasKlatki;
		czasStart=ostatniCzasKlatki;
		gameWorld.taktStart=ostatniCzasKlatki;
		gameWorld.uderzenieStart=ostatniCzasKlatki;
		gameWorld.pociskStart=(double)ostatniCzasKlatki+gameWorld.pociskDlugosc;
		gameWorld.monetaStart=ostatniCzasKlatki+gameWorld.monetaCzas;
		gameWorld.niezderzanieCzas=zegarGry;
		widok.perspektywaStart=(long)((double)ostatniCzasKlatki-widok.dlugoscUtrwalona);
		gameWorld.typNastepnejPrzeszkody=gameWorld.pattern[1].charAt(0);
		gameWorld.bumStart=(double)ostatniCzasKlatki+(double)(gameWorld.bumy[1]-1)*gameWorld.taktDlugosc;
		efektDynamiki.start=(double)ostatniCzasKlatki+(double)(efektDynamiki.momenty[1]-1)*gameWorld.taktDlugosc;
		gameWorld.spowolnienieStart=efektDynamiki.start-gameWorld.spowolnienieCzasTrwania;
		pokazEkran(widok.GRA);
		if (sound.musicZaladowano) sound.music[1].seekTo(0);
		if (trybyGry.aktualnyTryb!=trybyGry.SURVIVAL && gameWorld.wybranyLVL!=10) sound.music[1].setLooping(false);
		else sound.music[1].setLooping(true);
		sound.zagrajMuzyke(1);
		efektDynamiki.dziala=true;
	}

	/**
	 * Draws the rocket, flame, cannon glow, aim laser and shield. The matrix pushed in
	 * przesuniecieWperspektywie is popped at the very end, and each sprite transform pair is
	 * closed with one pop before the next.
	 */
	public void rysujRakiete(){
		glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
		glColor4f(1,1,1,1);

		// A lost run greys the rocket and skips the flame.
		if (widok.stan>=widok.PO_GRZE && gameWorld.przegrales) glColor4f(0.3f,0.3f,0.3f,1);
		else {
			// Flame length shrinks by 0.005 per unit of elapsed without thrust, except in the
			// countdown, grows with thrust, and stays within 0.5 to 1; the inset scales the flame
			// by that factor, 0.5 trimming a quarter from each side.
			rakieta.ogienR.set(0,0, 85*GLrenderer.ratioX,26*GLrenderer.ratioY);

			//ogien skraca sie gdy rakieta nie leci
			if (!gameWorld.lecB && widok.stan != widok.ODLICZANIE) rakieta.ogienDlugosc -= 0.005f*elapsed;
			else rakieta.ogienDlugosc += 0.005f*elapsed;
			if (rakieta.ogienDlugosc > 1) rakieta.ogienDlugosc = 1;
			if (rakieta.ogienDlugosc < 0.5f) rakieta.ogienDlugosc = 0.5f;
			rakieta.ogienR.inset(rakieta.ogienR.width() * (1 - rakieta.ogienDlugosc) / 2, (1 - rakieta.ogienDlugosc) * rakieta.ogienR.height() / 2);
		}

		rakieta.ustawXY();

		//obrot rakiety i dzialka zalezny od predkosci pionowej
		float obrotL=rakieta.dy*Math.abs(rakieta.dy)*Math.abs(rakieta.dy)*300;
		// Tilt uses dy cubed with its sign for the body and dy squared with its sign for the
		// cannon: dy 0.5 gives 37.5, clamped to 20, and 12.5. Under thrust the body uses its last
		// angle minus 3 * elapsed instead. Both move halfway to the new value each frame.
		float obrotLD=rakieta.dy*Math.abs(rakieta.dy)*50;
		if (gameWorld.lecB) obrotL=(float)(rakieta.obrot-elapsed*3);

		obrotL=CalcHelper.clamp(obrotL, -20, 20);
		obrotLD=CalcHelper.clamp(obrotLD, -20, 20);
		rakieta.obrot=(rakieta.obrot+obrotL)/2;
		rakieta.obrotDzialko=(rakieta.obrotDzialko+obrotLD)/2;

		// Advances the flame frame every ogienAnimCzas of game clock, wrapping to 1.
		if (zegarGry > rakieta.ogienAnimStart){
			rakieta.ogienKlatkaID++;
			if (rakieta.ogienKlatkaID>rakieta.ogienKlatkaMAX)rakieta.ogienKlatkaID=1;
			rakieta.ogienAnimStart+=rakieta.ogienAnimCzas;
		}

		przesuniecieWperspektywie(rakieta.x);

		// Enlargement doubles the size around the rocket's centre.
		if (rakieta.powiekszenieFlaga){
			glTranslatef(rakieta.x, rakieta.y, 0);
			glScalef(2,2,0);
			glTranslatef(-rakieta.x, -rakieta.y, 0);
		}

		//rysuj ogien
		if (!gameWorld.przegrales) {
			renderer.transformacjaSpriteA(rakieta.ogienR);//przygotowanie sprite'a do obrotu -> odpowiednie ustawienie prostokata
			glTranslatef(rakieta.ogienR.width()/2, 0, 0);
			glRotatef((obrotL+2)*2.25f, 0, 0, 1);
			glTranslatef(-rakieta.ogienR.width()/2, 0, 0);
			renderer.transformacjaSpriteB(rakieta.ogienR);//wreszcie obrot
			Assets.ogienS[rakieta.ogienKlatkaID].drawBitmap();
			glPopMatrix();
		}
		renderer.transformacjaSpriteA(rakieta.rect);//przygotowanie sprite'a do obrotu -> odpowiednie ustawienie prostokata
		glRotatef(obrotL, 0, 0, 1);
		renderer.transformacjaSpriteB(rakieta.rect);//wreszcie obrot

		Assets.sprite[postep.upgradeLevel[1]][1].drawBitmap();

		if (rakieta.dzialkoFlaga) {

			Assets.dzialkoS.drawBitmap();
			glPopMatrix();
			glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
			GLrenderer.transformacjaSprite(rakieta.rect);
			// Time until the next shot, held at the pause time while paused. The glow scales as (t
			// + 400) / 300, 2 at t 200, and its alpha 1 - 4t / interval reaches 1 only at the
			// shot; the laser alpha is 1 - 2t / interval.
			double czasOdPocisku = gameWorld.pociskStart - ostatniCzasKlatki;
			if (pauza) czasOdPocisku = gameWorld.pociskStart - czasPauza;

			if (widok.stan == widok.GRA) {//animacja Grawitacja - laser
				glScalef((float) (czasOdPocisku + 400) / 300f, (float) (czasOdPocisku + 400) / 300f, 0);
				glColor4f(1, 1, 1, 1 - (float)(4 * (czasOdPocisku) / gameWorld.pociskDlugosc));
				znikajacAnimacja.sprite[1][4].drawBitmap();
				glColor4f(1, 1, 1, 1);
			}

			glPopMatrix();//transformacjaSprite(rect) 1x

			float czynnik=1;

			// The laser runs 1000 pixels from the rocket along the cannon angle.
			float vX = czynnik*(float)Math.cos(Math.toRadians(obrotLD));
			float vY = czynnik*(float)Math.sin(Math.toRadians(obrotLD));

			glColor4f(1, 1, 1, 1 - (float) (2 * czasOdPocisku / gameWorld.pociskDlugosc));

			if (widok.stan==widok.GRA) renderer.rysujLinie((int) rakieta.x, (int) rakieta.y, (int) (rakieta.x + 1000 * vX), (int) (rakieta.y + 1000 * vY), Assets.laser, 10* GLrenderer.ratio, przeszkodyKontener);
		}else glPopMatrix();

		if (rakieta.oslonaFlaga){
			glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
			// The shield frame pulses with a cosine over half a bar: a value from 0 to 3 plus 1,
			// clamped to 1..3, so phase 0 gives 3 + 1, drawn as frame 3.
			double oslonaFaza = (float)(zegarGry % (gameWorld.taktDlugosc/2.0));
			float oslonaFloatT=( (float)(Math.cos(Math.toRadians(oslonaFaza/(gameWorld.taktDlugosc/2.0)*360))+1)*1.5f);
			GLrenderer.oslonaRect.offsetTo(rakieta.x, rakieta.y - GLrenderer.oslonaRect.height() / 2);//podobnie jak pociski sa stale w rakiecie
			int oslonaIntT=(int)oslonaFloatT+1;

			if (oslonaIntT<1) oslonaIntT=1;
			if (oslonaIntT>3) oslonaIntT=3;
			Assets.oslona[oslonaIntT].drawBitmap(GLrenderer.oslonaRect);
		}
		glPopMatrix();//przesuniecieWperspektywie

		// Trail particles spawn only while not paused.
		if (!pauza) {
			znikajacAnimacja.zniknijAnimacje((int) (rakieta.x - GLrenderer.ratioX * 10), (int) rakieta.y, 5, 1, Color.rgb(255, 255, 255), false, rakieta.rect.height());
		}
	}

	/**
	 * While the blast runs its sprite is centred at blast.x at mid-height; the two pops close the
	 * perspective and sprite pushes.
	 */
	public void rysujEfekty(){
		if (blast.dziala ){
			przeszkodyKontener.ustawXY(GLrenderer.blastR,blast.x,GLrenderer.mCanvasHeight/2);

			przesuniecieWperspektywie(blast.x);

			GLrenderer.transformacjaSprite(GLrenderer.blastR);
			Assets.blast.drawBitmap();
			glPopMatrix();

			glPopMatrix();
		}
	}
/**perspektywa*/
	public float przesuniecieWperspektywie(float x){

		// Pushes one matrix that the caller must pop, translated in z for the current perspective
		// blended with the previous one plus the blast bulge, and returns the z used. It is also
		// where blast.x advances and the blast ends.
		test.kameraZaStatkiem=false;
		if (widok.perspektywaID==10)test.kameraZaStatkiem=true;

		float przesuniecieZ = kalkulacjaPerspektywy(widok.perspektywaID,x);
		if (widok.perspektywaID2==10)test.kameraZaStatkiem=true;

		float przesuniecieZ2=kalkulacjaPerspektywy(widok.perspektywaID2,x);

		// Blend weight for the current perspective. After a switch perspektywaStart lies one
		// change length ahead, so the weight climbs from 0 to 1 over dlugoscZmiany, then stays
		// clamped at 1 while the perspective holds for dlugoscUtrwalona.
		float wagaz1=(float) (1.0-(double)(float)(widok.perspektywaStart - ostatniCzasKlatki) / widok.dlugoscZmiany);
		if (wagaz1>1) wagaz1=1;
		if (ostatniCzasKlatki > widok.perspektywaStart+widok.dlugoscUtrwalona && !pauza){
			// One cycle lasts change plus hold, 500 + 15500 = 16000 at 2000 per bar. With
			// perspective changes enabled the current id becomes the previous and a random id from
			// 0 to perspektywaMax replaces it; ids above 9 are capped.
			widok.perspektywaStart=(long)(widok.perspektywaStart + widok.dlugoscZmiany+widok.dlugoscUtrwalona);
			if (Start.ustPerspektywy){
				widok.perspektywaID2 =widok.perspektywaID;
				widok.perspektywaID=generator.nextInt(widok.perspektywaMax+1);
			}
			if (widok.perspektywaID>9) widok.perspektywaID=9;//wysokie malo czytelne
			if (App.debugLogs) Log.i("BR","wagaz1 potem "+wagaz1+"\twidok.perspektywaID"+widok.perspektywaID);
		}
		//plynne przejscie miedzy poprzednia a nowa perspektywa
		float przesuniecieZmieszane=przesuniecieZ * wagaz1 + przesuniecieZ2 * (1-wagaz1);
		// Without perspective changes the current id is used unblended.
		if (Start.ustPerspektywy){
			przesuniecieZ=przesuniecieZmieszane;
		}

		if (blast.dziala){
			// blast.x comes from the clock on each call, so repeated calls within a frame agree.
			blast.x = GLsurfaceView.zegarGry - blast.start -blast.szerokosc;
			float kat=((float)360/blast.szerokosc) * x +180 -((float)360/blast.szerokosc) * blast.x;
			kat=kat%360;
			// Inside the blast's width z rises by up to twice wysokosc: at x equal to blast.x the
			// angle is 180, cos is -1, and the bulge is 2 * wysokosc.
			float przesuniecieZ3=blast.wysokosc*(float)Math.cos(Math.toRadians(kat)) - blast.wysokosc;
			przesuniecieZ=przesuniecieZ - (((x < blast.x-blast.szerokosc/2) || x > blast.x+blast.szerokosc/2)?0f:przesuniecieZ3);
			if (blast.x>GLrenderer.mCanvasWidth + blast.szerokosc) blast.dziala=false;
		}

		glPushMatrix();
		// Perspective 10 also moves the view so the rocket sits at mid-height, scaled by its blend
		// weight.
		if (test.kameraZaStatkiem && widok.perspektywaID==10) glTranslatef(0, (-rakieta.y+GLrenderer.mCanvasHeight/2)/1.5f*wagaz1, przesuniecieZ);
		else if (test.kameraZaStatkiem && widok.perspektywaID2==10) glTranslatef(0, (-rakieta.y+GLrenderer.mCanvasHeight/2)/1.5f*(1-wagaz1), przesuniecieZ);
		else glTranslatef(0,0,przesuniecieZ);

		return przesuniecieZ;
	}
/**uzywane w trybach perspektywy, typ z widok.perspektywaID*/
	private float kalkulacjaPerspektywy(int typ, float x){
		// Per-perspective z offset for screen position x; unknown ids, including 0, give 0.
		float przesuniecieZ=0;
		switch (typ){//perspektywa
			// Case 1 is a V: at width 1280 it is 100 at the edges and -220 in the middle.
			case 1:
				float x2 = (x-GLrenderer.mCanvasWidth/2)/2;//wyrownanie do srodka i skalowanie
				if (x2<0) x2=-x2;
				przesuniecieZ = x2-220;
				break;
			// Case 2 is a wave moving with the clock, -((cos((x + zegarGry / 50) degrees) + 1) *
			// 50 + 20), between -120 and -20.
			case 2:
				przesuniecieZ = - ((float) (Math.cos(Math.toRadians(((x)+zegarGry/50)%360))+1)*50+20);
				break;
			// Case 3 is an arch from 100 at the edges to -200 in the middle.
			case 3:
				przesuniecieZ = -300*(float)Math.sin(Math.toRadians(((x)/ GLrenderer.mCanvasWidth)*180)) + 100;
				break;
			// Case 4 is a parabola 0.02 * (x - width) * (x - rakieta.x) / 8, zero at the rocket
			// and the right edge and negative between them.
			case 4:
				float a=-0.02f*(x-GLrenderer.mCanvasWidth);//WSPOLCZYNNIK KIERUNKOWY
				float b=x-rakieta.x;
				float c=-a*b;
				przesuniecieZ = c/8;
				break;
			// Case 5 is a half circle: 250 at the edges, -150 in the middle.
			case 5:
				float x1=0,wysokosc=250;
				przesuniecieZ = -(float)Math.sqrt(4 - Math.pow( ((x-x1)/GLrenderer.mCanvasWidth)*4 -2 , 2 ) )*200+wysokosc;
				break;
			// Case 6 rises with distance from the centre, -0.8 * width + |2x - width|, floored at
			// -300; at 1280 it is -300 in the middle and 256 at the edges.
			case 6:
				przesuniecieZ = (-GLrenderer.mCanvasWidth*0.8f + Math.abs(2*x-GLrenderer.mCanvasWidth));
				if (przesuniecieZ<-300) przesuniecieZ=-300;
				break;
			// Case 7 falls as -x / 5 up to 80% of the width, then switches to x - width.
			case 7:
				przesuniecieZ = -x/5;
				if (x>GLrenderer.mCanvasWidth*0.8f) przesuniecieZ = x-GLrenderer.mCanvasWidth;
				break;
			// Case 8 falls steeply to the 20% mark, then climbs linearly back to 0 at the right
			// edge; at 1280 the mark is 256 and the low point -412.
			case 8:
				przesuniecieZ = -(x-50)*2;
				float prog=GLrenderer.mCanvasWidth*0.2f;
				float max=(prog-50)*2;
				float a3=max/(GLrenderer.mCanvasWidth-prog);//WSPOLCZYNNIK KIERUNKOWY
				if (x>prog) przesuniecieZ = a3*(x-prog) - max;
				break;
			// Case 9 is symmetric about width / 2 + rakieta.x / 2, zero at the rocket and at the
			// right edge and dipping between.
			case 9:
				float a4=-0.02f*(Math.abs(x-GLrenderer.mCanvasWidth/2-rakieta.x/2) - GLrenderer.mCanvasWidth/2 + rakieta.x/2);//WSPOLCZYNNIK KIERUNKOWY
				float b4=Math.abs(x-GLrenderer.mCanvasWidth/2-rakieta.x/2);
				float c4=-a4*b4;
				przesuniecieZ = c4/8;
				break;

			// Case 10 slopes down with x, 0 at x 150 and -565 at 1280; it also turns on the
			// behind-ship camera.
			case 10:
				przesuniecieZ=-(x-150)/2;
				break;
		}
		return przesuniecieZ;
	}
/**do wywolywania przed operacjami na modelMatrix*/
	public void trzesienie(){
		// Always pushes a matrix, so the caller pops it. While shaking it adds a random shift of
		// up to 5 scaled pixels each way, and stops once dlugoscDzialania has passed.
		glPushMatrix();
		if (trzesienie.dziala){
			double czasTrzesienia = ostatniCzasKlatki - trzesienie.start;
			glTranslatef((generator.nextFloat()-0.5f)*10* GLrenderer.ratio,(generator.nextFloat()-0.5f)*10*GLrenderer.ratio,0);
			if (czasTrzesienia > trzesienie.dlugoscDzialania) trzesienie.dziala=false;
		}

	}


    public void rysujZnikajacyTekst() {

        // Each visible slot fades with alpha 1 - (czas - 300) / 1200, above 1 for the first 300
        // and 0.25 at 1200, when the slot is hidden.
        for (int i = 0; i <= znikajacyTekst.ilosc; i++) {

            if (!znikajacyTekst.widac[i]) continue;

            long czas = zegarGry - znikajacyTekst.czasStart[i];

            // a '*' in the text marks that a coin icon is drawn next to it
            if (znikajacyTekst.tresc[i].contains("*")) {
                // The marker is replaced once and remembered in mod, so later frames still draw
                // the coin.
                znikajacyTekst.mod[i] = true;
                znikajacyTekst.tresc[i] = znikajacyTekst.tresc[i].replace('*', ' ');
            }

            float alfa = 1 - (czas - 300) / 1200f;

            GLES10.glPushMatrix();

            if (znikajacyTekst.duzy[i]) {

                // Large text draws a shadow offset by 3 scaled pixels, then white on top.
                Assets.tekstDuzy.begin(widok.kolorCzcionkaCien[0], widok.kolorCzcionkaCien[1],
                        widok.kolorCzcionkaCien[2], alfa);
                Assets.tekstDuzy.drawC(znikajacyTekst.tresc[i], znikajacyTekst.x[i] + GLrenderer.ratio * 3,
                        znikajacyTekst.y[i] + GLrenderer.ratio * 3);
                Assets.tekstDuzy.end();

                Assets.tekstDuzy.begin(1f, 1f, 1f, alfa);
                Assets.tekstDuzy.drawC(znikajacyTekst.tresc[i], znikajacyTekst.x[i], znikajacyTekst.y[i]);
                Assets.tekstDuzy.end();

            } else {

                // the text drifts away from the middle of the screen
                if (znikajacyTekst.x[i] > GLrenderer.mCanvasWidth / 2) {
                    // Small text drifts 1 scaled pixel per 20 of clock away from the middle, in
                    // whole steps since czas is a long, then draws shadow and orange.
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
                // Standard alpha blending, so the coin can fade.
                GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
                GLES10.glColor4f(1f, 1f, 1f, 1 - (czas - 300) / 1200f);
                // The coin sits just past the text's right end, offset 5 scaled pixels vertically.
                przeszkodyKontener.ustawXY(GLrenderer.kasaR,
                        znikajacyTekst.x[i] + Assets.tekstSredni.getLength(znikajacyTekst.tresc[i]) / 2
                                + GLrenderer.kasaR.width() / 2, znikajacyTekst.y[i] + GLrenderer.ratioY * 5);
                Assets.kasaS.drawBitmap(GLrenderer.kasaR);
            }

            GLES10.glPopMatrix();

            // Hiding the slot also clears its coin marker for the next text written there.
            if (czas > 1200) {
                znikajacyTekst.widac[i] = false;
                znikajacyTekst.mod[i] = false;
            }

        }// END for i

        GLES10.glColor4f(1f, 1f, 1f, 1f);
    }

    /**
     * Builds all rectangles from the current canvas size and ratios, so it needs those set first.
     * boss[1] must already exist through InitBosses, and pola.init runs before the icon sizes that
     * read its cell width. Obstacles 1 to 60 and bullets 0 to iloscPociskow are created here, and
     * doStart and the collision code index them.
     */
    public void initRects() {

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
        boss[1].rect = new RectF(0, 0, GLrenderer.ratioX * 420, GLrenderer.ratioY * 520);
        rakieta.rect = new RectF(0, 0, GLrenderer.ratioX * 67, GLrenderer.ratioY * 27);
        rakieta.ogienR = new RectF(0, 0, GLrenderer.ratioX * 125, GLrenderer.ratioY * 26);
        GLrenderer.flashR = new RectF(GLrenderer.mCanvasWidth - GLrenderer.ratioX * 170, 0,
                GLrenderer.mCanvasWidth, GLrenderer.ratioY * 720);
        GLrenderer.blastR = new RectF(0, 0, GLrenderer.ratioX * 100, GLrenderer.ratioY * 720);
        GLrenderer.piorunR = new RectF(0, 0, GLrenderer.ratioX * 512, GLrenderer.ratioY * 100);
        GLrenderer.gwiazdkaR = new RectF(0, 0, GLrenderer.ratioX * 100, GLrenderer.ratioY * 100);

        pasekRect = new RectF(GLrenderer.mCanvasWidth * 0.35f, GLrenderer.mCanvasHeight * 0.13f,
                GLrenderer.mCanvasWidth * 0.8f, GLrenderer.mCanvasHeight * 0.19f);
        GLrenderer.pasekzyciaR = new RectF(pasekRect);
        GLrenderer.pasekPrzedzialR = new RectF(0, 0, GLrenderer.ratio * 2, pasekRect.height());

        GLrenderer.tloRect2 = new RectF(GLrenderer.mCanvasWidth, 0, GLrenderer.mCanvasWidth * 2,
                GLrenderer.mCanvasHeight);
        przeszkodyKontener.tymczasowyRect = new RectF();
        GLrenderer.wskaznikProgresR = new RectF(0, 0, GLrenderer.ratioX * 50, GLrenderer.ratioY * 20);

        przeszkodyKontener.ustawXY(GLrenderer.ikonaSluchawkiR, GLrenderer.mCanvasWidth / 2,
                GLrenderer.mCanvasHeight * 0.65f);
        GLrenderer.ikonaDotknijR = new RectF(0, 0, GLrenderer.ratioX * 256, GLrenderer.ratioY * 256);
        przeszkodyKontener.ustawXY(GLrenderer.ikonaDotknijR, GLrenderer.mCanvasWidth / 2,
                GLrenderer.mCanvasHeight * 0.5f);

        pola.init();
        GLrenderer.gwiazdkaMalaR = new RectF(0, 0, pola.szer / 4f, pola.szer / 4f);
        GLrenderer.kasaR = new RectF(0, 0, pola.szer / 4f, pola.szer / 4f);

        for (int i = 0; i <= 6; i++) {
            przyciskDotyk[i] = new RectF(0, 0, 0, 0);
        }

        // Half side of the fading-object squares, truncated: ratio 1.5 gives 37.
        float polowa = (int) (GLrenderer.ratioX * 25);

        for (int i = 0; i <= znikajacyObiekt.ilosc; i++) {
            znikajacyObiekt.rect[i] = new RectF(-polowa, -polowa, polowa, polowa);
        }

        for (int i = 0; i <= znikajacAnimacja.ilosc; i++) {
            znikajacAnimacja.rect[i] = new RectF(-polowa, -polowa, polowa, polowa);
        }

    }

    public void InitBosses(Context context) {


        // Creates bosses 1 to 4; only 1 to 3 get their two sprite frames.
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


    /**
     * Mode list on the menu: mode ids, row positions and the touch mapping.
     */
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

        /**
         * Rows sit at odd twelfths of the height: at 720 they are 60, 180, 300, 420 and 540, and
         * each touch band reaches half the spacing plus 20 scaled pixels, 80 at ratio 1, so
         * neighbours overlap.
         */
        public void init() {

            // the entries are spread evenly over the screen height
            for (int i = 1; i <= iloscTrybow + 1; i++) {
                polozenieY[i] = (float) (i * 2 - 1) / ((iloscTrybow + 2) * 2) * GLrenderer.mCanvasHeight;
            }

            polowaWys = (polozenieY[2] - polozenieY[1]) / 2 + GLrenderer.ratio * 20;
        }

        private void registerTouchDown(float y) {

            // Row 1 cannot be touched. Rows 2 to 5 map to modes 1 to 4 through i - 1; in an overlap
            // the upper row wins.
            for (int i = 2; i <= trybyGry.iloscTrybow + 1; i++) {
                if (y > polozenieY[i] - polowaWys && y < polozenieY[i] + polowaWys) {
                    sound.zagrajDzwiek(3, volume);
                    // The mode is stored before doStart, which reads it on its own thread.
                    trybyGry.aktualnyTryb = i - 1;
                    doStart();
                    break;
                }
            }
        }
    }


    /**
     * Music players and effects. Slot 0 holds the menu track and slot 1 the level track; effects
     * live in a SoundPool addressed by numbers 1 to 5.
     */
    public  class Sound {

        public MediaPlayer music[] = new MediaPlayer[10 + 10];
        public int ileMuzykiZaladowano;
        public boolean musicLadowanie, musicZaladowano;
        public int[] stream = new int[10 + 10];
        public int ileFxZaladowano;
        public boolean fxZaladowano;
        public HashMap<Integer, Integer> soundPoolMap = new HashMap<Integer, Integer>();
        /**
         * Up to five effects play at once on the music stream.
         */
        public SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        /**
         * Resets the loaded flags and counter, makes fresh players for slots 1 and 2, then
         * replaces slot 1 with one created from resID, looping until ustawUruchom sets looping per
         * mode.
         */
        private void WczytajMuzyke(int resID, Context context,MediaPlayer.OnPreparedListener listener) {

            musicLadowanie = true;
            musicZaladowano = false;
            ileMuzykiZaladowano = 0;



            for (int j = 1; j <= 2; j++) {
                music[j] = new MediaPlayer();
            }


            music[1] = MediaPlayer.create(context, resID);

            music[1].setLooping(true);
            music[1].setOnPreparedListener(listener);
            if(App.debugLogs) Log.i("load","dzwiek zaladowany");
        }






        /**
         * Pauses the track only once music has loaded and only if it is playing.
         */
        public void zatrzymajMuzyke(int nrMuzyki) {
            if (musicZaladowano) if (music[nrMuzyki].isPlaying()) music[nrMuzyki].pause();
        }

        /**
         * Skips empty slots among all twenty.
         */
        public void zatrzymajWszystkieMuzyke() {

            if (musicZaladowano) {
                for (int i = 0; i < music.length; i++) {
                    if(music[i]==null) continue;
                    if (music[i].isPlaying()) {

                        music[i].pause();
                    }
                }
            }
        }

        /**
         * Marks music unloaded, creates players for slots 1 to 5 and the menu loop in slot 0,
         * whose prepared callback marks music loaded and starts it.
         */
        public void InitMusic(Context context) {

            musicZaladowano = false;
            ileMuzykiZaladowano = 0;
            fxZaladowano = true;
            ileFxZaladowano = 0;

            for (int j = 1; j <= 5; j++) {
                music[j] = new MediaPlayer();
            }


            music[0]= MediaPlayer.create(context,R.raw.menuloop);

            // The loop body runs once.
            for (int j = 1; j <= 1; j++) {
                music[0].setLooping(true);

                music[0].setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    public void onPrepared(MediaPlayer player)
                    {
                        ileMuzykiZaladowano++;

                        if (ileMuzykiZaladowano >= 1) {
                            musicZaladowano = true;
                            zagrajMuzyke(0);
                        }

                        if(App.debugLogs) Log.i("load","music id"+ileMuzykiZaladowano+" "+musicZaladowano);
                    }
                });

            }
        }

        void InitFX(Context context){


            // Five effects are loaded under keys 1 to 5; zagrajDzwiek passes its number straight
            // to play, so those numbers must match the ids load returns.
            soundPoolMap.put(1, soundPool.load(context, R.raw.swist, 1));

            soundPoolMap.put(2, soundPool.load(context, R.raw.click_on, 1));
            soundPoolMap.put(3, soundPool.load(context, R.raw.click_off, 1));
            soundPoolMap.put(4, soundPool.load(context, R.raw.nextlvl, 1));
            soundPoolMap.put(5, soundPool.load(context, R.raw.gameover, 1));




            soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

                    ileFxZaladowano++;
                    if(App.debugLogs) Log.i("sound loaded",ileFxZaladowano+" "+sampleId);
                    // fxZaladowano turns true once five loads have completed.
                    if (ileFxZaladowano >= 5) {
                        fxZaladowano = true;
                    }
                }
            });




        }

        /**
         * swist is reset to 0 on pause and after a game; dzwiekM enables music and dzwiekS
         * effects.
         */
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

                // Plays at vol on both channels, priority 1, once, at normal rate; the stream id
                // is kept so zatrzymajDzwiek can pause it.
                stream[nrDzwieku] = soundPool.play(nrDzwieku, vol, vol, 1, 0, 1f);
            }
            else {
                if(App.debugLogs) Log.e("BR", "dzwiekS && fxZaladowano "+dzwiekS+"\t"+fxZaladowano);
            }
        }
        public void zatrzymajDzwiek(int numer){
            soundPool.pause(GLsurfaceView.this.sound.stream[numer]);
        }


        /**
         * Wlacza muzyke
         *
         *@param nrMuzyki numer muzyki
         */
        void zagrajMuzyke(int nrMuzyki) {


            // Music plays only when enabled, when Start.resume is set, once loaded, and if the
            // track is not already playing.
            if (!dzwiekM) return;

            if (Start.resume&& musicZaladowano) {

                if (!music[nrMuzyki].isPlaying()) {
                    if (nrMuzyki == 0) music[0].start();
                    else music[nrMuzyki].start();


                }
            }



        }
    }


    /**
     * Screen state and layout: the state constants, the current state, perspective timing, text
     * colours and every button rectangle.
     */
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
        boolean ostrzezenieObejrzane = false;
        public boolean dotknijPokaz;
        public boolean dotknijCzekaj;
        /**
         * perspektywaID is the current perspective and perspektywaID2 the previous one;
         * perspektywaStart, dlugoscZmiany and dlugoscUtrwalona time the blend and the hold.
         */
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

        /**
         * Screens are plain ints; states 1 to 4, countdown through result, show the play field.
         */
        public boolean czyWidacGameplay() {
            return stan >= ODLICZANIE && stan <= WYNIK;
        }

        /**
         * Lays out buttons from canvas size and ratios. Example at 1280 by 720, ratio 1 and no
         * navigation bar: the pause button spans 1170 to 1270 by 10 to 110 and the blast button
         * 1170 to 1270 by 610 to 710.
         */
        public void InitPrzyciskiRect(int xPrzyciskuVol, GLsurfaceView view) {
            if (App.debugLogs) Log.e("BR!", "InitPrzyciskiRect");
            {
                int ikonSize = (int) (50 * GLrenderer.ratioY);
                int pauzaStad, pauzaWysoko;
                {
                    // The pause column stands in from the right by half the navigation bar width.
                    pauzaStad = (int) (GLrenderer.mCanvasWidth - ikonSize - 10 * GLrenderer.ratioY - App.NAVI_BAR_WIDTH / 2);
                    pauzaWysoko = (int) (ikonSize + 10 * GLrenderer.ratioY);
                    przyciskPauza = new RectF(pauzaStad - ikonSize, pauzaWysoko - ikonSize, pauzaStad + ikonSize, pauzaWysoko + ikonSize);

                    pauzaWysoko = (int) (GLrenderer.mCanvasHeight - ikonSize - 10 * GLrenderer.ratioY);
                    blastR = new RectF(pauzaStad - ikonSize, pauzaWysoko - ikonSize, pauzaStad + ikonSize, pauzaWysoko + ikonSize);
                }
                final float marginesStartX = (int) (8 * GLrenderer.ratioX);
                final float marginesKolumny = marginesStartX * 2;
                int polowaBoku;
                float startY;
                final float MARGINES_SZER = 55f;
                polowaBoku = (int) (8 * GLrenderer.ratio);
                startY = 157 * GLrenderer.ratioY;
                // Column width is a quarter of the width less two margins, 316 at 1280 and ratio
                // 1.
                view.szerKolumny = (int) ((GLrenderer.mCanvasWidth - 2 * marginesStartX) / 4);

                {
                    for (int x = 1; x <= 4; x++) {
                        for (int y = 1; y <= 5; y++) {
                            // Each button sits flush with its column's right edge, 2*polowaBoku
                            // square, centred 55*ratioY apart; at ratio 1, column 1 row 1 is
                            // 300..316 wide and 204..220 high.
                            view.przyciskUpgrade[x][y] = new RectF((int) (view.szerKolumny * x - 2 * polowaBoku), (int) (startY + y * MARGINES_SZER * GLrenderer.ratioY - polowaBoku),
                                    (int) (view.szerKolumny * x), (int) (startY + y * MARGINES_SZER * GLrenderer.ratioY + polowaBoku));
                        }
                        // Must follow the inner loop, because it reads rows 1 and 5 just built;
                        // the column box spans them plus marginesKolumny padding.
                        kolumnaUpgrade[x] = new RectF((view.szerKolumny * (x - 1) + marginesStartX), view.przyciskUpgrade[x][1].top - marginesKolumny,
                                view.szerKolumny * x, view.przyciskUpgrade[x][5].bottom + marginesKolumny);
                    }
                }

                // Pause and result buttons are squares of half side 80 scaled; resume is enlarged
                // by 20 on every side, previous, next and the result buttons shrunk by 20.
                int rozmiar = (int) (80 * GLrenderer.ratio);
                {
                    int y = (int) (GLrenderer.mCanvasHeight * 0.6f);
                    int x = GLrenderer.mCanvasWidth / 5;

                    // Pause buttons 1, 3 and 4 sit at 1/5, 3/5 and 4/5 of the width at 60% height;
                    // resume at 2/5 and mid-height; previous and next at 33% and 47% of the width
                    // and 70% height.
                    pauzaPrzyciskRect[1] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    x = GLrenderer.mCanvasWidth / 5 * 3;
                    pauzaPrzyciskRect[3] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    x = GLrenderer.mCanvasWidth / 5 * 4;
                    pauzaPrzyciskRect[4] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    x = GLrenderer.mCanvasWidth / 5 * 2;
                    y = (int) (GLrenderer.mCanvasHeight * 0.5f);
                    pauzaPrzyciskRect[2] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    pauzaPrzyciskRect[2].inset(-20 * GLrenderer.ratio, -20 * GLrenderer.ratio);

                    y = (int) (GLrenderer.mCanvasHeight * 0.7f);
                    x = (int) (GLrenderer.mCanvasWidth / 10 * 3.3f);
                    pauzaPrzyciskRect[5] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    pauzaPrzyciskRect[5].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                    x = (int) (GLrenderer.mCanvasWidth / 10 * 4.7f);
                    pauzaPrzyciskRect[6] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                    pauzaPrzyciskRect[6].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                }

                int y = (int) (GLrenderer.mCanvasHeight * 0.8f);
                int x = GLrenderer.mCanvasWidth / 4;
                // Result buttons sit at a quarter, a half and three quarters of the width, 80%
                // down.
                resultatRect[1] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                x = GLrenderer.mCanvasWidth / 4 * 2;
                resultatRect[2] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);
                x = GLrenderer.mCanvasWidth / 4 * 3;
                resultatRect[3] = new RectF(x - rozmiar, y - rozmiar, x + rozmiar, y + rozmiar);

                {
                    resultatRect[1].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                    resultatRect[2].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                    resultatRect[3].inset(20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
                }

                int odstGora, odstDol;
                {
                    odstGora = (int) (115 * GLrenderer.ratioY);
                    odstDol = (int) (240 * GLrenderer.ratioY);
                    {
                        // Menu button 1 is fixed in scaled units; button 2 copies it at a quarter
                        // of the width, and button 3 has zero size.
                        menuPrzyciskRect[1] = new RectF(400 * GLrenderer.ratioX, 460 * GLrenderer.ratioY, 890 * GLrenderer.ratioX,570 * GLrenderer.ratioY);
                    }

                    {
                        menuPrzyciskRect[2] = new RectF(menuPrzyciskRect[1]);
                        menuPrzyciskRect[2].offsetTo(GLrenderer.mCanvasWidth * 0.25f, odstGora + odstDol);

                        menuPrzyciskRect[3] = new RectF();
                        menuPrzyciskRect[3].offsetTo(GLrenderer.mCanvasWidth * 0.25f, (odstGora * 2) + odstDol);

                        // half the side of the square menu buttons
                        int polowaPrzycisku = (int) (100 * GLrenderer.ratioY);
                        // Buttons 4 and 5 are squares of half side 100 scaled at height 620, near
                        // the left and near xPrzyciskuVol; 6 and 7 stack above 5 centred at 300
                        // and 500; 8 sits in the top-left corner.
                        int yDol = (int) (620 * GLrenderer.ratioY);
                        {
                            x = (int) (100 * GLrenderer.ratioX);
                            menuPrzyciskRect[4] = new RectF(x - polowaPrzycisku, yDol - polowaPrzycisku, x + polowaPrzycisku, yDol + polowaPrzycisku);
                            x = (int) (xPrzyciskuVol - 100 * GLrenderer.ratioX);
                            menuPrzyciskRect[5] = new RectF(x - polowaPrzycisku, yDol - polowaPrzycisku, x + polowaPrzycisku, yDol + polowaPrzycisku);
                        }
                        menuPrzyciskRect[6] = new RectF(menuPrzyciskRect[5].left, polowaPrzycisku * 3 - polowaPrzycisku, menuPrzyciskRect[5].right, polowaPrzycisku * 3 + polowaPrzycisku);
                        menuPrzyciskRect[7] = new RectF(menuPrzyciskRect[5].left, polowaPrzycisku * 5 - polowaPrzycisku, menuPrzyciskRect[5].right, polowaPrzycisku * 5 + polowaPrzycisku);
                        y = (int) (100 * GLrenderer.ratioY);
                        x = (int) (100 * GLrenderer.ratioX);
                        menuPrzyciskRect[8] = new RectF(x - polowaPrzycisku, y - polowaPrzycisku, x + polowaPrzycisku, y + polowaPrzycisku);
                    }
                }
            }
        }

        /**
         * Replaces every slot with a new empty rectangle, so afterwards none is null.
         */
        public void clearRectFarray(RectF[] kontener) {
            for (int i = 0; i < kontener.length; i++) kontener[i] = new RectF(0, 0, 0, 0);
        }

        /**
         * Arms menu buttons 1 to 3 always, 4 to 7 only when LINKIDOMARKETU is true, and 8 always.
         */
        public void menuRegisterTouchDown(int id) {
            {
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

        /**
         * Grids for level, world and shop selection, indexed from 1 by column then row.
         */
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


            /**
             * Each grid fills the area from 10% to 90% of the width and from its top margin to 90%
             * of the height, then shrinks each cell. Example at 1280 by 720: level cells are 204.8
             * by 270 before the 5-pixel inset, cell (1,1) starting at 128, 108. Only the level
             * block stores szer and wys in the fields, which initRects reads for icon sizes.
             */
            public void init() {
                ramka = new RectF(0, 0, szer, wys);
                {
                    final float MARGINES_GORA_A = GLrenderer.mCanvasHeight * 0.15f;
                    final float MARGINES_LEWO_A = GLrenderer.mCanvasWidth * 0.1f;
                    final float MARGINES_GORA_B = GLrenderer.mCanvasHeight * 0.0f;
                    final float MARGINES_PRAWO_B = GLrenderer.mCanvasWidth * 0.9f;
                    final float MARGINES_DOL_B = GLrenderer.mCanvasHeight * 0.9f;


                    szer = (MARGINES_PRAWO_B - MARGINES_LEWO_A);
                    wys = (MARGINES_DOL_B - MARGINES_GORA_B - MARGINES_GORA_A);
                    szer = szer / ileWpoziomie;
                    wys = wys / ileWpionie;

                    for (int i = 1; i <= ileWpoziomie; i++) {
                        for (int k = 1; k <= ileWpionie; k++) {
                            poleRect[i][k] = new RectF(0, 0, szer, wys);
                            poleRect[i][k].offsetTo(MARGINES_LEWO_A + (i - 1) * szer, MARGINES_GORA_B + MARGINES_GORA_A + (k - 1) * wys);
                            poleRect[i][k].inset(5*GLrenderer.ratio,5*GLrenderer.ratio);
                        }
                    }
                }
                {
                    // Worlds: three cells in one row below a 10% margin.
                    final float MARGINES_GORA_A = GLrenderer.mCanvasHeight * 0.1f;
                    final float MARGINES_LEWO_A = GLrenderer.mCanvasWidth * 0.1f;
                    final float MARGINES_GORA_B = GLrenderer.mCanvasHeight * 0.0f;
                    final float MARGINES_PRAWO_B = GLrenderer.mCanvasWidth * 0.9f;
                    final float MARGINES_DOL_B = GLrenderer.mCanvasHeight * 0.9f;


                    float szer = (MARGINES_PRAWO_B - MARGINES_LEWO_A);
                    float wys = (MARGINES_DOL_B - MARGINES_GORA_B - MARGINES_GORA_A);
                    szer = szer / ileWpoziomieSwiaty;
                    wys = wys / ileWpionieSwiaty;

                    for (int i = 1; i <= ileWpoziomieSwiaty; i++) {
                        for (int k = 1; k <= ileWpionieSwiaty; k++) {
                            poleSwiat[i][k] = new RectF(0, 0, szer, wys);
                            poleSwiat[i][k].offsetTo(MARGINES_LEWO_A + (i - 1) * szer, MARGINES_GORA_B + MARGINES_GORA_A + (k - 1) * wys);
                            poleSwiat[i][k].inset(5*GLrenderer.ratio,5*GLrenderer.ratio);
                        }
                    }
                }
                {
                    // Shop: three by two cells below a 5% margin, inset 2 across and 30 down.
                    final float MARGINES_GORA_A = GLrenderer.mCanvasHeight * 0.05f;
                    final float MARGINES_LEWO_A = GLrenderer.mCanvasWidth * 0.1f;
                    final float MARGINES_GORA_B = GLrenderer.mCanvasHeight * 0.0f;
                    final float MARGINES_PRAWO_B = GLrenderer.mCanvasWidth * 0.9f;
                    final float MARGINES_DOL_B = GLrenderer.mCanvasHeight * 0.9f;

                    float szer = (MARGINES_PRAWO_B - MARGINES_LEWO_A);
                    float wys = (MARGINES_DOL_B - MARGINES_GORA_B - MARGINES_GORA_A);
                    szer = szer / ileWpoziomieSklep;
                    wys = wys / ileWpionieSklep;

                    for (int i = 1; i <= ileWpoziomieSklep; i++) {
                        for (int k = 1; k <= ileWpionieSklep; k++) {
                            poleSklep[i][k] = new RectF(0, 0, szer, wys);
                            poleSklep[i][k].offsetTo(MARGINES_LEWO_A + (i - 1) * szer, MARGINES_GORA_B + MARGINES_GORA_A + (k - 1) * wys);
                            poleSklep[i][k].inset(2*GLrenderer.ratio,30*GLrenderer.ratio);
                        }
                    }
                }

            }

        }

        /**
         * Replaced by the array built in each rysujGranice2 call.
         */
        public int[] freqPoprzednie = new int[2000];
    }


    /**
     * Player rocket: position, velocities, flight tuning, flags for pickups and bounce, and flame
     * animation; the initialiser sets defaults that doStart overrides per mode.
     */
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
        /**
         * odbijaSie marks a bounce in progress; odejmijZycie uses it with ostatniUderzonyID to
         * skip repeat damage from the same obstacle.
         */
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
        /**
         * Forward speed; survival hits divide it but never below predkoscMin.
         */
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

        /**
         * Centres the body on x, y and places the flame to its left, overlapping the rear 40% of
         * the body, 26.8 of a 67-wide rocket, vertically centred.
         */
        public void ustawXY() {
            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
            ogienR.offsetTo(rect.left - ogienR.width() + rect.width() / 2.5f, y - ogienR.height() / 2);
        }

        /**
         * Keeps the rocket on screen: touching an edge clamps it, reverses it at half the speed
         * cap, and costs 1.5 at the top or 2 at the bottom using the level-wide strength, with a
         * bounce marked.
         */
        public void odbijOdGranicy() {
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
                odejmijZycie(2f, 0);
                odbicieTrwanie = 10;
                odbijaStart = zegarGry;
                odbijaSie = true;
            }
        }
    }

    /**
     * A bullet: position, velocity, previous position for the swept collision test, type and
     * bounce count.
     */
    class Pocisk {
        public int klatkaID;
        long animStart;
        long animCzas;
        public int klatkaMAX;
        RectF rect;
        float x, y, dx, dy;
        /**
         * Position before the last fizyka step, the start of the collision sweep.
         */
        private float staryX;
        private float staryY;
        int typ;
        boolean widac;
        int licznikOdbic = 0;
        boolean flaga;

        public void ustawXY() {
            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
        }

        /**
         * Direction is a unit vector from obrot in degrees, 90 giving (0, 1). The previous
         * position equals the start, so the first sweep has zero length. Types 11 and 12 take the
         * size of obstacle rectangles 2 and 28, the types they were fired back from.
         */
        public void wystrzel(float x, float y, float obrot, int typ) {
            this.dx = (float) Math.cos(Math.toRadians(obrot));
            this.dy = (float) Math.sin(Math.toRadians(obrot));
            this.x = x;
            this.y = y;
            staryX = x;
            staryY = y;
            widac = true;
            licznikOdbic = 0;
            rect.set(0, 0, 20 * GLrenderer.ratio, 20 * GLrenderer.ratio);
            if (typ == 11) rect.set(przeszkodyKontener.obiektRect[2]);
            if (typ == 12) rect.set(przeszkodyKontener.obiektRect[28]);
            this.typ = typ;
        }

        /**
         * Moves by velocity times sekundy times ratio, keeping the old position for the sweep in
         * sprawdzKolizje.
         */
        public void fizyka(double sekundy) {
            {
                staryX = x;
                staryY = y;
                x = (float) (staryX + dx * sekundy * GLrenderer.ratio);
                y = (float) (staryY + dy * sekundy * GLrenderer.ratio);
            }

            // Only the top and bottom edges reflect, and only a bullet still heading out; x is never
            // bounded here.
            if (y > GLrenderer.mCanvasHeight - rect.height() / 2 && dy > 0 || y < rect.height() / 2 && dy < 0) {
                dy = -dy;
                licznikOdbic++;
            }
            // Removed once bounces exceed the level of upgrade 6.
            if (licznikOdbic > postep.upgradeLevel[6]) {
                widac = false;
            }
        }
    }
}
