/*
 * Removes one image from the viewer when the dialog's negative action fires, records its name as
 * deleted, refreshes pager and thumbnails, and closes the viewer when no images remain.
 */
package app.ui2;

import android.app.DialogFragment;

import app.dialog2.DialogDismisser;
import app.viewer.ViewerPageRunnable;
import com.dorvira.tortedor.TortedorImageViewerActivity;
import com.dorvira.example.data.FileItem;

public final class FileItemRemovalCallback extends DialogDismisser {
    public final TortedorImageViewerActivity activity;
    public final FileItem item;
    public final int position;

    public FileItemRemovalCallback(TortedorImageViewerActivity tortedorImageViewerActivity, FileItem fileItem, int position) {
        this.activity = tortedorImageViewerActivity;
        this.item = fileItem;
        this.position = position;
    }

    @Override
    public void onNegative(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
        TortedorImageViewerActivity sender = this.activity;
        // The name is recorded even when the position is out of range below.
        sender.deletedFileNames.add(this.item.getName());
        int index = this.position;
        if(index >= 0 && index < sender.imageItems.size()) {
            // Both adapters are cleared before the list shrinks and set again afterwards, so pager
            // and slider rebuild from the shortened list.
            sender.imagePager.setAdapter(null);
            sender.thumbnailSlider.setAdapter(null);
            if(index < sender.imageItems.size()) {
                sender.imageItems.remove(index);
            }

            sender.imagePager.setAdapter(sender.viewerHelper);
            sender.thumbnailSlider.setAdapter(sender.thumbnailAdapter);
            // When the last page was removed, for example index 2 of three pages leaving a count
            // of 2, the index steps back to 1.
            if(index == sender.viewerHelper.pages.getCount()) {
                --index;
            }

            if(index >= 0) {
                sender.onPageSelected(index);
                sender.imagePager.post(new ViewerPageRunnable(sender, index, 1));
            }
        }

        if(sender.imageItems.size() == 0) {
            sender.finish();
        }
    }
}
