/*
 * Handles the name confirmed in an EditDialog. kind 0 expects an ExplorerFragment and creates a
 * folder; any other kind expects a SelectItemFragment and renames a file. When a child of the
 * current item already has that name, the edit dialog stays open and an error dialog is shown
 * above it, so the name can be corrected. Cancel just dismisses.
 */
package app.explorer2;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.dorvira.tortedor.R;

import app.dialog2.EditDialog;
import app.dialog2.EditDialogListener;
import app.dialog2.MessageDialogFragment;
import app.ui.ListenerAdapter;
import app.util3.AppUtils;

import java.io.File;

public final class DialogCallback implements EditDialogListener {
    /**
     * Also decides the cast of fragment; a fragment of the other type throws ClassCastException.
     */
    public final int kind;
	public final Fragment fragment;
    public DialogCallback(Fragment fragment, int kind) {
        this.kind = kind;
		this.fragment = fragment;
    }
	
    @Override public final void onEditCancel(DialogFragment dialog) {
        int i = kind;
        DialogFragment dm = dialog;
        switch (i) {
        default:
            dm.dismiss();
            return;

        case 0:
            dm.dismiss();
            return;
        }
    }
    
    @Override public final void onEditConfirm(DialogFragment dialog, String name) {
        int i = kind;
        DialogFragment dm = dialog;
        String str = name;
        switch (i) {
        default:
            SelectItemFragment sif = (SelectItemFragment) fragment;
            // With no current item nothing happens and the edit dialog stays open.
            if (sif.fileManager.getCurrentItem() != null) {
                // -1 means no child matches the name, so the rename can go ahead.
                int i1 = sif.fileManager.findChildIndex(str, true);
                if (i1 == -1) {
                    dm.dismiss();
                    // The target path is the manager's name passed through appendSeparator with
                    // the platform separator, followed by the typed name.
                    String s1 = AppUtils.appendSeparator(sif.fileManager.getName(), File.separatorChar) + str;
                    ListenerAdapter cb = new ListenerAdapter(sif, 29);
                    sif.fileManager.renameFile(s1, cb);
                } else {
                    String message = sif.getActivity().getString(R.string.dialog_error_rename_exist_name);
                    String title = sif.getActivity().getString(R.string.dialog_error_title);
                    NewFolderErrorCallback cb1 = new NewFolderErrorCallback((EditDialog) dm);
                    FragmentTransaction transaction = sif.getFragmentManager().beginTransaction();
                    // A previous error dialog under the same tag is removed in the same
                    // transaction, so repeated clashes do not stack dialogs.
                    Fragment previous = sif.getFragmentManager()
                            .findFragmentByTag("error_dialog_after_edit_dialog");
                    if (previous != null) {
                        transaction.remove(previous);
                    }
                    Fragment msg = MessageDialogFragment.newInstance(title, message, cb1, 3, 0, 0);
                    msg.setTargetFragment(sif, 0);
                    // commitAllowingStateLoss lets the commit proceed even after state was saved,
                    // and executePendingTransactions shows the dialog at once instead of on a
                    // later loop.
                    transaction.add(msg, "error_dialog_after_edit_dialog").commitAllowingStateLoss();
                    sif.getFragmentManager().executePendingTransactions();
                }
            }
            return;

        case 0:
            ExplorerFragment frag = (ExplorerFragment) fragment;
            if (frag.fileSystem.getCurrentItem() != null) {
                int var15 = frag.fileSystem.findChildIndex(str, true);
                if (var15 == -1) {
                    dm.dismiss();
                    frag.createFolder(str);
                } else {
                    String cs1 = frag.getString(R.string.dialog_newfolder_msg_already_exist);
                    String cs2 = frag.getActivity().getString(R.string.dialog_error_title);
                    EditDialog ediag = (EditDialog) dm;
                    // Option 1 is what the negative button later hands to selectNamePart through
                    // ConfirmListener.
                    ConfirmListener ediagCb = new ConfirmListener(frag, ediag, 1);
                    ExplorerFragment.showErrorDialogAfterEdit(frag, cs2, cs1, ediagCb);
                }
            }
            return;
        }
    }
}
