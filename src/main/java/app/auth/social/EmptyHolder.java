/*
 * A stateless marker type whose single shared value is held in instance.
 */
package app.auth.social;

public final class EmptyHolder {
    public static final EmptyHolder instance = new EmptyHolder();
}
