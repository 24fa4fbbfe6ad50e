package net.brimeza;

import okhttp3.Request;

public abstract class BearerAuth {
    /**
     * Returns a copy of the request whose Authorization header holds the given bearer token.
     *
     * @param request     request to which the header is added
     * @param bearerToken token placed in the Authorization header
     */
    public static final Request withBearerToken(Request request, String bearerToken) {

        // Removing first leaves exactly one Authorization header, e.g. token "abc" gives "Bearer
        // abc"; a null token throws NullPointerException from concat.
        return request.newBuilder()
                .removeHeader("Authorization")
                .addHeader("Authorization", "Bearer ".concat(bearerToken))
                .build();
    }

}
