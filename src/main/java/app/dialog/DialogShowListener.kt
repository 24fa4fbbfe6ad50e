package app.dialog

import android.content.DialogInterface
import app.dialog.DialogButtonListener as ArchiveButtonListener
import app.dialog.DecompressDialogFragment as DecompressDialog

// Java callers create it as new DialogShowListener(dialog, kind).
class DialogShowListener(private val builder: DecompressDialog, private val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
    // On show, each button is wired to its own action: 2 extracts, 3 closes the dialog.
        with(builder) {
            positiveButton.setOnClickListener(ArchiveButtonListener(builder, 2))
            negativeButton.setOnClickListener(ArchiveButtonListener(builder, 3))
        }
    }
}
