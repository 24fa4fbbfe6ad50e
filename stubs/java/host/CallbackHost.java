/*
 * Stand-in for the (unidentified) library callback type that ProxyCallback kind 2 holds: one
 * no-argument notification (the login form's preference-change listener is a lambda of it).
 */
package host;

public interface CallbackHost {
    void onChanged();
}
