/*
 * Stand-in for the Kakao SDK's AGT (age-token) response (not served): the token string.
 */
package com.kakao.sdk.auth.model;

public final class AgtResponse {
    private final String agt;

    public AgtResponse(String agt) {
        this.agt = agt;
    }

    public String getAgt() {
        return agt;
    }
}
