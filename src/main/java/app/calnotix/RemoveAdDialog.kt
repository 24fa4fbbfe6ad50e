/*
 * Shows a bottom-sheet dialog that offers ad removal through a reward. onCreateView inflates the
 * layout, checks that every required view exists, builds the binding and obtains
 * AdRewardViewModel. onViewCreated then wires the three buttons to RewardClickListener, starts
 * collectors for the view model's state and events, and seeds the state from current network
 * reachability. binding and viewModel are lateinit, so they must be set in onCreateView before
 * onViewCreated, onStart or setActionsEnabled touch them. A dismissal outside a configuration
 * change is published as false on the shared dismissEvents flow.
 */
package app.calnotix

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.dorvira.tortedor.R
import com.dorvira.tortedor.receiver.NetworkStateReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import app.util3.AppUtils
import app.ads.AdFormat
import app.descriptors.ViewBindingHolder

import com.google.android.material.bottomsheet.BottomSheetBehavior

class RemoveAdDialog: BottomSheetDialogFragment() {

    companion object {
        /**
         * Both names refer to the same object, and onDismiss publishes false on it through
         * tryEmit.
         */
        val dismissEventsShared = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
        val dismissEvents = dismissEventsShared
    }

    /**
     * onDestroyView detaches this view from any ViewGroup parent and then resets it to null.
     */
    @JvmField
    var contentView: View? = null
    lateinit var binding: ViewBindingHolder
    lateinit var viewModel: AdRewardViewModel

    /**
     * When disabled, the request button drops to 20% opacity so the state is visible. Enabling
     * restores full opacity. Requires binding to be set already.
     */
    fun setActionsEnabled(enabled: Boolean) {
        binding.requestRewardButton.isEnabled = enabled
        binding.requestRewardButton.alpha = if (enabled) 1.0f else 0.2f
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the ad-removal bottom-sheet style instead of the default dialog theme.
        return BottomSheetDialog(requireContext(), R.style.calnoTixBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's layout params are not resolved against a
        // container.
        val view = layoutInflater.inflate(R.layout.dialog_remove_ad_reward, null, false)

        val requiredIds = listOf(
            R.id.ad_removal_button_container,
            R.id.ad_removal_content,
            R.id.ad_remove_lottie_view,
            R.id.bang_image_view,
            R.id.close_button,
            R.id.network_alert_view,
            R.id.not_see_again_tv,
            R.id.request_reward_button,
            R.id.title_textView
        )

        // Check if all required IDs are present in the inflated view.
        val missingId = requiredIds.firstOrNull { view.findViewById<View>(it) == null }

        // A missing required view is fatal.
        if (missingId != null) {
            // Reports the missing view by its resource name, so a layout without one of these ids
            // fails here rather than at a !! below.
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        missingId
                    )
                }"
            )
        }

        /**
         * Initialize View Binding.
         */
        val closeButton = view.findViewById<ImageView>(R.id.close_button)!!
        val networkAlertView = view.findViewById<ConstraintLayout>(R.id.network_alert_view)!!
        val notSeeAgainTv = view.findViewById<TextView>(R.id.not_see_again_tv)!!
        val requestRewardButton = view.findViewById<Button>(R.id.request_reward_button)!!

        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        binding = ViewBindingHolder(
            view as ConstraintLayout,
            closeButton,
            networkAlertView,
            notSeeAgainTv,
            requestRewardButton,
            21,
            false
        )

        // Clears the window background so only the inflated layout is drawn. A touch outside the
        // sheet cancels it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(true)

        // The factory receives a network receiver and the localized label of the reward ad format.
        val factory = RewardViewModelFactory(
            NetworkStateReceiver(requireContext()),
            AdFormat.REWARD.getLabel(requireContext())
        )
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        // The key has the same form as ViewModelProvider's default key for the class's qualified
        // name. A null name, as for local or anonymous classes, is rejected.
        val tag = AdRewardViewModel::class.qualifiedName
        if (tag != null) {
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$tag", AdRewardViewModel::class.java)
        } else {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes contentView from its ViewGroup parent, if any, before dropping the reference, so
        // the fragment holds no view after its view is destroyed.
        val parent = contentView?.parent
        if (parent is ViewGroup) {
            parent.removeView(contentView)
        }

        contentView = null
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A dismissal caused by rotation or another configuration change is not reported, since
        // the dialog is recreated. Only a real dismissal emits false.
        if (activity?.isChangingConfigurations == true) return
        dismissEventsShared.tryEmit(false)
    }

    override fun onStart() {
        super.onStart()

        // The behavior settings apply only when the dialog is a BottomSheetDialog, which
        // onCreateDialog always returns.
        dialog?.let {
            (it as? BottomSheetDialog)?.let { bsd ->
                val behavior = bsd.behavior.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                behavior.skipCollapsed = true
            }

            // Read current orientation
            val orientation = resources.configuration.orientation

            // In landscape, use half the screen width, anchored at the bottom center
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Resources.getSystem() gives the full display metrics. For example, on a
                // 2400-pixel-wide screen the dialog becomes 1200 pixels wide and MATCH_PARENT
                // tall. In portrait the window keeps its default layout.
                val dialogWidth = (Resources.getSystem().displayMetrics.widthPixels * 0.5).toInt()
                it.window?.let { window ->
                    val attrs = window.attributes
                    attrs.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    // Reassigning the attributes is what applies the changed gravity to the
                    // window.
                    window.attributes = attrs
                    window.setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logged only on first creation, not on restoration, so a rotation does not count as
        // another view.
        if (savedInstanceState == null) {
            AppUtils.logAnalyticsEvent("remove_ad_dialog_view", emptyMap())
        }

        // Missing arguments or a missing key count as false, so the not-see-again text is shown
        // unless the dialog was opened with by_user true.
        val byUser = arguments?.getBoolean("by_user", false) ?: false
        binding.notSeeAgainTv.visibility =
            if (byUser) View.GONE else View.VISIBLE

        // Each view gets its own RewardClickListener index: 0 for the request button, 1 for close
        // and 2 for the not-see-again text.
        binding.requestRewardButton.setOnClickListener(RewardClickListener(this, 0))

        binding.closeButton.setOnClickListener(RewardClickListener(this, 1))

        binding.notSeeAgainTv.setOnClickListener(RewardClickListener(this, 2))

        // The two launches run concurrently in the fragment's lifecycle scope, with index 1
        // collecting state and index 3 collecting eventFlow. Both are cancelled when that
        // lifecycle is destroyed.
        lifecycleScope.launch {
            RemoveAdCollector(this@RemoveAdDialog, 1).collect()
        }
        lifecycleScope.launch {
            RemoveAdCollector(this@RemoveAdDialog, 3).collect()
        }

        // Set the initial network state
        if (savedInstanceState == null) {
            // Seeded only on first creation. After restoration the view model keeps the state it
            // already holds.
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)

            // Only Wi-Fi and cellular count as connected. A network with neither transport, or no
            // active network (which makes capabilities null), starts in the unavailable state.
            val isNetworkConnected = capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    )

            val initialState = if (isNetworkConnected) {
                NetworkAvailableState()
            } else {
                NetworkUnavailableState()
            }
            // The state collector launched above delivers this value to RewardUiCollector.
            viewModel.state.value = initialState
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Dismisses any RemoveAdDialog already shown under the same tag first, so repeated calls
        // leave a single sheet instead of two.
        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment is RemoveAdDialog) {
            existingFragment.dismiss() // Dismiss the existing dialog
        }
        super.show(manager, tag)
    }
}
