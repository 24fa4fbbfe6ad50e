/*
 * Immutable value holding a grant type, an access token, a refresh token and an expiry count, with
 * field-by-field equality, a matching hash and a readable string form.
 */
package app.auth3;

public final class TokenData {
    public final String grantType;

    public final String accessToken;

    public final String refreshToken;

    public final long expiresIn;

    public TokenData(String grantType, String accessToken, String refreshToken, long expiresIn) {
        this.grantType = grantType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenData)) {
            return false;
        }
        TokenData otherData = (TokenData) other;
        return this.grantType.equals(otherData.grantType) &&
                this.accessToken.equals(otherData.accessToken) &&
                this.refreshToken.equals(otherData.refreshToken) &&
                expiresIn == otherData.expiresIn;
    }

    @Override
    public int hashCode() {
        // Combines as ((grantType*31 + accessToken)*31 + refreshToken)*31 +
        // Long.hashCode(expiresIn), using the same fields as equals, so equal objects always hash
        // alike.
        int result = ((grantType.hashCode() * 31 + accessToken.hashCode()) * 31 + refreshToken.hashCode()) * 31;
        return Long.hashCode(expiresIn) + result;
    }

    @Override
    public String toString() {
        return "TokenData(grantType=" + grantType + ", accessToken=" + accessToken + ", refreshToken="
                + refreshToken + ", expiresIn=" + expiresIn + ")";
    }
}
