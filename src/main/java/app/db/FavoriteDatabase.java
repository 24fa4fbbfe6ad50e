package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorvira.tortedor.data.FavoriteInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Holder of the favorites database that the side menu and MainActivity share: its FavoriteDbHelper,
 * the open SQLiteDatabase, the Context, and the DCIM, Download and Music folders offered as default
 * favorites.
 */
public final class FavoriteDatabase {
    public Object dbHelper;
    public Object database;
    public Object context;
    public File dcimFolder;
    public File downloadFolder;
    public File musicFolder;

    /** The favorites in their stored order (position, then insertion); null without a database. */
    public final ArrayList readFavorites() {
        SQLiteDatabase db = (SQLiteDatabase) this.database;
        if (db == null) {
            return null;
        }
        ArrayList favorites = new ArrayList();
        try (Cursor cursor = db.query("favoraite_table", new String[]{"_id", "path", "type", "display_name", "position"},
                null, null, null, null, "position, _id")) {
            while (cursor.moveToNext()) {
                FavoriteInfo info = new FavoriteInfo();
                info.timestamp = cursor.getLong(0);
                info.path = cursor.getString(1);
                info.category = cursor.getInt(2);
                info.displayName = cursor.getString(3);
                info.position = cursor.getInt(4);
                favorites.add(info);
            }
        }
        return favorites;
    }

    /** Stores the list's order as each row's position. */
    public final void saveOrder(ArrayList favorites) {
        SQLiteDatabase db = (SQLiteDatabase) this.database;
        for (int i = 0; i < favorites.size(); i++) {
            FavoriteInfo info = (FavoriteInfo) favorites.get(i);
            info.position = i;
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("position", i);
            db.update("favoraite_table", values, "_id = ?", new String[]{String.valueOf(info.timestamp)});
        }
    }
}
