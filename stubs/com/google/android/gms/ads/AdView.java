// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// A blank banner view: it keeps its size and ad unit id, and loadAd fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize adSize)
    {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId)
    {
        this.adUnitId = adUnitId;
    }

    // No network here, so there is nothing to load.
    public void loadAd(AdRequest adRequest)
    {
    }
}
