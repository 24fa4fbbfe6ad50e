/* Stand-in for Google's User Messaging Platform (not served on Maven Central): called members only.
 * Consent is asked once: the status is REQUIRED after the first info update until the form is answered,
 * then OBTAINED; it is kept in the app's own preferences. */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
