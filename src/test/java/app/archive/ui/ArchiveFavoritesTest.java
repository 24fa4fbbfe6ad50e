/*
 * Builds a FavoriteDatabase over temporary DCIM, Download and Music folders and wires it into a
 * SlideMenuFragment. It then drives the menu's favorites through a raw insert, a reload, a rename
 * and a drag reorder, reading the table back through the holder after each change. Which folders
 * exist decides the defaults, and the adapter is built over the menu's own favorites list.
 */
package app.archive.ui;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.db.FavoriteDatabase;
import app.db.FavoriteDbHelper;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.data.FavoriteInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The side menu's favorites kept in favoraite_table: defaults, add, edit and reorder. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveFavoritesTest {
    /**
     * Each run gets a fresh folder tree, so the default favorites depend only on what setUp
     * creates.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    SlideMenuFragment menu;
    SQLiteDatabase db;

    @Before
    public void setUp() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        menu = new SlideMenuFragment();
        FavoriteDatabase holder = new FavoriteDatabase();
        holder.dcimFolder = tmp.newFolder("DCIM");
        holder.downloadFolder = tmp.newFolder("Download");
        holder.musicFolder = new File(tmp.getRoot(), "Music"); // missing: not offered
        holder.context = context;
        FavoriteDbHelper helper = new FavoriteDbHelper(holder, context);
        holder.dbHelper = helper;
        holder.database = db = helper.getWritableDatabase();
        // createTables runs on the writable database before the first read, so readFavorites finds
        // the table.
        helper.createTables(db);
        menu.databaseHolder = holder;
        menu.favorites = holder.readFavorites();
        // The adapter is built over menu.favorites, the same list the menu edits.
        menu.favoriteAdapter = new FavoriteAdapter(context, R.layout.slide_dropdown_list_item, R.id.tvText, menu.favorites);
    }

    /**
     * Maps a raw list of FavoriteInfo to display names so the order can be compared; any other
     * element type fails with a ClassCastException.
     */
    static List<String> names(List favorites) {
        List<String> names = new ArrayList<>();
        for (Object f : favorites) {
            names.add(((FavoriteInfo) f).displayName);
        }
        return names;
    }

    @Test
    public void keepsDefaultsAddsEditsAndReorders() throws Exception {
        // Only the two folders that exist are offered, DCIM before Download, because Music was
        // never created.
        assertEquals(List.of("DCIM", "Download"), names(menu.favorites));

        ContentValues values = new ContentValues();
        values.put("path", tmp.newFolder("docs").getPath());
        values.put("display_name", "docs");
        // The row is written straight into the table, so the menu only sees it after
        // reloadFavorites.
        db.insert("favoraite_table", null, values);
        menu.reloadFavorites();
        assertEquals(List.of("DCIM", "Download", "docs"), names(menu.favorites));

        FavoriteInfo docs = (FavoriteInfo) menu.favorites.get(2);
        // The rename keeps the path and changes only the display name.
        menu.editFavorite(docs, "papers", docs.path);
        // a name that another favorite has is refused
        menu.editFavorite((FavoriteInfo) menu.favorites.get(0), "papers", docs.path);
        // Reading through the holder checks what was stored: docs became papers, and DCIM kept its
        // name.
        assertEquals(List.of("DCIM", "Download", "papers"), names(menu.databaseHolder.readFavorites()));

        // drop(2, 0) moves the third entry to the front, and the new order is persisted.
        new FragmentRef(menu).drop(2, 0);
        assertEquals(List.of("papers", "DCIM", "Download"), names(menu.databaseHolder.readFavorites()));
    }
}
