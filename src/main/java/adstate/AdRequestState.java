/*
 * The home screen's banner request before anything is asked (com.google.android.gms.internal.ads.vg_2.g,
 * which then holds ad.result.AdState).
 */
package adstate;

public enum AdRequestState {
    IDLE
}
