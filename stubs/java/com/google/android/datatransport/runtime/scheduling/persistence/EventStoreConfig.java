// Stand-in for Google datatransport (no registry serves it): the event store's settings, which the store
// factory of app.support.MultiHolder (type 0) hands to SQLiteEventStore. The stand-in store keeps no limits.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
}
