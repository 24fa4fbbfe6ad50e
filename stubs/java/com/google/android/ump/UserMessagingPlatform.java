/* Stand-in for Google's User Messaging Platform (not served on Maven Central): called members only.
 * Consent is asked once: the status is REQUIRED after the first info update until the form is answered,
 * then OBTAINED; it is kept in the app's own preferences. */
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UserMessagingPlatform() {
    }

    /** The state lives in the application's preferences, so every instance answers alike. */
    public static ConsentInformation getConsentInformation(Context context) {
        return new StoredConsent(context.getApplicationContext());
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess, OnConsentFormLoadFailureListener onFailure) {
        StoredConsent info = (StoredConsent) getConsentInformation(context);
        MAIN.post(() -> {
            if (info.isConsentFormAvailable()) {
                onSuccess.onConsentFormLoadSuccess(new Form(info, false));
            } else {
                onFailure.onConsentFormLoadFailure(new FormError(1, "No available form can be built."));
            }
        });
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StoredConsent info = (StoredConsent) getConsentInformation(activity);
        MAIN.post(() -> {
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                new Form(info, false).show(activity, listener);
            } else {
                listener.onConsentFormDismissed(null);
            }
        });
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        StoredConsent info = (StoredConsent) getConsentInformation(activity);
        MAIN.post(() -> {
            if (info.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
                new Form(info, true).show(activity, listener);
            } else {
                listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
            }
        });
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    /** The consent state, kept in the app's preferences. */
    static final class StoredConsent implements ConsentInformation {
        private final SharedPreferences prefs;

        StoredConsent(Context context) {
            prefs = context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE);
        }

        @Override
        public int getConsentStatus() {
            return prefs.getInt("status", ConsentStatus.UNKNOWN);
        }

        void setConsentStatus(int status) {
            prefs.edit().putInt("status", status).apply();
        }

        @Override
        public boolean canRequestAds() {
            int status = getConsentStatus();
            return status == ConsentStatus.OBTAINED || status == ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return getConsentStatus() != ConsentStatus.UNKNOWN;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            // Any known status gives REQUIRED here, so the privacy options form is always offered
            // once an info update has run. The real SDK can also report NOT_REQUIRED, depending on
            // the server's answer.
            return getConsentStatus() == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN : PrivacyOptionsRequirementStatus.REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            // Unlike the real SDK, which asks Google's servers and may answer NOT_REQUIRED or call
            // onFailure, this stub makes no request and never fails. It turns UNKNOWN into
            // REQUIRED on every device, and it leaves any stored status as it is.
            MAIN.post(() -> {
                if (getConsentStatus() == ConsentStatus.UNKNOWN) {
                    setConsentStatus(ConsentStatus.REQUIRED);
                }
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public void reset() {
            prefs.edit().clear().apply();
        }
    }

    /** A plain dialog: answering it records consent as obtained. */
    static final class Form implements ConsentForm {
        private final StoredConsent info;
        private final boolean privacyOptions;

        Form(StoredConsent info, boolean privacyOptions) {
            this.info = info;
            this.privacyOptions = privacyOptions;
        }

        @Override
        public void show(Activity activity, OnConsentFormDismissedListener listener) {
            if (activity == null || activity.isFinishing()) {
                listener.onConsentFormDismissed(new FormError(4, "The activity is not available."));
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle(privacyOptions ? "Privacy options" : "Consent")
                    .setMessage("This app shows ads. Do you consent to the use of your data for ads?")
                    .setCancelable(false)
                    .setPositiveButton("Consent", (d, w) -> answer(listener))
                    .setNegativeButton("Do not consent", (d, w) -> answer(listener))
                    .show();
        }

        private void answer(OnConsentFormDismissedListener listener) {
            info.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
            listener.onConsentFormDismissed(null);
        }
    }
}
