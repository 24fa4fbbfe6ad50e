/*
 * Buttons of the encoding confirmation dialog. The holder's first slot holds the encoding popup,
 * its second the radio group and its third the explorer fragment, as the casts below require.
 * Cancelling puts the radio group back to its earlier choice; confirming closes the popup and
 * reopens the archive with the chosen encoding and label.
 */
package app.archive.ui;

import android.app.DialogFragment;
import android.widget.PopupWindow;

import com.dorvira.example.view.EncodingRadioGroup;

import app.dialogs.DialogAction;
import app.support.MultiHolder;

public final class EncodingDialogAction extends DialogAction {
    public final MultiHolder holder;
    public final String encoding;
    public final String label;

    public EncodingDialogAction(MultiHolder holder, String encoding, String label) {
        this.holder = holder;
        this.encoding = encoding;
        this.label = label;
    }

    @Override
    public final void onNegative(DialogFragment fragment) {
        fragment.dismiss();
        MultiHolder holder = this.holder;
        // getPreCheckID returns -1 when nothing was checked before, so the group is cleared
        // instead of set.
        int preCheckID = ((EncodingRadioGroup)holder.second).getPreCheckID();
        EncodingRadioGroup second = (EncodingRadioGroup) holder.second;
        // restore the previous choice, or none if there was none
        if (preCheckID != -1) {
            second.setCheckedId(second.getPreCheckID());
        } else {
            second.clearCheck();
        }
    }

    @Override
    public final void onPositive(DialogFragment fragment) {
        fragment.dismiss();
        MultiHolder holder = this.holder;
        ((PopupWindow)holder.first).dismiss();
        ArchiveExplorerFragment third = (ArchiveExplorerFragment) holder.third;
        third.reopenWithEncoding(encoding, label);
    }
}
