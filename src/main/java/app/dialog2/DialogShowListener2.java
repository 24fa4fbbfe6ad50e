/*
 * Reacts to a dialog being shown by reading TorteDorAndroid.instance into a local variable;
 * nothing else happens.
 */
package app.dialog2;

import android.content.DialogInterface;

import com.dorvira.tortedor.TorteDorAndroid;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TorteDorAndroid app = TorteDorAndroid.instance;
    }
}
