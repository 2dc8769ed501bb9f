// Plain stand-in for Google's Mobile Ads SDK, which is not served here.
// An ad request that only carries the extras given for each ad network adapter.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest
{
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder)
    {
        networkExtras = new HashMap<>(builder.networkExtras);
    }

    public static class Builder
    {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras)
        {
            this.networkExtras.put(adapterClass, networkExtras);
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(this);
        }
    }
}
