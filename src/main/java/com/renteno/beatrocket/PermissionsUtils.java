package com.renteno.beatrocket;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionsUtils
{
    // Start.onRequestPermissionsResult handles this code.
    public static final int KOD_PROSBY = 103;

    // Asks for the permission only when it is not granted yet.
    public static void sprawdzUprawnienia(Activity activity, String uprawnienie)
    {
        if (activity.checkSelfPermission(uprawnienie) == PackageManager.PERMISSION_GRANTED)
        {
            if (Manifest.permission.RECORD_AUDIO.equals(uprawnienie))
            {
                App.uprawnienia_RECORD_AUDIO = true;
            }
        }
        else
        {
            activity.requestPermissions(new String[]{uprawnienie}, KOD_PROSBY);
        }
    }
}
