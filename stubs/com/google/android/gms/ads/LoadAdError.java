// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// The error given when an ad fails to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError
{
    public LoadAdError(int code, String message)
    {
        super(code, message);
    }
}
