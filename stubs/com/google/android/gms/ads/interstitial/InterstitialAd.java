// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// load always delivers an ad on the main looper, and show reports the ad as shown and then
// dismissed at once, also on the main looper.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd
{
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback)
    {
        if (loadCallback == null) return;

        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback)
    {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity)
    {
        // The callback set at the moment of show is the one that hears about it.
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback == null) return;

        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
