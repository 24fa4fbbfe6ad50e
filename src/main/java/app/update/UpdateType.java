/*
 * Lists the update kinds: FORCE_UPDATE, RECOMMEND_UPDATE and NONE.
 */
package app.update;

public enum UpdateType {
    FORCE_UPDATE,
    RECOMMEND_UPDATE,
    NONE
}
