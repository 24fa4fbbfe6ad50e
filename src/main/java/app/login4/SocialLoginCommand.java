package app.login4;

/**
 * Equality is not overridden, so LOGGED_IN and PASSWORD_EXPIRED are distinct only by identity. Each
 * triggers a different action in LoginViewObserver.
 */
public final class SocialLoginCommand implements LoginEvent {
    public static final SocialLoginCommand LOGGED_IN;
    public static final SocialLoginCommand PASSWORD_EXPIRED;

    static  {
        SocialLoginCommand first = new SocialLoginCommand();
        LOGGED_IN = first;
        SocialLoginCommand second = new SocialLoginCommand();
        PASSWORD_EXPIRED = second;
    }

}
