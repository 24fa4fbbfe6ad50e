/*
 * Two distinct JoinEvent markers; handleSnsJoin posts FIRST for a completed link and SECOND for
 * the other handled outcomes.
 */
package join;

public final class StateMarker implements JoinEvent {
    public static final StateMarker FIRST = new StateMarker();
    public static final StateMarker SECOND = new StateMarker();
}
