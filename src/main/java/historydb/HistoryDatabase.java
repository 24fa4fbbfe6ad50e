/*
 * The open history database of the home screen: its helper, the writable database, and save,
 * which replaces the stored rows with the presenter's history list.
 */
package historydb;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvira.example.data.PathInfo;

import java.util.List;

public final class HistoryDatabase {
    public SQLiteOpenHelper helper;
    public SQLiteDatabase db;

    /** Stores the history in list order; a folder entry (selected) gets type 0, a file type 1. */
    public void save(List history) {
        db.beginTransaction();
        try {
            db.delete("history_table", null, null);
            for (Object item : history) {
                PathInfo info = (PathInfo) item;
                ContentValues values = new ContentValues();
                values.put("history_path", info.path);
                values.put("history_type", info.selected ? 0 : 1);
                values.put("history_time", info.timestamp);
                db.insert("history_table", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
