/*
 * Stateless marker: every EmptyState equals every other, and all share the class object's hash
 * code.
 */
package app.util2;

public final class EmptyState {
    public static final EmptyState INSTANCE = new EmptyState();

    @Override
    public final boolean equals(Object other) {
        return other instanceof EmptyState;
    }

    @Override
    public final int hashCode() {
        return EmptyState.class.hashCode();
    }
}
