// Plain stand-in for Google's User Messaging Platform SDK, which is not served here.
// A consent form that can be shown; the stand-in platform never hands one out.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm
{
    void show(Activity activity, OnConsentFormDismissedListener dismissedListener);

    interface OnConsentFormDismissedListener
    {
        void onConsentFormDismissed(FormError formError);
    }
}
