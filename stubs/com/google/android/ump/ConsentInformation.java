// Plain stand-in for Google's User Messaging Platform SDK, which is not served here.
// An update always succeeds at once with NOT_REQUIRED and no form; reset goes back to UNKNOWN.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation
{
    private int consentStatus = ConsentStatus.UNKNOWN;
    private boolean consentFormAvailable = false;

    ConsentInformation()
    {
    }

    /**
     * Unlike the real SDK, which asks a server and answers asynchronously, this stub ignores the
     * parameters and at once succeeds with NOT_REQUIRED and no form.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener successListener, OnConsentInfoUpdateFailureListener failureListener)
    {
        consentStatus = ConsentStatus.NOT_REQUIRED;
        consentFormAvailable = false;
        if (successListener != null) successListener.onConsentInfoUpdateSuccess();
    }

    public int getConsentStatus()
    {
        return consentStatus;
    }

    public boolean isConsentFormAvailable()
    {
        return consentFormAvailable;
    }

    public void reset()
    {
        consentStatus = ConsentStatus.UNKNOWN;
        consentFormAvailable = false;
    }

    public static final class ConsentStatus
    {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus()
        {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener
    {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener
    {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
