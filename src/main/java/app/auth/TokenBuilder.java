/*
 * Each setter calls b() and then writes its value through TokenResponse's matching static setter
 * on this.instance, which must be a TokenResponse or the cast fails.
 */
package app.auth;

import com.google.protobuf.q_2;

public final class TokenBuilder extends q_2 {
    public final void setAccessToken(String value) {
        b();
        TokenResponse.setAccessToken((TokenResponse) this.instance, value);
    }

    public final void setExpiresIn(long value) {
        b();
        TokenResponse.setExpiresIn((TokenResponse) this.instance, value);
    }

    public final void setGrantType(String value) {
        b();
        TokenResponse.setGrantType((TokenResponse) this.instance, value);
    }

    public final void setRefreshToken(String value) {
        b();
        TokenResponse.setRefreshToken((TokenResponse) this.instance, value);
    }

    public TokenBuilder(TokenResponse defaultInstance) {
        // The builder starts from the shared default instance that TokenResponse passes in.
        super(defaultInstance);
    }
}
