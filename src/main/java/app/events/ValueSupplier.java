/*
 * Interface for objects that produce a single value on demand.
 */
package app.events;

public interface ValueSupplier {

    public Object getValue();
}
