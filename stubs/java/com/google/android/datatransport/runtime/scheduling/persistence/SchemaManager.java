// Stand-in for Google datatransport (no registry serves it): the event database and its schema, holding the
// transport_contexts table (next allowed upload time per backend and priority) that
// app.support.MultiHolder.scheduleJob queries. The uploader itself is not rebuilt.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SchemaManager extends SQLiteOpenHelper {
    public SchemaManager(Context context, String dbName, int schemaVersion) {
        super(context, dbName, null, schemaVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT NOT NULL, priority INTEGER NOT NULL, "
                + "next_request_ms INTEGER NOT NULL, PRIMARY KEY (backend_name, priority))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
