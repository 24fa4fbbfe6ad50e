/*
 * An immutable holder for one string, which EmailLookupAction reads as its email key.
 */
package app.auth.social;

public final class EmailHolder {
    public final String email;

    public EmailHolder(String devicePushToken) {
        this.email = devicePushToken;
    }
}
