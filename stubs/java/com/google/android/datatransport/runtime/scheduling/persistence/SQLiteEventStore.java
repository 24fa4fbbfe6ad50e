// Stand-in for Google datatransport (no registry serves it): the event store that app.support.MultiHolder
// builds (type 0) and whose database scheduleJob queries. The uploader itself is not rebuilt.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.time.Clock;

public final class SQLiteEventStore {
    private final Clock wallClock;
    private final Clock monotonicClock;
    private final EventStoreConfig config;
    private final SchemaManager schemaManager;
    private final Object packageName;

    public SQLiteEventStore(Clock wallClock, Clock monotonicClock, EventStoreConfig config, SchemaManager schemaManager,
            Object packageName) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schemaManager = schemaManager;
        this.packageName = packageName;
    }

    public SQLiteDatabase getDb() {
        return schemaManager.getWritableDatabase();
    }
}
