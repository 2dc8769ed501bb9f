// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// An ad request that only carries the non-personalised ads flag.
package com.google.android.gms.ads;

public class AdRequest
{
    private final boolean nonPersonalizedAds;

    private AdRequest(Builder builder)
    {
        nonPersonalizedAds = builder.nonPersonalizedAds;
    }

    public static class Builder
    {
        private boolean nonPersonalizedAds;

        public Builder setNonPersonalizedAds(boolean nonPersonalizedAds)
        {
            this.nonPersonalizedAds = nonPersonalizedAds;
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(this);
        }
    }
}
