/*
 * Starts the picker as another app's file request aimed at a test folder, waits until that folder
 * is listed, then checks its name order, the adapter rows, the content uri handed back for a
 * tapped file, and the empty view of an empty folder. The helper open prepares the device, builds
 * the activity, and polls listed before any assertion reads the picker's state.
 */
package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.explorer.home.SelectItemFragment;

/** The picker lists a folder through the merged holder's folder-listing role (callbacks.ReadListCallback) and hands the file picked back. */
@RunWith(RobolectricTestRunner.class)
public class InfraPickerListingTest {

    @Test
    public void pickerListsTheFolderOrItsEmptyView() throws Exception {
        // The files are made b first, then a, so the a-before-b order asserted below comes from
        // the picker's sort, not from creation order.
        File dir = folder("picker");
        new File(dir, "b-infra.txt").createNewFile();
        new File(dir, "a-infra.txt").createNewFile();
        SelectItemFragment picker = open(dir);
        assertEquals(View.GONE, picker.emptyContainer.getVisibility());
        // Sorted by name (the picker's default order) before the list is shown.
        List<String> names = new ArrayList<>();
        FileItem folder = picker.fileModel.getCurrentItem();
        for (int i = 0; i < folder.getChildCount(false); i++) {
            if (!folder.getChild(i).isParentEntry()) {
                names.add(folder.getChild(i).getName());
            }
        }
        assertEquals(Arrays.asList("a-infra.txt", "b-infra.txt"), names);
        // the rows come from the view model's coroutine, after the listing
        assertTrue(StartTest.waitFor(() -> picker.adapter.getCount() > 0));
        // Three rows for two files: the adapter shows one row beyond them, as the folder's
        // children also hold the parent entry that the loop above skips.
        assertEquals(3, picker.adapter.getCount());
        // the app that asked gets a readable content uri of the file picked
        StartTest.clearProviderRoots();
        for (int i = 0; i < picker.adapter.getCount(); i++) {
            Object entry = picker.adapter.getItem(i);
            // The row is found by name and clicked by its adapter position, so the test does not
            // depend on where the sort puts it.
            if (entry instanceof entries.FileEntry && "a-infra.txt".equals(((entries.FileEntry) entry).getName())) {
                picker.listView.performItemClick(null, i, i);
            }
        }
        Intent result = org.robolectric.Shadows.shadowOf(picker.getActivity()).getResultIntent();
        assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Querying the returned uri through the resolver shows that a provider answers for it and
        // reports the picked file's display name.
        try (android.database.Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(result.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals("a-infra.txt", file.getString(file.getColumnIndex("_display_name")));
        }

        // A second picker on a folder with no files shows the empty container with the
        // folder-empty message instead of rows.
        SelectItemFragment empty = open(folder("empty"));
        assertEquals(View.VISIBLE, empty.emptyContainer.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.explorer_msg_folder_empty), empty.emptyText.getText().toString());
    }

    private static SelectItemFragment open(File dir) throws Exception {
        StartTest.prepareDevice();
        // another app's request for a file
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setClass(RuntimeEnvironment.getApplication(), SelectItemActivity.class)
                .putExtra("defaultpath", dir.getPath());
        SelectItemFragment picker = Robolectric.buildActivity(SelectItemActivity.class, intent).setup().get().explorerFragment;
        // The listing is asynchronous, so reading fileModel before this wait could see the
        // previous folder or none.
        assertTrue(StartTest.waitFor(() -> listed(picker, dir)));
        return picker;
    }

    private static File folder(String name) {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    private static boolean listed(SelectItemFragment picker, File dir) {
        // The null check comes first because the current item is null until the first listing
        // ends; the hidden progress bar means loading has finished, not just that the path is set.
        return picker.fileModel.getCurrentItem() != null && dir.getPath().equals(picker.fileModel.getCurrentItem().path)
                && picker.progressBar.getVisibility() == View.GONE;
    }
}
