package app.auth;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AuthToken extends GeneratedMessageLite<AuthToken, TokenBuilder> implements MessageLiteOrBuilder {
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 2;
    public static final int EXPIRES_IN_FIELD_NUMBER = 4;
    public static final int GRANT_TYPE_FIELD_NUMBER = 1;
    public static final int REFRESH_TOKEN_FIELD_NUMBER = 3;
    private static final AuthToken DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private String accessToken_;
    private long expiresIn_;
    private String grantType_;
    private String refreshToken_;
    static {
        AuthToken instance = new AuthToken();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(AuthToken.class, instance);
    }
    public AuthToken() {
        grantType_ = "";
        accessToken_ = "";
        refreshToken_ = "";
    }

    public static AuthToken builderDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AuthToken getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AuthToken();
            case NEW_BUILDER:
                return new TokenBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"grantType_", "accessToken_", "refreshToken_", "expiresIn_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (AuthToken.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AuthToken>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
    public final String getAccessToken() {
        return accessToken_;
    }
    public final long getExpiresIn() {
        return expiresIn_;
    }
    public final String getGrantType() {
        return grantType_;
    }
    public final String getRefreshToken() {
        return refreshToken_;
    }
    public static void setAccessToken(AuthToken token, String access_token) {
        token.getClass();
        token.accessToken_ = access_token;
    }
    public static void setExpiresIn(AuthToken token, long expires_in) {
        token.expiresIn_ = expires_in;
    }
    public static void setGrantType(AuthToken token, String grant_type) {
        token.getClass();
        token.grantType_ = grant_type;
    }
    public static void setRefreshToken(AuthToken token, String refresh_token) {
        token.getClass();
        token.refreshToken_ = refresh_token;
    }

    public static AuthToken parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
}
