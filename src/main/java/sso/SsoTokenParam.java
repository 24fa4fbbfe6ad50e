/*
 * Value holder for a single SSO token, with equality, hash and text form all based on that one
 * string.
 */
package sso;

import runtime.ObjectEquality;

import text.ConcatUtils;

public final class SsoTokenParam {
    public final String ssoToken;

    public SsoTokenParam(String str) {
        // getClass() rejects a null token with NullPointerException, so ssoToken is never null and
        // hashCode can call it directly.
        str.getClass();
        this.ssoToken = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SsoTokenParam)) {
            return false;
        }
        SsoTokenParam ssoTokenParam = (SsoTokenParam) obj;
        return ObjectEquality.areEqual(this.ssoToken, ssoTokenParam.ssoToken);
    }

    public final int hashCode() {
        return this.ssoToken.hashCode();
    }

    public final String toString() {
        return ConcatUtils.concat("Param(ssoToken=", this.ssoToken, ")");
    }
}
