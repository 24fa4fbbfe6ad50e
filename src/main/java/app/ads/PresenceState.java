/*
 * Three presence values; PresenceStateHolder starts in NONE.
 */
package app.ads;

public enum PresenceState {
    NONE,
    LEAVING,
    AWAY
}
