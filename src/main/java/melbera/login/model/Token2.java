/*
 * Immutable token record compared by value over grantType, accessToken, refreshToken and
 * expiresIn. The three strings must be non-null because equals and hashCode call into them.
 */
package melbera.login.model;

public final class Token2 {
    public final String accessToken;
    public final long expiresIn;
    public final String grantType;
    public final String refreshToken;

    /**
     * Arguments run grantType, access token, refresh token, then expiresIn, the same order in
     * which hashCode folds them with a multiplier of 31.
     */
    public Token2(String grantType, String accessToken, String refreshToken,
                  long expiresIn) {
        super();
        this.grantType = grantType;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof Token2 ? this.grantType.equals(((Token2)other).grantType) && this.accessToken.equals(((Token2)other).accessToken) && this.refreshToken.equals(((Token2)other).refreshToken) && this.expiresIn == ((Token2)other).expiresIn : false;
    }

    @Override
    public final int hashCode() {
        return (Long.hashCode(this.expiresIn) + (this.refreshToken.hashCode() + (this.accessToken.hashCode() + this.grantType.hashCode() * 0x1F) * 0x1F) * 0x1F);
    }

    @Override
    public final String toString() {
        // Labels the output Token and includes both token strings in full.
        return "Token(grantType=" + this.grantType + ", accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", expiresIn=" + this.expiresIn + ")";
    }
}
