/*
 * Sends a warning-level message to the Android log under App.debugTAG.
 */
package com.renteno.beatrocket;

import android.util.Log;

public class LogUtils
{
    public static void warning(String tekst)
    {
        Log.w(App.debugTAG, tekst);
    }
}
