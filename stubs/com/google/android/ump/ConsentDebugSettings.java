// Plain stand-in for Google's User Messaging Platform SDK, which is not served here.
// Holds the debug geography and test device ids; nothing reads them here.
package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings
{
    private final int debugGeography;
    private final List<String> testDeviceHashedIds;

    private ConsentDebugSettings(Builder builder)
    {
        debugGeography = builder.debugGeography;
        testDeviceHashedIds = new ArrayList<>(builder.testDeviceHashedIds);
    }

    public static class Builder
    {
        private int debugGeography;
        private final List<String> testDeviceHashedIds = new ArrayList<>();

        public Builder(Context context)
        {
        }

        /**
         * This stub's geography affects nothing; the real SDK uses it to simulate the region on
         * test devices.
         */
        public Builder setDebugGeography(int debugGeography)
        {
            this.debugGeography = debugGeography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId)
        {
            testDeviceHashedIds.add(hashedId);
            return this;
        }

        public ConsentDebugSettings build()
        {
            return new ConsentDebugSettings(this);
        }
    }

    public static final class DebugGeography
    {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography()
        {
        }
    }
}
