/*
 * AuthEvent carrying the SocialLogin picked by a button. equals and hashCode delegate to
 * loginType, so two events match only when their loginType values are equal, and a null loginType
 * would fail in both methods.
 */
package melbera.login.model;

/** SNS 버튼 클릭 */
public final class LoginSnsBtnClick implements AuthEvent {
    public final SocialLogin loginType;

    public LoginSnsBtnClick(SocialLogin loginType) {
        super();
        this.loginType = loginType;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof LoginSnsBtnClick ? this.loginType.equals(((LoginSnsBtnClick)other).loginType) : false;
    }

    @Override
    public final int hashCode() {
        return this.loginType.hashCode();
    }

    @Override
    public final String toString() {
        return "LoginSnsBtnClick(loginType=" + this.loginType + ")";
    }
}
