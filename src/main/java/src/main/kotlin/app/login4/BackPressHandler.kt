package app.login4

import androidx.activity.OnBackPressedCallback
import app.event.Event
import app.login2.ResetPasswordStatus
import app.login.state.LandscapeModeChanged
import com.dorvira.altoolslogin.ui.weblogin.ESTOneIdWebViewActivity
import com.dorvira.tortedor.MainActivity
import com.dorvira.tortedor.MediaChooserActivity
import com.dorvira.tortedor.SelectItemActivity

/** Back-press callback shared by several screens; [kind] selects which host type [host] is. */
class BackPressHandler(val host: Any, val kind: Int) : OnBackPressedCallback(true) {
    /**
     * Each branch casts host to the type implied by kind, so a mismatched pair throws
     * ClassCastException.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            // Kind 0 posts CANCEL to the shared state: the login host, whose first screen this is, finishes.
            0 -> (host as LoginFragment).sharedViewModel.state.setValue(Event(ResetPasswordStatus.CANCEL))
            1 -> {
                val activity = host as ESTOneIdWebViewActivity
                val childWebView = activity.getChildWebViews().lastOrNull()
                // An open child web view takes precedence over the main web view.
                if (childWebView != null) {
                    if (childWebView.canGoBack()) {
                        childWebView.goBack()
                    } else {
                        // A child that cannot go back is torn down; the activity stays open.
                        activity.destroyChildWebViews()
                    }
                } else if (activity.webView.canGoBack()) {
                    activity.webView.goBack()
                } else {
                    // Result code 0 equals Activity.RESULT_CANCELED.
                    activity.setResult(0)
                    activity.finish()
                }
            }
            2 -> {
                val mainActivity = host as MainActivity
                // Priority order is selection mode, sliding menu, explorer history, then landscape
                // handling or finishing.
                if (mainActivity.searchMode) {
                    mainActivity.resetSearchView(true)
                } else {
                    val slidingMenu = mainActivity.getSlidingMenu()
                    if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                        slidingMenu.showContent(true)
                    } else {
                        val explorerFragment = mainActivity.explorerFragment
                        if (explorerFragment == null || !explorerFragment.navigateUpOrExit()) {
                            // In landscape, back updates the view model state instead of finishing
                            // the activity.
                            if (mainActivity.landscape) {
                                val explorerUiState = mainActivity.viewModel
                                explorerUiState.dispatch(LandscapeModeChanged(true), explorerUiState.state.value)
                            } else {
                                mainActivity.finish()
                            }
                        }
                    }
                }
            }
            3 -> {
                val mediaChooserActivity = host as MediaChooserActivity
                val explorerFragment2 = mediaChooserActivity.explorerFragment
                if (explorerFragment2 != null) {
                    if (!explorerFragment2.navigateUpOrExit()) {
                        finishWithBack()
                    }
                } else if (mediaChooserActivity.isGroupMode) {
                    finishWithBack()
                } else {
                    val i = mediaChooserActivity.requestType
                    // Only modes 0 and 1 handle back internally; any other mode finishes.
                    if (i == 0 || i == 1) {
                        mediaChooserActivity.reload()
                    } else {
                        finishWithBack()
                    }
                }
            }
            else -> {
                // Any kind other than 0 to 3 lands here.
                val selectItemActivity = host as SelectItemActivity
                selectItemActivity.finishWithExpiredPaths()
            }
        }
    }

    // Temporarily disables this callback so the dispatcher falls through to the default back behaviour.
    fun finishWithBack() {
        // While enabled, onBackPressed would call this callback again and recurse.
        isEnabled = false
        (host as MediaChooserActivity).onBackPressedDispatcher.onBackPressed()
        // Re-enabling keeps back handling active if the activity does not finish.
        isEnabled = true
    }
}
