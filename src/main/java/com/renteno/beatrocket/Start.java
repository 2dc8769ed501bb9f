/*
 * Hosts the game in one activity. onCreate initialises assets, reads settings from the launching
 * intent's extras (or falls back to defaults), inflates the layout with the GL surface view and a
 * loading image, loads an interstitial ad whose personalisation follows the consent status, and
 * asks for microphone permission if it is missing. The lifecycle callbacks pass pause, focus and
 * resume events on to the GL surface view and keep the static flags resume and
 * AdsUtils.aktywnoscDziala current. Static fields hold the settings and shared views so other code
 * can read them without a reference to the activity. onDestroy releases the sound players and the
 * surface.
 */
package com.renteno.beatrocket;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;

public class Start extends Activity
{
    public Activity activity;
    public RelativeLayout rl;
    private GLsurfaceView mGLsurfaceView;
    private boolean windowHaveFocus;

    /**
     * Reassigned in each onCreate, so it is bound to the looper of the thread that runs onCreate.
     */
    public static Handler handler = new Handler();

    /**
     * Filled by wczytajUstawienia on every onCreate. ustTest is only written when extras are
     * present, so otherwise it keeps its previous static value.
     */
    static String ustTekstury;
    static boolean ustTest = false;
    static boolean ustNiesmiertelnosc = false;
    static String ustGlebia;
    static boolean ustPerspektywy;
    static boolean ustOczojebnosc;
    static boolean ustDzwieki;
    public static boolean resume = true;      //gdy wychodzimy z gry to false a gdy wracamy do app to true
    public static boolean musicZaladowano;

    public static RelativeLayout.LayoutParams gameParams;
    public static ImageView firstLoadingImageView;

    private View.OnSystemUiVisibilityChangeListener systemUIVisibilityChangeListener;

    public static SensorManager mSensorManager;
    public static float sensorAxisX;
    public static float sensorAxisY;
    float[] values = new float[3];
    float[] gravity = new float[3];
    float[] geomag = new float[3];


    public static AdView adView;

    /**
     * Passed to the system-UI hiding call in onCreate and again each time the window regains
     * focus.
     */
    boolean hideNavigation = true;
    int systemBarsColor = Color.TRANSPARENT;
    /**
     * Latched by onKeyDown and never cleared, so the two keys may be pressed at any time and in
     * any order.
     */
    boolean debuKeyPresed1, debuKeyPresed2;
    int debugOptionsKey1 = KeyEvent.KEYCODE_VOLUME_DOWN;
    int debugOptionsKey2 = KeyEvent.KEYCODE_VOLUME_UP;
    int debugOptionsKey2b = KeyEvent.KEYCODE_MENU;

    private boolean debugLogs = false;


    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        LogUtils.warning("onCreate()");

        handler=new Handler();

        activity = this;

        Assets.InitAssets();     //inicjalizuj wewnetrzna paczkę z zasobami
        wczytajUstawienia();

        SystemUtils.keepScreenOn(getWindow());    //nie wyłączaj ekranu
        SystemUtils.memoryInfoSetUp(this);       // zmierz ilosc pamieci

        initView();                 //inicjuj View i layout

        //utwórz reklamy i spytaj zgodę RODO
        Consent consent=new Consent(this);
        consent.setDebug();
        consent.setParams(true,false);
        consent.requestConsentInfoUpdate();

        // status zgody 2 lub 0 => reklamy niespersonalizowane
        final boolean nonPersonalizedAds = (consent.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED || consent.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN);


        // The load callback captures nonPersonalizedAds, which is why that variable is final. It
        // hands the same value back to AdsUtils.onInterstitialDismissed when the ad is closed.
        AdsUtils.interstitialCreateAd(this,new InterstitialAdLoadCallback()
        {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd)
            {
                AdsUtils.onInterstitialLoaded(interstitialAd);

                // The full-screen callback can only be attached to a loaded ad instance, so it is
                // set here rather than before loading.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                {
                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        Log.d("TAG", "The ad was dismissed.");
                        AdsUtils.onInterstitialDismissed(App.getContext(),nonPersonalizedAds);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError)
                    {
                        // Only logged: on this path moznaBezpieczniePrzejscDalej is not set and
                        // the GL view is not notified.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent()
                    {
                        // Runs when the ad appears, not when it is closed. The proceed flag and
                        // onAdClosed, with the state stored in AdsUtils.stanPoZamknieciu, are both
                        // applied at that moment.
                        AdsUtils.onInterstitialShowed();
                        AdsUtils.moznaBezpieczniePrzejscDalej=true;
                        mGLsurfaceView.onAdClosed(AdsUtils.stanPoZamknieciu);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError)
            {
                AdsUtils.onInterstitialFailedToLoad(loadAdError);
            }
        }, nonPersonalizedAds);

