/*
 * Opens favorite.db at version 1 through SQLiteOpenHelper, with onCreate making favoraite_table
 * and onUpgrade re-running that same statement. createTables works on an already open database and
 * reads the default folders and the Context from the shared FavoriteDatabase holder, so those
 * fields must be set first. It stores each default folder that is not yet a favorite, then records
 * in shared preferences that the defaults were set.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;

import java.io.File;

/**
 * The favorites database: favoraite_table holds one row per favorite folder (_id, path, type,
 * display_name, position). createTables also puts in the default favorites (DCIM, Download, Music)
 * once, recorded under key_set_favorite.
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {
    public static final int dbVersion = 1;
    public final FavoriteDatabase holder;

    public FavoriteDbHelper(FavoriteDatabase holder, Context context) {
        super(context, "favorite.db", null, dbVersion);
        this.holder = holder;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS favoraite_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, type INTEGER, display_name TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF NOT EXISTS makes this a no-op on an existing table, so an upgrade keeps every row and
        // the columns unchanged.
        onCreate(db);
    }

    /** Makes the table and adds the default folders that exist and are not favorites yet. */
    public final void createTables(SQLiteDatabase db) {
        onCreate(db);
        File[] defaults = {holder.dcimFolder, holder.downloadFolder, holder.musicFolder};
        for (File dir : defaults) {
            // A null or non-directory entry is skipped, e.g. a missing Music folder leaves only
            // two rows added.
            if (dir == null || !dir.isDirectory()) {
                continue;
            }
            // UPPER on both sides matches paths case-insensitively, so a folder already stored
            // with different letter case is not inserted twice.
            try (Cursor cursor = db.query("favoraite_table", new String[]{"_id"}, "UPPER(path) = UPPER(?)", new String[]{dir.getAbsolutePath()}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    continue;
                }
            }
            ContentValues values = new ContentValues();
            values.put("path", dir.getAbsolutePath());
            values.put("type", FavoriteInfo.getFolderType(dir.getAbsolutePath()));
            values.put("display_name", dir.getName());
            db.insert("favoraite_table", null, values);
        }
        // The flag is written even when no row was inserted.
        Context context = (Context) holder.context;
        context.getSharedPreferences(context.getString(R.string.shared_preference_name), 0).edit()
                .putBoolean(context.getString(R.string.key_set_favorite), true).apply();
    }
}
