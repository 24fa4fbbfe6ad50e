/*
 * A b_2 bound to a media browser service, which it also keeps in two fields.
 */
package androidx.media;

public final class c_2 extends b_2 {
    public final MediaBrowserServiceCompat mediaService;
    public final MediaBrowserServiceCompat service;

    public c_2(MediaBrowserServiceCompat service) {
        super(service);
        this.mediaService = service;
        this.service = service;
    }
}
