/*
 * Four distinct DataSource instances, created once during class initialization. SharedMarker
 * declares no fields, so the four differ only in identity.
 */
package app.viewmodel2;

public final class SharedMarker extends DataSource {
    public static final SharedMarker first;
    public static final SharedMarker second;
    public static final SharedMarker third;
    public static final SharedMarker fourth;

    static {
        SharedMarker marker = new SharedMarker();
        first = marker;
        second = new SharedMarker();
        third = new SharedMarker();
        fourth = new SharedMarker();
    }
}
