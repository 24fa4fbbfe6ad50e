/*
 * Stand-in for Coil's internal NetworkObserver, as the app's network monitor (AppComponent kind 9)
 * implements it: whether a network with internet is up, and shutdown.
 */
package netmon;

public interface NetworkMonitor {
    boolean hasNetwork();

    void shutdown();
}
