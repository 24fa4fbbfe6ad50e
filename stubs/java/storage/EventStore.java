/*
 * Stand-in for the Android datatransport runtime's event store type (not on the class path); no
 * member is called.
 */
package storage;

public interface EventStore {
}
