/*
 * The home screen as the home banner manager (gms...ads.vg_2, field h) knows it: the fragment
 * that the manager's load results belong to. onDestroy clears the manager's reference.
 */
package reporting;

public final class ErrorSource {
    public final Object host;

    public ErrorSource(Object host) {
        this.host = host;
    }
}
