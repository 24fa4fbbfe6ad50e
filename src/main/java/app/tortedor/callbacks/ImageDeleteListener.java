/*
 * Confirm action for deleting an image in the viewer. It queues the path for deletion and removes
 * the item from the shared list. It rebuilds the pager and thumbnail views and then moves to a
 * valid neighbouring page.
 */
package app.tortedor.callbacks;

import android.app.DialogFragment;

import com.dorvira.tortedor.TortedorImageViewerActivity;
import com.dorvira.example.data.FileItem;

import app.bitmap.PageSwitchRunnable;
import app.dialogs.DialogAction;

public final class ImageDeleteListener extends DialogAction {
    public final TortedorImageViewerActivity activity;
    public final FileItem item;
    public final int position;

    public ImageDeleteListener(TortedorImageViewerActivity activity, FileItem item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override // app.dialogs.DialogAction
    public final void onPositive(DialogFragment dialogFragment) {
        dialogFragment.dismiss();
        // The path is queued even when position is out of range, so the delete still happens
        // later.
        this.activity.reserveDeleteNames.add(this.item.path);
        int i = this.position;
        if (i >= 0 && i < this.activity.items.size()) {
            // Both adapters are detached before the list shrinks and set again afterwards, so both
            // views rebuild from the shorter list.
            this.activity.viewPager.setAdapter(null);
            this.activity.thumbnailSlider.setAdapter(null);
            if (i < this.activity.items.size()) {
                this.activity.items.remove(i);
            }
            this.activity.viewPager.setAdapter(this.activity.pagerAdapter);
            this.activity.thumbnailSlider.setAdapter(this.activity.pageList);
            int target = i;
            // Deleting the last page steps back one; for example, with five items, removing index
            // 4 leaves a count of 4, so the target becomes 3.
            if (i == this.activity.pagerAdapter.getCount()) {
                target = i - 1;
            }
            if (target >= 0) {
                this.activity.onPageSelected(target);
                this.activity.viewPager.post(new PageSwitchRunnable(this.activity, target, 1));
            }
        }
        // An emptied list closes the viewer, whether or not anything was removed.
        if (this.activity.items.size() == 0) {
            this.activity.finish();
        }
    }
}
