/*
 * Lifecycle of an ad: idle, loading, then load and show outcomes.
 */
package ads.result;

public enum AdState {
    IDLE,
    LOADING,
    LOAD_FAILED,
    LOAD_SUCCEED,
    SHOW_SUCCEED,
    SHOW_FAILED
}
