/*
 * Show listener for ProgressDialogFragment; onShow only reads the TorteDorAndroid.instance singleton
 * into a local.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.dorvira.tortedor.TorteDorAndroid;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TorteDorAndroid app = TorteDorAndroid.instance;
    }
}
