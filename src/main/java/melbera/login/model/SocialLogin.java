/*
 * LoginType carrying one SocialProvider; it declares no equals or hashCode of its own.
 */
package melbera.login.model;

public final class SocialLogin extends LoginType {
    public final SocialProvider provider;

    public SocialLogin(SocialProvider provider) {
        super();
        this.provider = provider;
    }
}
