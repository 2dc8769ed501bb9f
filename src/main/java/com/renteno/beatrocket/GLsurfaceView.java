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

public class GLsurfaceView extends GLSurfaceView {

    Resources res = getResources();
    boolean LINKIDOMARKETU = true;

    public float xdpi;
    static PrzeszkodyKontener przeszkodyKontener = new PrzeszkodyKontener(60);

    public static long ostatniCzasKlatki;
    public boolean liczCzasyKlatki;

    float ProcentLadowanie;

    public Context context;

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


    static class Nazwa {
        String tytul, ladowanie, music, sound, koniec_gry, poziom;
        String[][] instr = new String[6][3];
        String[] pauza = new String[8];
        String[] menu = new String[7];
        protected String on, off, dotknij;

    }

    public class Trzesienie {

        public boolean dziala;
        public long start;
        public double dlugoscDzialania = 1000;

    }


    class Blast {
        public long start;
        boolean dziala;
        int ilosc;
        /**
         * Computed from GLrenderer.ratio at construction time. updateSize() must be called after
         * the ratio changes, e.g. ratio 1.5 gives 600 × 150.
         */
        float szerokosc = 400.0f * GLrenderer.ratio;
        float wysokosc = 100.0f * GLrenderer.ratio;
        float x = 0;

        public void odpal() {
            // Does nothing when no charges are left; each use takes one charge.
            if (ilosc > 0) {
                start = zegarGry;
                dziala = true;

                x = 0;
                ilosc--;
                // Restores 15% of the maximum life, capped at the maximum. With zycieMax 200 and
                // zycie 190, 30 is added and the result is clamped to 200.
                gameWorld.zycie += gameWorld.zycieMax * 0.15f;
                if (gameWorld.zycie > gameWorld.zycieMax) gameWorld.zycie = gameWorld.zycieMax;
            }

        }

