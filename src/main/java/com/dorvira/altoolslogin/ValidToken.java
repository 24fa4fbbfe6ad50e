/*
 * Token state that holds an access token, with equality and hash code based only on that string.
 */
package com.dorvira.altoolslogin;

public final class ValidToken extends TokenState {
    public final String accessToken;

    public ValidToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final int hashCode() {
        // Throws NullPointerException when the token is null.
        return this.accessToken.hashCode();
    }

    public final String toString() {
        // The returned text contains the whole token.
        return "Valid(accessToken=" + this.accessToken + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ValidToken) && this.accessToken.equals(((ValidToken) obj).accessToken);
        }
        return true;
    }
}
