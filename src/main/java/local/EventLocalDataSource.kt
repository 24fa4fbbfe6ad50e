/*
 * Keeps the analytics events that wait to be sent in the SQLite file dorvira_splunk.db, table
 * SplunkEvent (schema version 1, the same table that SplunkDatabase's schema declares). Events are
 * read back oldest first, counted, and deleted by id once the collector has taken them.
 */
package local

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dorvira.splunk.db.SplunkEvent

class EventLocalDataSource(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            """
            |CREATE TABLE SplunkEvent (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    payload TEXT NOT NULL,
            |    timestamp INTEGER NOT NULL
            |)
            """.trimMargin()
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insertEvent(payload: String, timestamp: Long): Long {
        val values = ContentValues()
        values.put("payload", payload)
        values.put("timestamp", timestamp)
        return writableDatabase.insertOrThrow("SplunkEvent", null, values)
    }

    /** At most limit events, the oldest first. */
    fun getEvents(limit: Long): List<SplunkEvent> {
        val events = ArrayList<SplunkEvent>()
        readableDatabase.rawQuery(
            "SELECT id, payload, timestamp FROM SplunkEvent ORDER BY timestamp ASC LIMIT ?",
            arrayOf(limit.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                events.add(SplunkEvent(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)))
            }
        }
        return events
    }

    fun getEventCount(): Long {
        readableDatabase.rawQuery("SELECT count(*) FROM SplunkEvent", null).use { cursor ->
            cursor.moveToFirst()
            return cursor.getLong(0)
        }
    }

    fun deleteEventsByIds(eventIds: Collection<Long>) {
        if (eventIds.isEmpty()) return
        val placeholders = eventIds.joinToString(",") { "?" }
        writableDatabase.execSQL(
            "DELETE FROM SplunkEvent WHERE id IN ($placeholders)",
            eventIds.map { it.toString() }.toTypedArray()
        )
    }

    companion object {
        const val DATABASE_NAME = "dorvira_splunk.db"
    }
}