        public void updateSize() {
            szerokosc = 400.0f * GLrenderer.ratio;
            wysokosc = 100.0f * GLrenderer.ratio;

        }
    }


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
            // 20 slots are allocated, but ilosc is set to 18 and licznik starts at 1.
            licznik = 1;
            ilosc = ile - 2;
            sprite = new Sprite[ile];
            rect = new RectF[ile];
            mod = new boolean[ile];


        }
    }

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


        public Boss() {

            sprite = new Sprite[10];
        }

        // ustawia prostokat tak, by jego srodek wypadl w (x, y)
        public void ustawXY() {
            rect.offsetTo(x - rect.width() / 2, y - rect.height() / 2);
        }
    }


    /**
     * Shared by all instances; Blast.odpal() stamps its start time from this clock.
     */
    public static long zegarGry = 0;
    public double deltaCzas;

    public static RectF pasekRect;


    PostepGracza postep;

    public boolean pauza;
    public boolean instrukcja;
    private int instrukcjaStrona;

    public Handler mHandler;

    float oldX, oldY;

    GLrenderer renderer;


    double elapsed, result;
    double startCzestotliwosc;
    public double czasStart, czasPauza;

    AudioManager mgr;

    float streamVolumeCurrent;
    float streamVolumeMax;
    float volume;

    public float przesuniecie;

    double licznikCzasu;
    boolean zaladowane;


    float xDotyk, yDotyk, dxDotyk, dyDotyk;

    int licznikFPS, FPS;

    int punkty, punktyWidoczne;
    String wynikTekst;

    BitmapFactory.Options options;
    RectF rectPodkl;


    boolean testMode;

    Random generator;

    private int szerKolumny;

    private int mVisualizerCaptureSize; //rozmiar probki wizualizera


    private Visualizer mVisualizer; //wizualizer dźwięku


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
    Boss[] boss;
    Pocisk[] pocisk;
    Rakieta rakieta;

    private RectF[][] przyciskUpgrade;
    private RectF[] przyciskDotyk;
    private boolean przyciskPuszczony;


    /**
     * Both constructors run the same steps in the same order. A change to one must be made in the
     * other too.
     */
    public GLsurfaceView(Context context) {
        super(context);
        widok = new Widok();
        // Pola is an inner class of Widok, so widok has to exist before this line.
        pola = widok.new Pola();
        gameWorld = new GameWorld(this);
        // EfektDynamiki is an inner class of GameWorld, so gameWorld must be built first.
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
        // Sized from gameWorld.iloscPociskow, so this has to follow the GameWorld construction.
        // For example, 10 shots give 12 slots.
        pocisk = new Pocisk[gameWorld.iloscPociskow + 2];
        rakieta = new Rakieta();
        mHandler = new Handler();
        mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Float division gives a fraction of the maximum, e.g. 7 / 15 ≈ 0.47. init() later
        // overwrites this with SystemUtils.getStreamVolume(context).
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
        // init() and createToastTextView() read this field, so it must be set before init() runs.
        this.context = context;
        setZOrderOnTop(false);
        init();
    }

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

    public void onAdClosed(int stan) {
        pokazEkran(stan);
    }

    public void onWindowFocused() {
        // Track 1 resumes only after the first loading finished, in state 2, and when not paused.
        // States 0 and 4 use track 0.
        if (Assets.pierwszyLoadingOK && widok.stan == 2 && !pauza) {
            sound.zagrajMuzke(1);
        }
        if (widok.stan == 0 || widok.stan == 4) {
            sound.zagrajMuzke(0);
        }
    }

    public void onWindowUnfocused() {
        // Stops both tracks so that no music plays while the window lacks focus.
        sound.zatrzymajMuzke(1);
        sound.zatrzymajMuzke(0);
    }

    public void onActivityPause() {
        // GLSurfaceView.onPause() waits until the render thread has paused. Running it on its own
        // thread keeps the caller from blocking on that wait.
        new Thread() {
            @Override
            public void run() {
                GLsurfaceView.this.onPause();
            }
        }.start();

        // pauza pokazywana tylko w trakcie gry
        if ((widok.stan == 1 || widok.stan == 2) && !pauza) {
            pokazEkranPauzy(false);
        }
        // Both music tracks are stopped on every activity pause, whatever the screen state.
        onWindowUnfocused();
    }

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
        // setPreserveEGLContextOnPause exists only from API 11. Keeping the EGL context lets GL
        // resources survive a pause.
        if (Build.VERSION.SDK_INT >= 11) {
            setPreserveEGLContextOnPause(true);
        }
    }

    private void createToastTextView() {
        toastTextView = new TextView(context);
        toastTextView.setBackgroundColor(Color.DKGRAY);
        toastTextView.setTextColor(Color.WHITE);
        toastTextView.setTextSize(30.0f);
        toastTextView.setTypeface(Typeface.create("fonts/impact.ttf", Typeface.NORMAL));
        toastTextView.setPadding(10, 10, 10, 10);
    }

    private void wczytajMuzyczke(int grupa, int nr) {
        // Cleared before loading, so data from the previous track counts as absent until a new
        // capture arrives.
        daneAudio.bityWOK = false;
        daneAudio.bityOK = false;
        MediaPlayer.OnPreparedListener dlaMuzyki = new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                sound.ileMuzykiZaladowano++;
                if (sound.ileMuzykiZaladowano < 1) return;

                if (App.debugLogs)
                    Log.e("visual audio session:", "" + sound.music[1].getAudioSessionId());

                if (App.uprawnienia_RECORD_AUDIO) {
                    // The Visualizer attaches to the session of sound.music[1]. Building it needs
                    // the RECORD_AUDIO permission, hence the check above.
                    mVisualizer = new Visualizer(sound.music[1].getAudioSessionId());
                    mVisualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                    // Visualizer rates are in millihertz, so the cap of 10000 means at most 10
                    // captures per second.
                    int czestotliwosc = Visualizer.getMaxCaptureRate() < 10000 ? Visualizer.getMaxCaptureRate() : 10000;
                    mVisualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                        @Override
                        public void onWaveFormDataCapture(Visualizer visualizer, byte[] bajty, int samplingRate) {
                            daneAudio.wizualizujW(bajty);
                            daneAudio.bityWOK = true;
                        }

                        @Override
                        public void onFftDataCapture(Visualizer visualizer, byte[] bajty, int samplingRate) {
                            daneAudio.wizualizuj(bajty);
                            daneAudio.bityOK = true;
                        }
                    }, czestotliwosc, false, true);
                    // SCALING_MODE_NORMALIZED is available from API 16. Older versions keep the
                    // default scaling.
                    if (Build.VERSION.SDK_INT >= 16) {
                        mVisualizer.setScalingMode(Visualizer.SCALING_MODE_NORMALIZED);
                    }
                    mVisualizer.setEnabled(true);
                    mVisualizerCaptureSize = mVisualizer.getCaptureSize();
                    if (App.debugLogs)
                        Log.i("beat rocket", "mVisualizer mVisualizerCaptureSize " + mVisualizerCaptureSize);
                } else {
                    // bez uprawnienia do nagrywania wizualizacja dostaje losowe dane
                    daneAudio.bity = new byte[99];
                    // Fills 99 values in the range 0..9. mVisualizerCaptureSize then becomes 99,
                    // and bityOK is set at once without any capture.
                    for (int k = 0; k < 99; k++) {
                        daneAudio.bity[k] = (byte) generator.nextInt(10);
                    }
                    daneAudio.wizualizujW(daneAudio.bity);
                    mVisualizerCaptureSize = daneAudio.bity.length;
                    daneAudio.bityOK = true;
                }
                // The loading flags are updated before doStart(), so doStart sees the music as
                // loaded.
                sound.musicLadowanie = false;
                sound.musicZaladowano = true;
                doStart();
            }
        };
        sound.WczytajMuzyke(daneAudio.muzaID[grupa][nr], context, dlaMuzyki);
    }

}
