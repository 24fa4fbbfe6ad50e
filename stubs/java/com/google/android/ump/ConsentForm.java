/* Stand-in for Google's User Messaging Platform (not served on Maven Central): called members only.
 * Consent is asked once: the status is REQUIRED after the first info update until the form is answered,
 * then OBTAINED; it is kept in the app's own preferences. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
