package com.dorvira.tortedor;

import static com.dorvira.tortedor.StartTest.confirm;
import static com.dorvira.tortedor.StartTest.list;
import static com.dorvira.tortedor.StartTest.menu;
import static com.dorvira.tortedor.StartTest.row;
import static com.dorvira.tortedor.StartTest.startIn;
import static com.dorvira.tortedor.StartTest.tap;
import static com.dorvira.tortedor.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.archive.ui.ArchiveExplorerFragment;

import com.dorvira.example.data.PathInfo;
import com.dorvira.tortedor.setting.FragmentPreferences;

import entries.FileEntry;

import java.io.File;
import java.nio.file.Files;

import models.ThumbnailSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Explorer jobs from the launcher start: MainActivity's explorer on real files that the test made. */
@RunWith(RobolectricTestRunner.class)
public class ExplorerStartJobsTest {

    /** A tapped folder opens (path bar and history follow), back closes the select bar's popup and ends select mode there, then goes up to its parent; the path bar's crumb of the parent, scrolled back into view, goes up too. */
    @Test
    public void browsesIntoAFolderAndBack() throws Exception {
        String folder = "browse a folder whose long name overflows the path bar"; // wider than the path bar
        ArchiveExplorerFragment explorer = startIn(folder, "inner.txt");
        tap(explorer, folder);
        assertTrue(row(explorer, "inner.txt") >= 0);
        String opened = new File(Environment.getExternalStorageDirectory(), folder).getPath();
        assertEquals(opened, explorer.fileManager.getCurrentPath());
        assertTrue(explorer.navigationPresenter.naviInfo.history.contains(new PathInfo(opened, true)));
        assertTrue("the path bar names the folder", StartTest.findText(explorer.navigationBar, folder) != null);
        explorer.onItemLongClick(list(explorer), null, row(explorer, "inner.txt"), 0);
        assertTrue(explorer.selectMode);
        // back closes the select bar's popup, then ends select mode, each in the folder opened
        ((MainActivity) explorer.getActivity()).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(explorer.selectMode);
        ((MainActivity) explorer.getActivity()).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(explorer.selectMode);
        assertEquals(opened, explorer.fileManager.getCurrentPath());
        ((MainActivity) explorer.getActivity()).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(row(explorer, folder) >= 0);
        assertEquals(Environment.getExternalStorageDirectory().getPath(), explorer.fileManager.getCurrentPath());
        // the crumb of the storage folder, partly out of view behind the long name, scrolls back into view and goes up
        tap(explorer, folder);
        assertTrue("the path bar is scrolled to its end", explorer.navigationBar.itemsView.scrollView.getScrollX() > 0);
        ((View) StartTest.findText(explorer.navigationBar, Environment.getExternalStorageDirectory().getName()).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric draws no frames: the scroll change that a device's next frame dispatches is dispatched here
        ReflectionHelpers.callInstanceMethod(explorer.navigationBar.getViewTreeObserver(), "dispatchOnScrollChanged");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Environment.getExternalStorageDirectory().getPath(), explorer.fileManager.getCurrentPath());
    }

