/*
 * Builds an AlertDialog from a fixed layout, using the builder's mutable properties, which must be
 * set before create() is called. create() inflates the root view and looks up the title, both
 * buttons and a blank spacer, then shows or hides each one depending on whether its text is set.
 * An optional contents layout replaces a stub inside the root and hides the spacer. A show
 * listener sizes the window to the root's measured size, and the dismiss listener runs onFinished
 * for every way the dialog closes.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import com.dorvira.tortedor.R

class CustomAlertBuilder @JvmOverloads constructor(
    val context: Context,
    var textTitle: String = "",
    val textNo: String = ""
) {
    /**
     * These are assigned only inside create(), so reading any of them before create() runs throws.
     */
    lateinit var titleTv: TextView
    lateinit var cancelBtn: Button
    lateinit var okBtn: Button
    lateinit var blankView: View
    lateinit var root: View
    lateinit var dialog: AlertDialog

    var textOk = ""
    /**
     * Called with the dialog when OK is tapped, just before the dialog is dismissed.
     */
    var onClickOk: ((alertDialog: AlertDialog) -> Unit)? = null
    // Runs once the dialog has been dismissed, whichever way it closed.
    var onFinished: (() -> Unit)? = null
    /**
     * Layout resource to inflate into the stub. When it is null the stub is left untouched and the
     * blank spacer stays visible.
     */
    var contentsResId: Int? = null
    var onInflateContents: ((View) -> Unit)? = null

    @SuppressLint("InflateParams")
    fun create(): AlertDialog {
        root = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.al_layout_custom_alert_dialog,
            null,
            false
        )

        titleTv = root.findViewById<TextView>(R.id.al_title_tv)!!
        cancelBtn = root.findViewById<Button>(R.id.al_cancel_btn)!!
        okBtn = root.findViewById<Button>(R.id.al_ok_btn)!!
        blankView = root.findViewById<View>(R.id.al_blank_view)!!

        // The dialog is not cancelable, so back presses and outside taps do not close it. Only the
        // buttons or a dismiss() call do.
        dialog = AlertDialog.Builder(context, R.style.AlCustomDialogWindowWidthStyle)
            .setCancelable(false)
            .setView(root)
            .create()
            .apply {
                this.window?.setBackgroundDrawableResource(R.drawable.al_dialog_background)
            }

        // Must come after root and dialog are assigned, because the listener reads both when it is
        // built.
        dialog.setOnShowListener(DialogShowListener(this))
        dialog.setOnDismissListener { onFinished?.invoke() }
        val alertDialog = dialog

        // isBlank hides a whitespace-only title such as "  ". The button checks below use isEmpty
        // instead, so a " " label still shows its button.
        if (textTitle.isBlank()) {
            titleTv.visibility = View.GONE
        } else {
            titleTv.text = textTitle
        }

        if (textNo.isEmpty()) {
            cancelBtn.visibility = View.GONE
        } else {
            cancelBtn.visibility = View.VISIBLE
            cancelBtn.text = textNo
            cancelBtn.setOnClickListener { alertDialog.dismiss() }
        }


        if (textOk.isEmpty()) {
            okBtn.visibility = View.GONE
        } else {
            okBtn.visibility = View.VISIBLE
            okBtn.text = textOk
            okBtn.setOnClickListener {
                onClickOk?.invoke(alertDialog)
                alertDialog.dismiss()
            }
        }

        if (contentsResId != null) {
            val stubLayout: ViewStub = root.findViewById<ViewStub>(R.id.al_layout_stub)!!
            stubLayout.layoutResource = contentsResId!!
            // The listener receives root rather than the inflated contents view, so callers look
            // up their views from the whole dialog.
            stubLayout.setOnInflateListener { _, _ ->
                onInflateContents?.invoke(root)
            }
            stubLayout.inflate()

            blankView.visibility = View.GONE
        }

        return dialog
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CustomAlertBuilder) {
            return false
        }
        // Lambdas compare by reference, so two builders with equal texts are equal only if they
        // also share the same callback objects.
        return context == other.context && textTitle == other.textTitle && textNo == other.textNo &&
            textOk == other.textOk && onFinished == other.onFinished && onClickOk == other.onClickOk &&
            contentsResId == other.contentsResId && onInflateContents == other.onInflateContents
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = result * 31 + textTitle.hashCode()
        result = result * 31 + textNo.hashCode()
        result = result * 31 + textOk.hashCode()
        result = result * 31 + (onFinished?.hashCode() ?: 0)
        // 961 = 31^2: an always-null entry (onClickNo) precedes onClickOk
        result = result * 961 + (onClickOk?.hashCode() ?: 0)
        result = result * 31 + (contentsResId?.hashCode() ?: 0)
        result = result * 31 + (onInflateContents?.hashCode() ?: 0)
        return result * 31 + true.hashCode()
    }

    override fun toString(): String {
        return "Builder(context=$context, textTitle=$textTitle, textNo=$textNo, textOk=$textOk, onFinished=$onFinished, onClickNo=null, onClickOk=$onClickOk, contentsResId=$contentsResId, onInflateContents=$onInflateContents, autoDismiss=true)"
    }

}

// Sizes the dialog window to the measured size of its content view.
internal fun DialogShowListener(builder: CustomAlertBuilder): DialogInterface.OnShowListener {
    val dialog = builder.dialog
    val root = builder.root
    return DialogInterface.OnShowListener {
        // The root view's measured width and height, in pixels, become the exact window size.
        dialog.window?.setLayout(root.measuredWidth, root.measuredHeight)
    }
}
