/*
 * Click handler that asks the user to confirm an encoding change for the archive currently open in
 * the owner fragment.
 */
package app.archive.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.dorvira.tortedor.R;

import app.explorer.home.DialogCallbackAdapter;

public final class EncodingClickListener implements View.OnClickListener {
    public final ArchiveExplorerFragment owner;
    public final PopupWindow popup;
    public final String encoding;

    public EncodingClickListener(ArchiveExplorerFragment owner, PopupWindow popup, String encoding) {
        this.owner = owner;
        this.popup = popup;
        this.encoding = encoding;
    }

    @Override
    public final void onClick(View view) {
        ArchiveExplorerFragment owner = this.owner;
        String path = owner.archiveBrowser.getCurrentPath();
        // The current path and the code 1 go to DialogCallbackAdapter, which handles the answer to
        // this confirmation.
        owner.showBaseDialog(owner.getString(R.string.dialog_compress_encoding), owner.getString(R.string.dialog_compress_encoding_message), new DialogCallbackAdapter(this, path, 1), 2);
    }
}
