/*
 * Turns a tap on a list row into a launch of MediaChooserActivity. The row position chooses the
 * request value, and the parent folder of the archive currently open in the fragment goes along
 * with it, so the chooser knows where that archive sits.
 */
package app.archive.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import java.io.File;

import util.PathUtils;

public final class ArchiveEntryClickListener implements AdapterView.OnItemClickListener {
    public final ArchiveExplorerFragment fragment;

    public ArchiveEntryClickListener(ArchiveExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions 0..3 map to their own request, anything further to 4
        int request;
        if (position != 0) {
            request = 1;
            if (position != 1) {
                request = 2;
                if (position != 2) {
                    request = 3;
                    if (position != 3) {
                        // For example, position 7 falls through every check and yields request 4.
                        request = 4;
                    }
                }
            }
        } else {
            request = 0;
        }
        ArchiveExplorerFragment fragment = this.fragment;
        FileItem item = fragment.archiveBrowser.getCurrentItem();
        // With no current archive item, nothing is launched, even though the request was already
        // computed.
        if (item == null) {
            return;
        }
        // The current item is cast to FileInfo for its path, and the parent is taken using the
        // platform's separator.
        String parentPath = PathUtils.getParent(((FileInfo) item).path, File.separatorChar);
        Intent intent = new Intent(fragment.getActivity(), MediaChooserActivity.class);
        intent.putExtra("request", request);
        intent.putExtra("current_archive_parent_path", parentPath);
        // Request code 0 routes the chooser's answer back to this fragment's onActivityResult.
        fragment.startActivityForResult(intent, 0);
    }
}
