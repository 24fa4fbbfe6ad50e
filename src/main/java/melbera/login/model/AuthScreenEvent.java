/*
 * Five AuthEvent constants of one class; with no equals override they differ only by identity, so
 * compare them against the exact constant.
 */
package melbera.login.model;

/**
 * Several distinct event instances sharing one class.
 */
public final class AuthScreenEvent implements AuthEvent {
    public static final AuthScreenEvent FIRST = new AuthScreenEvent();
    public static final AuthScreenEvent SECOND = new AuthScreenEvent();
    public static final AuthScreenEvent THIRD = new AuthScreenEvent();
    public static final AuthScreenEvent FOURTH = new AuthScreenEvent();
    public static final AuthScreenEvent FIFTH = new AuthScreenEvent();
}
