/*
 * An immutable holder for one string, which UserIdLookupLambda reads as its userId key.
 */
package app.auth.social;

public final class UserIdHolder {
    public final String userId;

    public UserIdHolder(String userId) {
        this.userId = userId;
    }
}
