/*
 * Stand-in for the web-login SDK's (SolsaVia) sign-in platform (see EstLoginManager; the SDK is not
 * rebuilt): the SNS providers its configuration knows, each with the raw name the login page uses.
 * Named by app.crash.StartupCoroutine case 20 (the SDK's JS bridge for native SNS login).
 */
package com.dorvovia.solsavia.model;

public enum LoginPlatform {
    KAKAO("kakao"),
    NAVER("naver");

    private final String rawValue;

    LoginPlatform(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
