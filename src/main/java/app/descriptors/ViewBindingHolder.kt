/*
 * The view binding of the ad-removal sheet (dialog_remove_ad_reward): its root and the views that
 * the sheet and its state collector change. kind and the flag are what the sheet hands in (21,
 * false); nothing reads them.
 */
package app.descriptors

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

class ViewBindingHolder(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val networkAlertView: ConstraintLayout,
    @JvmField val notSeeAgainTv: TextView,
    @JvmField val requestRewardButton: Button,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
