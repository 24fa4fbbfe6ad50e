/*
 * Ignores every click, for dialogs that need a no-op handler.
 */
package app.dialog;

import android.content.DialogInterface;

public final class EmptyOnClickListener
        implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
    }
}
