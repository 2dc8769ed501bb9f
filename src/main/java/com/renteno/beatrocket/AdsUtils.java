/*
 * Loads and shows AdMob interstitial and banner ads for the game activity. interstitialCreateAd
 * stores the activity, the load callback and the personalization flag in static fields, and later
 * interstitial loads reuse that callback. The loaded interstitial lives in one static field that
 * is set on load and cleared on failure, show and dismissal, so interstitialIsLoaded tells whether
 * interstitialShow can do anything. Banner methods post their work through a Handler. That work
 * creates the AdView lazily into Start.adView, adds it to the RelativeLayout that holds gamePanel
 * and positions it with the two rules last given to bannerMove.
 */
package com.renteno.beatrocket;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Banner and interstitial ads. Banner calls may come from any thread: their work is posted with
 * the given Handler, and does nothing while there is no activity or banner yet.
 */
public class AdsUtils
{
    // testowe identyfikatory reklam
    static final String ID_BANERA = "ca-app-pub-3940256099942544/6300978111";
    static final String ID_PELNOEKRANOWEJ = "ca-app-pub-3940256099942544/1033173712";

    // baner dla wąskich ekranów
    static final AdSize MALY_BANER = new AdSize(300, 50);

    // brak reguły położenia banera
    private static final int BRAK_REGULY = -1;

    public static volatile boolean aktywnoscDziala;
    public static volatile boolean moznaBezpieczniePrzejscDalej;
    public static volatile int stanPoZamknieciu;

    /**
     * Set only by interstitialCreateAd. It is the fallback when interstitialShow or
     * onInterstitialDismissed get null. Banner work reads it too, so no banner is created before
     * interstitialCreateAd has run.
     */
    private static volatile Activity aktywnosc;
    private static volatile InterstitialAdLoadCallback zwrotnaPelnoekranowej;
    /**
     * Non-null means a loaded ad is waiting. It is written from load callbacks and read when
     * showing, hence volatile.
     */
    private static volatile InterstitialAd pelnoekranowa;
    private static volatile boolean niespersonalizowane;

    // ostatnie reguły z bannerMove, użyte też przy dodaniu banera
    private static int regula1 = BRAK_REGULY;
    private static int regula2 = BRAK_REGULY;


    // ---------- reklama pełnoekranowa ----------

    public static void interstitialCreateAd(Activity activity, InterstitialAdLoadCallback callback, boolean nonPersonalizedAds)
    {
        // The callback is stored before loading because zaladujPelnoekranowa reads it from the
        // field.
        aktywnosc = activity;
        zwrotnaPelnoekranowej = callback;
        niespersonalizowane = nonPersonalizedAds;

        zaladujPelnoekranowa(activity);
    }

    public static void onInterstitialLoaded(InterstitialAd interstitialAd)
    {
        pelnoekranowa = interstitialAd;
    }

    public static void onInterstitialFailedToLoad(LoadAdError loadAdError)
    {
        pelnoekranowa = null;
        if (App.debugLogs && loadAdError != null)
            LogUtils.warning("interstitial failed to load: " + loadAdError.getMessage());
    }

    public static boolean interstitialIsLoaded()
    {
        return pelnoekranowa != null;
    }

    public static void interstitialShow(Activity activity)
    {
        // Both values are read once into locals, so the null check and show use the same objects
        // even if a callback clears the field meanwhile.
        InterstitialAd reklama = pelnoekranowa;
        Activity a = activity != null ? activity : aktywnosc;
        if (reklama == null || a == null) return;

        reklama.show(a);
    }

    // reklama pokazuje się tylko raz
    public static void onInterstitialShowed()
    {
        // Clearing on show makes interstitialIsLoaded false at once, so the same ad object is not
        // shown a second time.
        pelnoekranowa = null;
    }

    // po zamknięciu wczytaj następną
    public static void onInterstitialDismissed(Context context, boolean nonPersonalizedAds)
    {
        pelnoekranowa = null;
        niespersonalizowane = nonPersonalizedAds;

        // Falls back to the stored activity when no context is given. The flag passed here also
        // replaces the one from interstitialCreateAd for every later request, banner requests
        // included.
        zaladujPelnoekranowa(context != null ? context : aktywnosc);
    }

    private static void zaladujPelnoekranowa(Context context)
    {
        InterstitialAdLoadCallback zwrotna = zwrotnaPelnoekranowej;
        // Before interstitialCreateAd has stored a callback, or without any context, no request is
        // made.
        if (context == null || zwrotna == null) return;

        InterstitialAd.load(context, ID_PELNOEKRANOWEJ, zapytanie(), zwrotna);
    }

