/*
 * Builds a value on each call (app.events.MultiTypeProvider: an executor or scheduler settings).
 */
package factory;

public interface ValueFactory {
    Object get();
}
