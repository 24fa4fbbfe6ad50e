/*
 * Does nothing when clicked, so a dialog button given this listener closes the dialog with no
 * further action.
 */
package app.archive2;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
    }
}
