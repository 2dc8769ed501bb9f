/*
 * Wraps the Google User Messaging Platform consent flow for the app. Call setDebug before
 * setParams when passing debug as true, and call setParams before requestConsentInfoUpdate, which
 * sends the stored params. On a successful update with a form available, loadForm loads it and
 * shows it while the consent status is REQUIRED or UNKNOWN. Each dismissal reloads the form, and
 * the cycle stops once the status no longer needs it.
 */
package com.renteno.beatrocket;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class Consent {
    private Context context;
    private Activity activity;
    public ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private ConsentRequestParameters params;
    ConsentDebugSettings debugSettings;

    public Consent(Context context) {
        this.context = context;
        // The activity comes from the context, and the UMP calls below are given this activity.
        this.activity = SystemUtils.getActivity(context);
        this.consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    void requestConsentInfoUpdate() {
        if (App.debugLogs)
            Log.i("Solash"," requestConsentInfoUpdate");
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (App.debugLogs)
                            Log.i("Solash"," onConsentInfoUpdateSuccess");
                        // The consent information state was updated.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm(activity);
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        if (App.debugLogs)
                            Log.i("Solash"," onConsentInfoUpdateFailure "+formError.getMessage());
                    }
                });
    }

    /**
     * Forces EEA geography for testing. If this has not run, setParams(…, true) passes a null
     * debugSettings to the builder.
     */
    public void setDebug() {
        debugSettings = new ConsentDebugSettings.Builder(context)
                  .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                  .addTestDeviceHashedId("TEST_DEVICE_HASHED_ID")
                  .build();
    }

    /**
     * Stores the built parameters in params, which requestConsentInfoUpdate reads, and returns
     * them.
     */
    public ConsentRequestParameters setParams(boolean childDirected, boolean debug) {
        if (App.debugLogs)
            Log.i("Solash"," setParams ");
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(childDirected);
        if (debug) {
            builder.setConsentDebugSettings(debugSettings);
        }
        return params = builder.build();
    }

    public void loadForm(Activity activity) {
        if (App.debugLogs)
            Log.i("Solash"," loadForm ");
        UserMessagingPlatform.loadConsentForm(activity,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        Consent.this.consentForm = consentForm;
                        // The form is shown only when consent is still required or its status is
                        // unknown; otherwise it is loaded and kept without being displayed.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                            consentForm.show(
                                    activity,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Reloads after a dismissal so the status check runs
                                            // again. Once consent is obtained, the reloaded form
                                            // is not shown, which ends the loop.
                                            loadForm(activity);
                                        }
                                    });
                        }

                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                });
    }
    /**
     * Clears the consent state stored on the device, so the next update starts from an unknown
     * status.
     */
    void reset() {
        consentInformation.reset();
    }
}
