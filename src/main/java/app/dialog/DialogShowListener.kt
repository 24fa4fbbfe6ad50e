package app.dialog

import android.content.DialogInterface
import app.archive2.DecompressDialog

internal fun DialogShowListener(builder: DecompressDialog): DialogInterface.OnShowListener {
    // On show, each button is wired to dismiss with its own result.
    return DialogInterface.OnShowListener {
        with(builder) {
            positiveButton.setOnClickListener { customDialog.dismiss(DecompressDialog.ArchiveResult.Extract) }
            negativeButton.setOnClickListener { customDialog.dismiss(DecompressDialog.ArchiveResult.SaveAs) }
        }
    }
}