    /** New folder, rename, copy-paste and delete from the bottom bars change the real files. */
    @Test
    public void bottomMenusChangeTheFiles() throws Exception {
        ArchiveExplorerFragment explorer = startIn("ops", "a.txt");
        File dir = new File(Environment.getExternalStorageDirectory(), "ops");
        tap(explorer, "ops");
        assertTrue(row(explorer, "a.txt") >= 0);

        menu(explorer.defaultMenu, R.id.menu_newfolder, 0);
        confirm(explorer, "newfolder_dialog", "made");
        assertTrue(waitFor(() -> new File(dir, "made").isDirectory()));
        assertTrue("the reloaded list shows it", row(explorer, "made") >= 0);

        explorer.onItemLongClick(list(explorer), null, row(explorer, "a.txt"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_rename);
        confirm(explorer, "rename_dialog", "b.md");
        // a new extension is asked about first: the notice's No renames all the same (its Yes keeps the old name)
        ((DialogFragment) explorer.getFragmentManager().findFragmentByTag("notify_change_ext_dialog")).getDialog().findViewById(R.id.btnNegative).performClick();
        assertTrue(waitFor(() -> new File(dir, "b.md").exists() && !new File(dir, "a.txt").exists()));

        explorer.onItemLongClick(list(explorer), null, row(explorer, "b.md"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_copy);
        tap(explorer, "made");
        assertTrue(waitFor(() -> new File(dir, "made").getPath().equals(explorer.fileManager.getCurrentPath())));
        assertEquals("the paste bar stays", android.view.View.VISIBLE, explorer.pasteMenu.getVisibility());
        menu(explorer.pasteMenu, R.id.menu_paste, 0);
        assertTrue(waitFor(() -> new File(dir, "made/b.md").exists()));
        assertTrue(new File(dir, "b.md").exists());

        explorer.onItemLongClick(list(explorer), null, row(explorer, "b.md"), 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_delete);
        confirm(explorer, "base_dialog", null);
        assertTrue(waitFor(() -> !new File(dir, "made/b.md").exists()));
        assertFalse(new File(dir, "made/b.md").exists());
    }

    /** Share: the selected files go to the system chooser as content streams that the app's provider serves. */
    @Test
    public void shareHandsTheSelectedFilesToTheChooser() throws Exception {
        ArchiveExplorerFragment explorer = startIn("share", "a.txt", "b.png");
        tap(explorer, "share");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "a.txt"), 0);
        assertTrue("select all is on in a folder that lists ..", explorer.selectedMenu.findItem(R.id.menu_select_all).enabled);
        menu(explorer.selectedMenu, R.id.menu_select_all, 0);
        menu(explorer.selectedMenu, R.id.menu_file, R.id.menu_export);
        Intent chooser = shadowOf(explorer.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        java.util.Set<String> shared = new java.util.HashSet<>();
        for (android.net.Uri uri : send.<android.net.Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)) {
            try (android.database.Cursor file = explorer.getActivity().getContentResolver().query(uri, null, null, null, null)) {
                file.moveToFirst();
                shared.add(file.getString(file.getColumnIndex("_display_name")) + " " + file.getLong(file.getColumnIndex("_size")));
            }
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("a.txt 5", "b.png 5")), shared);
        StartTest.clearProviderRoots();
    }

    /** Sort: the action bar's sort popup ticks the list's order and reorders the folder by size, then largest first. */
    @Test
    public void sortPopupReordersTheList() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "sort");
        dir.mkdirs();
        Files.write(new File(dir, "a.txt").toPath(), new byte[300]);
        Files.write(new File(dir, "b.txt").toPath(), new byte[10]);
        Files.write(new File(dir, "c.txt").toPath(), new byte[50]);
        ArchiveExplorerFragment explorer = startIn("sort");
        tap(explorer, "sort");
        assertTrue(row(explorer, "a.txt") < row(explorer, "b.txt"));
        ((MainActivity) explorer.getActivity()).sortButton.performClick();
        android.view.View popup = explorer.popupWindow.getContentView();
        assertTrue("the list is ascending", ((android.widget.RadioButton) popup.findViewById(R.id.asending)).isChecked());
        popup.findViewById(R.id.type_size).performClick();
        assertTrue(waitFor(() -> row(explorer, "b.txt") < row(explorer, "c.txt") && row(explorer, "c.txt") < row(explorer, "a.txt")));
        popup.findViewById(R.id.desending).performClick();
        assertTrue(waitFor(() -> row(explorer, "a.txt") < row(explorer, "c.txt") && row(explorer, "c.txt") < row(explorer, "b.txt")));
    }

    /** Builds a drag event as the system hands it to the list (its factory is hidden). */
    static android.view.DragEvent drag(int action, float x, float y) throws Exception {
        for (java.lang.reflect.Method obtain : android.view.DragEvent.class.getDeclaredMethods()) {
            Class<?>[] types = obtain.getParameterTypes();
            if (obtain.getName().equals("obtain") && types.length > 3 && types[0] == int.class && types[1] == float.class) {
                Object[] args = new Object[types.length];
                for (int i = 3; i < types.length; i++) {
                    args[i] = types[i] == int.class ? (Object) 0 : types[i] == float.class ? (Object) 0f
                            : types[i] == boolean.class ? (Object) false : null;
                }
                args[0] = action;
                args[1] = x;
                args[2] = y;
                obtain.setAccessible(true);
                return (android.view.DragEvent) obtain.invoke(null, args);
            }
        }
        throw new AssertionError("no DragEvent.obtain");
    }

    /** Drag and drop: a selected file dropped onto a folder row is moved into that folder, and so is an entry of an open zip onto a folder of the zip. */
    @Test
    public void droppedFileMovesIntoTheFolder() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "dnd");
        ArchiveStartJobsTest.zip(new File(dir, "box"), "t.zip", "e.txt", "in/f.txt");
        ArchiveExplorerFragment explorer = startIn("dnd", "a.txt");
        tap(explorer, "dnd");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "a.txt"), 0);
        com.dorvira.example.view.DndListView view = explorer.listView;
        view.measure(480, 800);
        view.layout(0, 0, 480, 800);
        int a = row(explorer, "a.txt");
        assertTrue("a long click on the selected row starts the drag",
                explorer.onItemLongClick(view, view.getChildAt(a - view.getFirstVisiblePosition()), a, 0));
        float y = view.getChildAt(row(explorer, "box") - view.getFirstVisiblePosition()).getTop() + 1 + view.getY();
        assertTrue(view.onDragEvent(drag(android.view.DragEvent.ACTION_DRAG_STARTED, 10, y)));
        view.onDragEvent(drag(android.view.DragEvent.ACTION_DRAG_LOCATION, 10, y));
        assertTrue(view.onDragEvent(drag(android.view.DragEvent.ACTION_DROP, 10, y)));
        view.onDragEvent(drag(android.view.DragEvent.ACTION_DRAG_ENDED, 10, y));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) explorer.getFragmentManager().findFragmentByTag("check_dialog");
        ask.getDialog().findViewById(R.id.btnNegative).performClick();
        assertTrue(waitFor(() -> new File(dir, "box/a.txt").exists() && !new File(dir, "a.txt").exists()));
        // the move's end reloads the folder shown then: the list drops a.txt once it has
        assertTrue(waitFor(() -> StartTest.shownAt(explorer, "a.txt") < 0));

        // inside an open zip the same drag moves an entry into a folder of the zip (the storage has room: the add checks the free space)
        org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        tap(explorer, "box");
        tap(explorer, "t.zip");
        explorer.onItemLongClick(list(explorer), null, row(explorer, "e.txt"), 0);
        view.measure(480, 800);
        view.layout(0, 0, 480, 800);
        int e = row(explorer, "e.txt");
        assertTrue(explorer.onItemLongClick(view, view.getChildAt(e - view.getFirstVisiblePosition()), e, 0));
        y = view.getChildAt(row(explorer, "in") - view.getFirstVisiblePosition()).getTop() + 1 + view.getY();
        assertTrue(view.onDragEvent(drag(android.view.DragEvent.ACTION_DRAG_STARTED, 10, y)));
        view.onDragEvent(drag(android.view.DragEvent.ACTION_DRAG_LOCATION, 10, y));
        assertTrue(view.onDragEvent(drag(android.view.DragEvent.ACTION_DROP, 10, y)));
        view.onDragEvent(drag(android.view.DragEvent.ACTION_DRAG_ENDED, 10, y));
        shadowOf(Looper.getMainLooper()).idle();
        ask = (DialogFragment) explorer.getFragmentManager().findFragmentByTag("check_dialog");
        ask.getDialog().findViewById(R.id.btnNegative).performClick();
        File zip = new File(dir, "box/t.zip");
        assertTrue(waitFor(() -> new java.util.HashSet<>(ArchiveStartJobsTest.names(zip)).equals(new java.util.HashSet<>(java.util.Arrays.asList("in/f.txt", "in/e.txt")))));
        assertTrue(waitFor(() -> StartTest.shownAt(explorer, "e.txt") < 0 && StartTest.shownAt(explorer, "in") >= 0));
    }

    /** Open with: a tapped PDF offers its viewer app in the options sheet; "supported apps" opens the system chooser on it. */
    @Test
    public void openWithSheetHandsTheFileToTheChooser() throws Exception {
        ArchiveExplorerFragment explorer = startIn("open", "doc.pdf");
        tap(explorer, "open");
        tap(explorer, "doc.pdf");
        MainActivity main = (MainActivity) explorer.getActivity();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("tag_file_open_options_bottom_sheet");
        shadowOf(Looper.getMainLooper()).idle();
        sheet.requireView().findViewById(R.id.viewSupportedAppsButton).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString().endsWith("doc.pdf"));
    }

    /** The view menu's icon mode shows the folder in the grid through the same adapter. */
    @Test
    public void viewMenuSwitchesToTheGrid() throws Exception {
        ArchiveExplorerFragment explorer = startIn("grid", "g.txt");
        menu(explorer.defaultMenu, R.id.menu_view, R.id.menu_view_icon);
        assertEquals(ThumbnailSize.BIGICON, explorer.viewMode);
        assertTrue(waitFor(() -> explorer.gridView.getVisibility() == android.view.View.VISIBLE));
        tap(explorer, "grid");
        assertTrue(StartTest.waitForText((MainActivity) explorer.getActivity(), "g.txt"));
    }

    /** The folders visited go into the recent-path database when the home screen closes and come back at the next start. */
    @Test
    public void visitedFoldersSurviveARestart() throws Exception {
        ArchiveExplorerFragment explorer = startIn("hist");
        tap(explorer, "hist");
        String visited = new File(Environment.getExternalStorageDirectory(), "hist").getPath();
        assertTrue(waitFor(() -> visited.equals(explorer.fileManager.getCurrentPath())));
        explorer.getFragmentManager().beginTransaction().remove(explorer).commitNow();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the first run started is not the second start's
        }

        ArchiveExplorerFragment next = startIn("hist");
        assertTrue(next.navigationPresenter.naviInfo.history.contains(new PathInfo(visited, true)));
    }

    /** Settings' home folder opens the picker, a folder chosen there comes back as the home path. */
    @Test
    public void pickerReturnsTheChosenFolderToSettings() throws Exception {
        new File(Environment.getExternalStorageDirectory(), "pick/docs").mkdirs();
        ArchiveExplorerFragment explorer = startIn("pick");
        MainActivity main = (MainActivity) explorer.getActivity();
        main.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_setting));
        FragmentPreferences settings = Robolectric.buildActivity(FragmentPreferences.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        FragmentPreferences.SettingsFragment screen = settings.settingsFragment;
        File pick = new File(Environment.getExternalStorageDirectory(), "pick");
        screen.homePathPreference.setSummary(pick.getPath());
        screen.onPreferenceTreeClick(screen.homePathPreference);
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;

        SelectItemActivity picker = Robolectric.buildActivity(SelectItemActivity.class, request).setup().get();
        app.explorer.home.SelectItemFragment folders = picker.explorerFragment;
        assertTrue(waitFor(() -> folders.adapter.getCount() > 1));
        for (int i = 0; i < folders.adapter.getCount(); i++) {
            Object entry = folders.adapter.getItem(i);
            if (entry instanceof FileEntry && "docs".equals(((FileEntry) entry).getName())) {
                folders.listView.performItemClick(null, i, i);
            }
        }
        String docs = new File(pick, "docs").getPath();
        assertTrue(waitFor(() -> docs.equals(folders.fileModel.getCurrentPath())));
        folders.getView().findViewById(R.id.btn_select).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(settings).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(docs, screen.homePathPreference.getSummary().toString());
    }

    /** Background: back from settings with the user's picture chosen as background but gone from its place, the list shows none. */
    @Test
    public void settingsBackgroundWithoutItsPictureShowsNone() throws Exception {
        ArchiveExplorerFragment explorer = startIn("bg");
        MainActivity main = (MainActivity) explorer.getActivity();
        explorer.prefs.edit().putString(main.getString(R.string.key_list_background), main.getString(R.string.setting_background_user_value)).commit();
        new File(models.AppPaths.getBackgroundDir()).delete();
        main.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_setting));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        android.graphics.drawable.Drawable shown = explorer.backgroundImage.getDrawable();
        assertTrue(shown == null || ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() == null);
    }

    /** A tapped picture opens the app's viewer on that picture, among the folder's pictures, and the viewer draws it. */
    @Test
    public void tappedPictureOpensInTheViewer() throws Exception {
        ArchiveExplorerFragment explorer = startIn("pics", "a.png", "b.jpg", "note.txt");
        File dir = new File(Environment.getExternalStorageDirectory(), "pics");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(dir, "a.png"));
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "b.jpg"));
        tap(explorer, "pics");
        tap(explorer, "b.jpg");
        Intent open = shadowOf(explorer.getActivity()).getNextStartedActivity();
        assertEquals(TortedorImageViewerActivity.class.getName(), open.getComponent().getClassName());
        TortedorImageViewerActivity viewer = Robolectric.buildActivity(TortedorImageViewerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, viewer.getPageCount());
        assertEquals("b.jpg", viewer.getItem(viewer.viewPager.getCurrentItem()).getName());
        assertTrue("the viewer draws b.jpg", waitFor(() -> viewer.bitmaps.get(viewer.viewPager.getCurrentItem()) != null
                && ((android.graphics.Bitmap) viewer.bitmaps.get(viewer.viewPager.getCurrentItem())).getWidth() == 64));
        // back in the explorer a folder lists again: its load cancels the viewer's picture loads with its own
        ((MainActivity) explorer.getActivity()).getOnBackPressedDispatcher().onBackPressed();
        assertTrue(row(explorer, "pics") >= 0);
    }

    /** The device's media store as the chooser queries it: the documents that the test lists. */
    public static class DocumentStore extends android.content.ContentProvider {
        static final java.util.List<File> documents = new java.util.ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            for (File file : documents) {
                cursor.addRow(new Object[]{documents.indexOf(file) + 1L, 0L, file.getName(), file.getPath(), file.length()});
            }
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    /** The add-file chooser (documents) lists the media store's files; the checked ones go back to the archive. */
    @Test
    public void mediaChooserReturnsTheCheckedDocuments() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "docs");
        dir.mkdirs();
        DocumentStore.documents.clear();
        for (String name : new String[]{"b.pdf", "a.txt"}) {
            File file = new File(dir, name);
            Files.write(file.toPath(), name.getBytes());
            DocumentStore.documents.add(file);
        }
        Robolectric.setupContentProvider(DocumentStore.class, "media");
        Intent add = new Intent(RuntimeEnvironment.getApplication(), MediaChooserActivity.class)
                .putExtra("request", 3).putExtra("current_archive_parent_path", dir.getPath());
        MediaChooserActivity chooser = Robolectric.buildActivity(MediaChooserActivity.class, add).setup().get();
        assertTrue(waitFor(() -> chooser.listView.getAdapter().getCount() == 2));
        chooser.listView.measure(480, 800);
        chooser.listView.layout(0, 0, 480, 800);
        int second = 1;
        chooser.listView.performItemClick(chooser.listView.getChildAt(second), second, second);
        chooser.findViewById(R.id.btnAdd).performClick();
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        String[] paths = shadowOf(chooser).getResultIntent().getStringArrayExtra("result_items_path");
        assertEquals(1, paths.length);
        assertEquals(((MediaChooserActivity.DisplayItem) chooser.listView.getAdapter().getItem(second)).path, paths[0]);
    }
}

