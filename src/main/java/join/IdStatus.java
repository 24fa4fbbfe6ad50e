/*
 * Outcomes of an id check; JoinViewModel starts at NONE and needs AVAILABLE_ID for a plain
 * sign-up.
 */
package join;

public enum IdStatus {
    NONE,
    INVALIDATE_ID,
    UNAVAILABLE_ID,
    AVAILABLE_ID;

    IdStatus() {
    }
}
