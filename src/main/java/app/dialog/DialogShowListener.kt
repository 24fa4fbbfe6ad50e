package app.dialog

import android.content.DialogInterface

// Sizes the dialog window to the measured size of its content view.
internal fun DialogShowListener(builder: CustomAlertBuilder): DialogInterface.OnShowListener {
    // Runs after show, once root has been measured, so the window fits the content.
    return DialogInterface.OnShowListener {
        builder.dialog.window?.setLayout(builder.root.measuredWidth, builder.root.measuredHeight)
    }
}
