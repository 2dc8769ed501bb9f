// Plain stand-in for Google's User Messaging Platform SDK, which is not served here.
// Hands out one shared ConsentInformation; no consent form exists, so loading one always fails.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform
{
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform()
    {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context)
    {
        if (consentInformation == null) consentInformation = new ConsentInformation();
        return consentInformation;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener, OnConsentFormLoadFailureListener failureListener)
    {
        if (failureListener != null)
            failureListener.onConsentFormLoadFailure(new FormError(3, "No consent form is available."));
    }

    public interface OnConsentFormLoadSuccessListener
    {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener
    {
        void onConsentFormLoadFailure(FormError formError);
    }
}
