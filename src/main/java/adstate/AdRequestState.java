/*
 * Where the home screen's banner request stands (com.google.android.gms.internal.ads.vg_2.g):
 * nothing asked yet, loading, loaded, or failed (a retry may follow).
 */
package adstate;

public enum AdRequestState {
    IDLE,
    LOADING,
    LOADED,
    FAILED
}
