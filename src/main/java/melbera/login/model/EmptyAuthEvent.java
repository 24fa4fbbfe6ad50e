/*
 * Shared AuthEvent constant with no data, compared by identity.
 */
package melbera.login.model;

public final class EmptyAuthEvent implements AuthEvent {
    public static final EmptyAuthEvent INSTANCE = new EmptyAuthEvent();
}