        // The dialog is shown after the ad request has been started, so the request does not wait
        // on the user's answer.
        pokazUprawnienia();

        // ukryj navigation i status bar
        SystemUtils.hideSystemUIbeatRocketVersion(getWindow(), null, hideNavigation);

        // Called again in initView, onStart and on focus gain, so the canvas size follows window
        // changes such as hidden system bars.
        GLrenderer.updateCanvasSize(this);

        LogUtils.warning("onCreate() end");

        // Forces a fresh layout pass after the system bars were hidden, so the views measure
        // against the enlarged window.
        getWindow().getDecorView().getRootView().requestLayout();
    }

    /**
     * Shows the explanation dialog only while App.uprawnienia_RECORD_AUDIO is false. The system
     * permission request is made only when the user taps the positive button, and its answer
     * arrives in onRequestPermissionsResult.
     */
    private void pokazUprawnienia() {

        // pokazuj dialog Permision tylko jeżeli nie mamy uprawiennień
        if(!App.uprawnienia_RECORD_AUDIO)
        {
            DialogInterface.OnClickListener dialogListenerPositive = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (debugLogs) {
                        Log.e(App.debugTAG, "showRationale \tdialogListenerPositive");
                    }

                    PermissionsUtils.sprawdzUprawnienia(activity, Manifest.permission.RECORD_AUDIO);
                }
            };

            SystemUtils.showInfoDialog(activity, getResources().getString(R.string.perm_dialog_label), getResources().getString(R.string.permission_please_record), dialogListenerPositive);
        }
    }

    /**
     * Must run before any lifecycle callback, because onPause, onResume and onWindowFocusChanged
     * all dereference mGLsurfaceView without a null check.
     */
    private void initView()
    {
        setContentView(R.layout.game);                                     // utwórz  Layout z game.xml

        mGLsurfaceView = (GLsurfaceView) findViewById(R.id.gamePanel);
        GLrenderer.updateCanvasSize(this);

        // Kept static so onResume can hide it once Assets.pierwszyLoadingOK is set.
        firstLoadingImageView = (ImageView) findViewById(R.id.loading);
    }


    /**
     * Builds the same screen in code. The GL view is added first, so the loading image added after
     * it draws on top. mGLsurfaceView must already exist and have no parent.
     */
    private void createLayout()
    {
        rl= new RelativeLayout(this);
        setContentView(rl);

        gameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

        firstLoadingImageView = new ImageView(this);                        //przygotuj obraz ekranu ładowania
        firstLoadingImageView.setImageResource(R.drawable.loading);

         rl.addView(mGLsurfaceView,gameParams);                                   //dodaj GLsurfaceView do rl
         rl.addView(firstLoadingImageView, gameParams);                      //wsadź ekran ładowania do layoutu
    }

    /**
     * A missing key yields Bundle's defaults: null for the strings and false for the booleans.
     */
    private void wczytajUstawienia()
    {
        Bundle extras = getIntent().getExtras();

        if(extras!=null)
        {
            ustTekstury = extras.getString("tekstury");
            ustGlebia= extras.getString("glebia");
            ustTest = extras.getBoolean("kasa");
            // Inverted: "predkosc" false gives ustPerspektywy true, and a missing key has the same
            // effect.
            ustPerspektywy  = !extras.getBoolean("predkosc");
            // Both ustOczojebnosc and ustDzwieki (the clicks before blast and resume) are read
            // from the "dzwieki" key.
            ustOczojebnosc  =  extras.getBoolean("dzwieki");
            ustDzwieki  =  extras.getBoolean("dzwieki");
            ustNiesmiertelnosc  =  extras.getBoolean("niesmiertelnosc");

        }
        else     //domyślne ustawienia
        {
            // Defaults used when the activity starts without extras; ustTest is not touched here.
            ustTekstury = "high";
            ustGlebia= "32";
            ustPerspektywy  = false;
            ustOczojebnosc  = true;
            ustDzwieki  = true;
            ustNiesmiertelnosc  = false;
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        LogUtils.warning("onStart()");

        GLrenderer.updateCanvasSize(this);

    }

    @Override
    protected void onStop()
    { super.onStop(); }


    @Override
    public void onPause()
    {
        super.onPause();

        LogUtils.warning("onPause() ");

        // Cleared here and set again only at the end of onResume.
        AdsUtils.aktywnoscDziala=false;

        // Restored either by onWindowFocusChanged(true) or by onResume when the window already has
        // focus.
        resume = false;
        mGLsurfaceView.onActivityPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        LogUtils.warning("onWindowFocusChanged hasFocus:" + hasFocus);
        // Focus gain also re-hides the system UI and recomputes the canvas, because dialogs or the
        // ad can bring the bars back.
        if (hasFocus)
        {
            windowHaveFocus = true;
            resume = true;
            mGLsurfaceView.onWindowFocused();
            GLrenderer.updateCanvasSize(this);
            SystemUtils.hideSystemUIbeatRocketVersion(getWindow(), null, hideNavigation);
        }
        else
        {
            windowHaveFocus = false;
            mGLsurfaceView.onWindowUnfocused();
        }
        LogUtils.warning("onWindowFocusChanged ok!");
    }

    @Override
    public void onDestroy()
    {
        if(App.debugLogs)             Log.d("load","onDestroy start");

        // Covers indices 1 to 5 of the music array; null entries are skipped.
        for(int q=1; q <= 5; q++)
        {
            if(mGLsurfaceView.sound.music[q]!=null)
            {
                mGLsurfaceView.sound.music[q].release();
            }
        }

        if(mGLsurfaceView.sound.soundPool!=null) mGLsurfaceView.sound.soundPool.release();
        // Both the surface and the sound objects are released before the reference is cleared.
        mGLsurfaceView.getHolder().getSurface().release();
        mGLsurfaceView=null;

        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        LogUtils.warning("onResume()");

        // The GL view resumes on every call, but music restarts here only if focus has already
        // arrived. Otherwise the focus callback sets resume instead.
        mGLsurfaceView.onResume();

        // Example: an unpaused game plays track 1, and the menu or results screen plays track 0. A
        // paused game plays nothing.
        if (windowHaveFocus) {
            resume = true;

            // wznów muzykę odpowiednią dla aktualnego stanu widoku
            if (mGLsurfaceView.widok.stan == mGLsurfaceView.widok.GRA && !mGLsurfaceView.pauza)
                mGLsurfaceView.sound.zagrajMuzyke(1);
            if (mGLsurfaceView.widok.stan == mGLsurfaceView.widok.MENU || mGLsurfaceView.widok.stan == mGLsurfaceView.widok.WYNIK)
            {
                mGLsurfaceView.sound.zagrajMuzyke(0);
            }
        }

        // Hides the loading image only once the first asset load has finished and the image is
        // still visible.
        if(Assets.pierwszyLoadingOK && firstLoadingImageView.getVisibility()==View.VISIBLE)
        {
            LogUtils.warning("onResume  firstLoadingImageView GONE");
            firstLoadingImageView.setVisibility(View.GONE);
        }

        AdsUtils.aktywnoscDziala=true;

        if (App.debugLogs) Log.e("BR!", "onResume  blast.ilosc:" + mGLsurfaceView.blast.ilosc+ "\t");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        if (App.debugLogs) Log.d("load","onConfigChanged start");
    }



    @Override
    public void onBackPressed()
    {
        // super is not called, so the default back handling that would finish the activity does
        // not run; the GL view decides what back does.
        mGLsurfaceView.backKeyPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(App.debugLogs) Log.e("BR!", "onKeyDown keyCode "+keyCode);

        // These flags are only ever set here, and passing to super keeps the volume keys working.
        // Once both debug keys have been pressed, the settings screen opens.
        if(keyCode  ==  debugOptionsKey1)  debuKeyPresed1=true;
        if(keyCode  ==  debugOptionsKey2 || keyCode  ==  debugOptionsKey2b) debuKeyPresed2=true;
        // For example, pressing volume up early in a session and volume down much later still
        // opens the settings.
        if(debuKeyPresed1 && debuKeyPresed2) uruchomUstawienia();



        return super.onKeyDown(keyCode, event);
    }


    /**
     * finish() removes this activity, so the settings screen replaces the game instead of sitting
     * on top of it.
     */
    void uruchomUstawienia()
    {
        Intent ustawienia = new Intent(this, Ustawienia.class);    //uruchom strone ustawien activity
        this.startActivity(ustawienia);
        this.finish();
    }

    /**
     * Only PermissionsUtils.KOD_PROSBY is handled. A denial just queries and logs the rationale
     * state, and App.uprawnienia_RECORD_AUDIO is not updated here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case PermissionsUtils.KOD_PROSBY:
            {// If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0)
                {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED )
                    {
                        boolean showRationale = shouldShowRequestPermissionRationale(permissions[0]);
                        if (debugLogs) Log.e("BEAT! ", " onRequestPermissionsResult \tshowRationale:" + showRationale);
                    }
                }
                else
                    {
                    if (debugLogs) Log.e("Solash", " onRequestPermissionsResult \tCANCELLED:");
                }
                return;
            }
        }
    }


    /**
     * Results from started activities are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
}
