/*
 * Sends a back press to one of five host screens, picked by the integer kind. Each screen's own
 * back steps run in order before the screen may close. Each branch casts host to the type its kind
 * expects, so a kind paired with the wrong host fails with a ClassCastException on the first
 * press. The private extensions at the end give readable names to the activities' members.
 */
package app.login4

import androidx.activity.OnBackPressedCallback
import app.event.Event
import app.login2.ResetPasswordStatus
import app.login.state.LandscapeModeChanged
import com.dorvira.altoolslogin.ui.weblogin.ESTOneIdWebViewActivity
import com.dorvira.tortedor.MainActivity
import com.dorvira.tortedor.MediaChooserActivity
import com.dorvira.tortedor.SelectItemActivity
import app.archive.ui.ArchiveExplorerFragment
import app.login.state.MainEvent
import app.login.state.MainState
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu
import main.MainViewModel

/** Back-press callback shared by several screens; [kind] selects which host type [host] is. */
class BackPressHandler(val host: Any, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Any kind outside 0 to 3 falls to the last branch, so the host must then be a
        // SelectItemActivity.
        when (kind) {
            // Kind 0 posts CANCEL to the shared state: the login host, whose first screen this is, finishes.
            0 -> (host as LoginFragment).sharedViewModel.state.setValue(Event(ResetPasswordStatus.CANCEL))
            1 -> {
                val activity = host as ESTOneIdWebViewActivity
                // Child web views come before the main one, and lastOrNull picks the newest. For
                // example, with one child at its first page, a press destroys the children and the
                // next press goes back in the main web view.
                val childWebView = activity.getChildWebViews().lastOrNull()
                if (childWebView != null) {
                    if (childWebView.canGoBack()) {
                        childWebView.goBack()
                    } else {
                        activity.destroyChildWebViews()
                    }
                } else if (activity.webView.canGoBack()) {
                    activity.webView.goBack()
                } else {
                    // Reached only when neither a child nor the main web view has history left.
                    activity.setResult(0)
                    activity.finish()
                }
            }
            2 -> {
                val mainActivity = host as MainActivity
                // Checks run in this order: selection mode, an open sliding menu, the explorer
                // fragment's navigation, and then the screen itself. Each earlier step consumes
                // the press.
                if (mainActivity.isSelectionMode) {
                    mainActivity.exitSelectionMode(true)
                } else {
                    val slidingMenu = mainActivity.slidingMenuHolder.slidingMenu
                    if (slidingMenu != null && slidingMenu.a()) {
                        slidingMenu.b(true)
                    } else {
                        val explorerFragment = mainActivity.explorerFragment
                        if (explorerFragment == null || !explorerFragment.handleBackNavigation()) {
                            if (ArchiveErrors.isLandscape(mainActivity)) {
                                val explorerUiState = mainActivity.viewModel
                                // In landscape the press becomes a LandscapeModeChanged(true)
                                // event, reduced against the current state value, which may be
                                // null, instead of finishing.
                                explorerUiState.reduce(LandscapeModeChanged(true), explorerUiState.state.value)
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
                // When an explorer fragment is present it decides first; finishOnBack and mode are
                // read only when there is none.
                if (explorerFragment2 != null) {
                    if (!explorerFragment2.handleBackNavigation()) {
                        finishWithBack()
                    }
                } else if (mediaChooserActivity.finishOnBack) {
                    finishWithBack()
                } else {
                    val i = mediaChooserActivity.mode
                    // Modes 0 and 1 reload in place; any other mode leaves through the default
                    // back behaviour.
                    if (i == 0 || i == 1) {
                        mediaChooserActivity.handleModeBack()
                    } else {
                        finishWithBack()
                    }
                }
            }
            else -> {
                val selectItemActivity = host as SelectItemActivity
                selectItemActivity.finishWithPaths()
            }
        }
    }

    // Temporarily disables this callback so the dispatcher falls through to the default back behaviour.
    fun finishWithBack() {
        // Without disabling first, onBackPressed would call this same callback again and recurse;
        // re-enabling lets the next press come back here. This must only be called from kind 3,
        // because of the cast.
        isEnabled = false
        (host as MediaChooserActivity).getOnBackPressedDispatcher().onBackPressed()
        isEnabled = true
    }
}

// Kinds 2 to 4 copy app.tortedor.callbacks.BackPressCallback, which the activities register; the
// names they use stand for the members that one calls.
private val MainActivity.isSelectionMode: Boolean get() = searchMode
private fun MainActivity.exitSelectionMode(collapse: Boolean) = resetSearchView(collapse)
private val MainActivity.slidingMenuHolder: MainActivity get() = this
private fun SlidingMenu.a(): Boolean = isMenuShowing
private fun SlidingMenu.b(animate: Boolean) = showContent(animate)
private fun ArchiveExplorerFragment.handleBackNavigation(): Boolean = navigateUpOrExit()
private object ArchiveErrors {
    fun isLandscape(activity: MainActivity): Boolean = activity.landscape
}
private fun MainViewModel.reduce(event: MainEvent, current: MainState?) = dispatch(event, current)
private val MediaChooserActivity.finishOnBack: Boolean get() = isGroupMode
private val MediaChooserActivity.mode: Int get() = requestType
private fun MediaChooserActivity.handleModeBack() = reload()
private fun SelectItemActivity.finishWithPaths() = finishWithExpiredPaths()
private fun MediaChooserActivity.getOnBackPressedDispatcher() = onBackPressedDispatcher
