// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// Callbacks of a full screen ad; each one does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback
{
    public void onAdDismissedFullScreenContent()
    {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
    }

    public void onAdShowedFullScreenContent()
    {
    }
}
