/*
 * AuthEvent carrying the LoginType shown on the signup screen. equals and hashCode delegate to
 * loginType, which must not be null, and toString names the class and the type.
 */
package melbera.login.model;

/** 가입 화면 */
public final class SignupView implements AuthEvent {
    public final LoginType loginType;

    public SignupView(LoginType loginType) {
        super();
        this.loginType = loginType;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof SignupView ? this.loginType.equals(((SignupView)other).loginType) : false;
    }

    @Override
    public final int hashCode() {
        return this.loginType.hashCode();
    }

    @Override
    public final String toString() {
        return "SignupView(loginType=" + this.loginType + ")";
    }
}
