package app.login4;

/**
 * Equality is not overridden, so INSTANCE and INSTANCE2 are distinct only by identity. Each
 * triggers a different action in LoginViewObserver.
 */
public final class SocialLoginCommand implements LoginEvent {
    public static final SocialLoginCommand INSTANCE;
    public static final SocialLoginCommand INSTANCE2;

    static  {
        SocialLoginCommand first = new SocialLoginCommand();
        INSTANCE = first;
        SocialLoginCommand second = new SocialLoginCommand();
        INSTANCE2 = second;
    }

}
