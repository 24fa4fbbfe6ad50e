/*
 * AuthEvent carrying the LoginType of a finished signup; equals and hashCode delegate to that
 * loginType, so it must not be null.
 */
package melbera.login.model;

/** 가입 완료 */
public final class SignupComplete implements AuthEvent {
    public final LoginType loginType;

    public SignupComplete(LoginType loginType) {
        super();
        this.loginType = loginType;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // A SignupView with the same loginType is not equal, because the instanceof test checks
        // this class alone.
        return other instanceof SignupComplete ? this.loginType.equals(((SignupComplete)other).loginType) : false;
    }

    @Override
    public final int hashCode() {
        return this.loginType.hashCode();
    }

    @Override
    public final String toString() {
        return "SignupComplete(loginType=" + this.loginType + ")";
    }
}
