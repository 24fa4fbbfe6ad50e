package app.dialog

import android.content.DialogInterface
import app.archive2.DecompressDialog

// Sizes the dialog window to the measured size of its content view.
internal fun DialogShowListener(builder: CustomAlertBuilder): DialogInterface.OnShowListener {
    // Runs after show, once root has been measured, so the window fits the content.
    return DialogInterface.OnShowListener {
        builder.dialog.window?.setLayout(builder.root.measuredWidth, builder.root.measuredHeight)
    }
}

internal fun DialogShowListener(builder: DecompressDialog): DialogInterface.OnShowListener {
    // On show, each button is wired to dismiss with its own result.
    return DialogInterface.OnShowListener {
        with(builder) {
            positiveButton.setOnClickListener { customDialog.dismiss(DecompressDialog.ArchiveResult.Extract) }
            negativeButton.setOnClickListener { customDialog.dismiss(DecompressDialog.ArchiveResult.SaveAs) }
        }
    }
}
