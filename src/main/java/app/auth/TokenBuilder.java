/*
 * Each setter copies the message on first write and then writes its value through AuthToken's
 * matching static setter on this.instance.
 */
package app.auth;

import com.google.protobuf.GeneratedMessageLite;

public final class TokenBuilder extends GeneratedMessageLite.Builder<AuthToken, TokenBuilder> {
    public final TokenBuilder setAccessToken(String value) {
        copyOnWrite();
        AuthToken.setAccessToken(this.instance, value);
        return this;
    }

    public final TokenBuilder setExpiresIn(long value) {
        copyOnWrite();
        AuthToken.setExpiresIn(this.instance, value);
        return this;
    }

    public final TokenBuilder setGrantType(String value) {
        copyOnWrite();
        AuthToken.setGrantType(this.instance, value);
        return this;
    }

    public final TokenBuilder setRefreshToken(String value) {
        copyOnWrite();
        AuthToken.setRefreshToken(this.instance, value);
        return this;
    }

    public final String getAccessToken() {
        return this.instance.getAccessToken();
    }

    public final long getExpiresIn() {
        return this.instance.getExpiresIn();
    }

    public final String getGrantType() {
        return this.instance.getGrantType();
    }

    public final String getRefreshToken() {
        return this.instance.getRefreshToken();
    }

    public TokenBuilder() {
        // The builder starts from the shared default instance of AuthToken.
        super(AuthToken.getDefaultInstance());
    }
}
