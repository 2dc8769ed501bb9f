// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// A banner size in dp; BANNER is the standard 320x50.
package com.google.android.gms.ads;

public final class AdSize
{
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }
}
