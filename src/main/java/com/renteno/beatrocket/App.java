/*
 * Sets up process-wide state when the app starts. It keeps the application context in a static
 * field and caches three values read once: whether RECORD_AUDIO is granted, the Vibrator service
 * and the system navigation bar width in pixels. shareViaIntent sends the game's share text
 * through a system chooser titled with the app name.
 */
package com.renteno.beatrocket;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Vibrator;

public class App extends Application
{
    /**
     * Holds the application context rather than an activity, so keeping it static does not hold on
     * to any screen.
     */
    private static Context kontekst;

    public static boolean debugLogs = false;
    public static String debugTAG = "BR";
    public static boolean uprawnienia_RECORD_AUDIO;
    public static Vibrator vibrator;
    public static int NAVI_BAR_WIDTH = 0;

    @Override
    @SuppressWarnings("deprecation")    // VIBRATOR_SERVICE wystarcza dla jednego wibratora
    public void onCreate()
    {
        super.onCreate();

        kontekst = getApplicationContext();

        // Checked once at startup; nothing in this class updates it if the permission changes
        // later.
        uprawnienia_RECORD_AUDIO = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        NAVI_BAR_WIDTH = szerokoscPaskaNawigacji();
    }

    public static Context getContext()
    {
        return kontekst;
    }

    // szerokość paska nawigacji z zasobów systemu, 0 gdy jej brak
    private int szerokoscPaskaNawigacji()
    {
        try
        {
            Resources res = getResources();
            // getIdentifier returns 0 when the system defines no such dimension, which leaves the
            // width at 0 without throwing.
            int id = res.getIdentifier("navigation_bar_width", "dimen", "android");
            if (id != 0) return res.getDimensionPixelSize(id);
        }
        catch (Resources.NotFoundException e)
        {
            LogUtils.warning("navigation_bar_width not found");
        }
        return 0;
    }

    // udostępnij grę przez wybrany program
    public static void shareViaIntent(Context context)
    {
        Intent wyslij = new Intent(Intent.ACTION_SEND);
        wyslij.setType("text/plain");
        wyslij.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_text));

        Intent wybor = Intent.createChooser(wyslij, context.getString(R.string.app_name));
        // Outside an Activity a new task is needed to start one.
        if (!(context instanceof Activity))
        {
            wybor.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(wybor);
    }
}
