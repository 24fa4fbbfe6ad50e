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

/** Job 5: the picker lists a folder through the merged holder's folder-listing role (callbacks.ReadListCallback). */
@RunWith(RobolectricTestRunner.class)
public class InfraPickerListingTest {

    @Test
    public void pickerListsTheFolderOrItsEmptyView() throws Exception {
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
        assertEquals(3, picker.adapter.getCount());

        SelectItemFragment empty = open(folder("empty"));
        assertEquals(View.VISIBLE, empty.emptyContainer.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.explorer_msg_folder_empty), empty.emptyText.getText().toString());
    }

    private static SelectItemFragment open(File dir) throws Exception {
        StartTest.prepareDevice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectItemActivity.class)
                .putExtra("defaultpath", dir.getPath()).putExtra("isselectfile", true);
        SelectItemFragment picker = Robolectric.buildActivity(SelectItemActivity.class, intent).setup().get().explorerFragment;
        assertTrue(StartTest.waitFor(() -> listed(picker, dir)));
        return picker;
    }

    private static File folder(String name) {
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), name);
        dir.mkdirs();
        return dir;
    }

    private static boolean listed(SelectItemFragment picker, File dir) {
        return picker.fileModel.getCurrentItem() != null && dir.getPath().equals(picker.fileModel.getCurrentItem().path)
                && picker.progressBar.getVisibility() == View.GONE;
    }
}
