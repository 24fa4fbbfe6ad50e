/*
 * Stateless value: all instances are equal, all share hash 0, and all print the same fixed string.
 */
package di.core;

public final class EmptyCallbacks {
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof EmptyCallbacks);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Callbacks(onClose=null)";
    }
}