    // reklamy niespersonalizowane: "npa" = "1" w dodatkach sieci AdMob
    private static AdRequest zapytanie()
    {
        // A fresh request is built on each call from the current niespersonalizowane value;
        // interstitial loads and a newly created banner both use it.
        AdRequest.Builder budowa = new AdRequest.Builder();
        if (niespersonalizowane)
        {
            Bundle dodatki = new Bundle();
            dodatki.putString("npa", "1");
            budowa.addNetworkExtrasBundle(AdMobAdapter.class, dodatki);
        }
        return budowa.build();
    }


    // ---------- baner ----------

    public static void bannerShow(Handler handler, final boolean small)
    {
        wyslij(handler, new Runnable()
        {
            @Override
            public void run()
            {
                // The activity is read when the posted work runs, not at call time.
                Activity a = aktywnosc;

                // The AdView is made once and kept in Start.adView, so small only matters on the
                // first call that finds an activity.
                if (Start.adView == null)
                {
                    if (a == null) return;

                    AdView baner = new AdView(a);
                    baner.setAdSize(small ? MALY_BANER : AdSize.BANNER);
                    baner.setAdUnitId(ID_BANERA);
                    baner.loadAd(zapytanie());
                    Start.adView = baner;
                }

                // Moves the banner into the game layout if it sits elsewhere. With no activity,
                // ukladGry returns null, so the banner stays where it is and is only made visible.
                dodajDoUkladu(Start.adView, a);
                Start.adView.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void bannerHide(Handler handler)
    {
        wyslij(handler, new Runnable()
        {
            @Override
            public void run()
            {
                // GONE takes the banner out of layout space while it stays attached and loaded, so
                // bannerShow can just make it visible again.
                if (Start.adView != null) Start.adView.setVisibility(View.GONE);
            }
        });
    }

    // rule1, rule2: reguły RelativeLayout, np. 10 ALIGN_PARENT_TOP, 12 ALIGN_PARENT_BOTTOM, 14 CENTER_HORIZONTAL
    public static void bannerMove(final int rule1, final int rule2, Handler handler)
    {
        wyslij(handler, new Runnable()
        {
            @Override
            public void run()
            {
                // Rules are saved even when no banner exists yet, so dodajDoUkladu applies them
                // when bannerShow later adds it.
                regula1 = rule1;
                regula2 = rule2;

                if (Start.adView == null) return;

                ViewGroup.LayoutParams lp = Start.adView.getLayoutParams();
                // An AdView not yet added to a parent has no RelativeLayout params, so this branch
                // is skipped and the saved rules are applied on adding.
                if (lp instanceof RelativeLayout.LayoutParams)
                {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) lp;
                    ustawReguly(params);
                    Start.adView.setLayoutParams(params);
                }
            }
        });
    }

    // Puts the banner into the game layout unless it is there already.
    private static void dodajDoUkladu(AdView baner, Activity a)
    {
        RelativeLayout uklad = ukladGry(a);
        // Already in this layout: its params are left as bannerMove last set them.
        if (uklad == null || baner.getParent() == uklad) return;

        ViewParent stary = baner.getParent();
        // A view can have only one parent, and addView throws if it still has one, so it is
        // detached first.
        if (stary instanceof ViewGroup) ((ViewGroup) stary).removeView(baner);

        // Fresh WRAP_CONTENT params carry only the saved rules, none left from an earlier parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ustawReguly(params);
        uklad.addView(baner, params);
    }

    // RelativeLayout, w którym leży gamePanel
    private static RelativeLayout ukladGry(Activity a)
    {
        if (a == null) return null;

        // The banner is hosted by gamePanel's own parent, so it lies over the game view in the
        // same RelativeLayout.
        View gamePanel = a.findViewById(R.id.gamePanel);
        if (gamePanel == null) return null;

        ViewParent rodzic = gamePanel.getParent();
        return rodzic instanceof RelativeLayout ? (RelativeLayout) rodzic : null;
    }

    private static void ustawReguly(RelativeLayout.LayoutParams params)
    {
        // Opposite edges are removed before adding, so moving from bottom to top never leaves both
        // edges set. Example: params hold ALIGN_PARENT_BOTTOM and the rules are ALIGN_PARENT_TOP
        // and CENTER_HORIZONTAL. BOTTOM is removed, then TOP and CENTER_HORIZONTAL are added, and
        // any other rule already in params stays.
        int[] reguly = {regula1, regula2};

        // góra i dół wykluczają się
        for (int r : reguly)
        {
            if (r == RelativeLayout.ALIGN_PARENT_TOP) params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (r == RelativeLayout.ALIGN_PARENT_BOTTOM) params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        for (int r : reguly)
        {
            if (r != BRAK_REGULY) params.addRule(r);
        }
    }

    private static void wyslij(Handler handler, Runnable praca)
    {
        // With no Handler, the work goes to the main thread, where views may be changed. Work is
        // always posted, even from the main thread, so it runs after the current call returns.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(praca);
    }
}
