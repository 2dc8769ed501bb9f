// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// Hears whether an interstitial loaded; each method does nothing unless overridden.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback
{
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
    }
}
