/*
 * Holds an auth token response as a protobuf message with four fields (grant type, access token,
 * refresh token, expiry) and parses one from a byte array. Values are written only through the
 * static setters, which TokenBuilder calls, and read through the getters. b(int) answers the
 * protobuf runtime's requests: the field layout, fresh instances, a builder, the shared default
 * instance and a lazily created parser.
 */
package app.auth;

import com.google.android.gms.internal.ads.mu;
import com.google.crypto.tink.shaded.protobuf.d_2;
import com.google.protobuf.k_2;
import com.google.protobuf.p0_2;
import com.google.protobuf.r0_2;
import com.google.protobuf.r_2;
import com.google.protobuf.s0_2;
import com.google.protobuf.s_2;
import com.google.protobuf.t0_2;
import com.google.protobuf.v0_2;
import com.google.protobuf.w_2;

import internal.SortIndexMapper;

import java.io.IOException;

public final class TokenResponse extends s_2 {
    /**
     * Field numbers run grant type 1, access token 2, refresh token 3, expires in 4; the name list
     * in b keeps this order.
     */
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 2;
    public static final int EXPIRES_IN_FIELD_NUMBER = 4;
    public static final int GRANT_TYPE_FIELD_NUMBER = 1;
    /**
     * It is volatile so a parser published by the locked block in b is seen fully built by threads
     * that skip the lock.
     */
    private static volatile p0_2 PARSER;
    public static final int REFRESH_TOKEN_FIELD_NUMBER = 3;
    /**
     * One shared default instance serves as the template in parseFrom.
     */
    private static final TokenResponse DEFAULT_INSTANCE = new TokenResponse();
    private long expiresIn_;
    /**
     * String fields start empty rather than null, so a getter on a field that was never set
     * returns "".
     */
    private String grantType_ = "";
    private String accessToken_ = "";
    private String refreshToken_ = "";

    static {
        s_2.i(DEFAULT_INSTANCE);
    }

    public static void setAccessToken(TokenResponse instance, String value) {
        // getClass() throws NullPointerException when instance is null, before any field is
        // written.
        instance.getClass();
        instance.accessToken_ = value;
    }

    public static void setExpiresIn(TokenResponse instance, long value) {
        instance.expiresIn_ = value;
    }

    public static void setGrantType(TokenResponse instance, String value) {
        instance.getClass();
        instance.grantType_ = value;
    }

    public static void setRefreshToken(TokenResponse instance, String value) {
        instance.getClass();
        instance.refreshToken_ = value;
    }

    public static TokenResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TokenResponse parseFrom(byte[] data) throws w_2 {
        s_2 defaultInstance = DEFAULT_INSTANCE;
        // A null array fails here with NullPointerException, before the try block, so it never
        // becomes a w_2.
        int length = data.length;
        k_2 registry = k_2.a();
        s_2 parsed = defaultInstance.h();
        try {
            r0_2 schemas = r0_2.c;
            schemas.getClass();
            t0_2 schema = schemas.a(parsed.getClass());
            d_2 registers = new d_2();
            registry.getClass();
            schema.e(parsed, data, 0, length, registers);
            // Reached only when parsing threw nothing, so no partly read instance is ever
            // returned.
            schema.makeImmutable(parsed);
        } catch (w_2 e) {
            throw e;
        } catch (v0_2 e) {
            throw new w_2(e.getMessage());
        } catch (IOException e) {
            // An IOException that only wraps a w_2 is unwrapped so callers see that w_2; any other
            // IOException is wrapped with its message and cause.
            if (e.getCause() instanceof w_2) {
                throw (w_2) e.getCause();
            }
            throw new w_2(e.getMessage(), e);
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException from the schema is replaced by w_2.d(), so bad input
            // only ever escapes as w_2.
            throw w_2.d();
        }
        // Reject messages with missing required fields
        if (!s_2.e(parsed, true)) {
            throw new w_2(new v0_2().getMessage());
        }
        return (TokenResponse) parsed;
    }

    @Override
    public final Object b(int method) {
        // The ordinal picks the request: 0 gives byte 1, 1 gives null, 2 the field layout, 3 a
        // fresh empty instance, 4 a TokenBuilder (over AuthToken's default instance), 5 the default
        // instance, 6 the shared parser.
        switch (SortIndexMapper.ordinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                {
                    // Names appear in field-number order, 1 to 4.
                    Object[] fields = {"grantType_", "accessToken_", "refreshToken_", "expiresIn_"};
                    return new s0_2(DEFAULT_INSTANCE, fields);
                }
            case 3:
                return new TokenResponse();
            case 4:
                return new TokenBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    p0_2 parser = PARSER;
                    // Double-checked locking: the second read inside the lock stops two threads
                    // from each creating and publishing their own parser.
                    if (parser == null) {
                        synchronized (TokenResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new r_2();
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            default:
                mu.r();
                return null;
        }
    }

    public final String getAccessToken() {
        return this.accessToken_;
    }

    public final long getExpiresIn() {
        return this.expiresIn_;
    }

    public final String getGrantType() {
        return this.grantType_;
    }

    public final String getRefreshToken() {
        return this.refreshToken_;
    }
}
