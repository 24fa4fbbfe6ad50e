/*
 * Singleton login event that LoginViewObserver turns into a request for the find-account screen.
 */
package app.login4;

public final class LoadingState implements LoginEvent {
    public static final LoadingState INSTANCE;

    static  {
        LoadingState instance = new LoadingState();
        INSTANCE = instance;

    }

}
