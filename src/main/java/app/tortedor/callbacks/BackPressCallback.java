/*
 * Handles back presses for three screens, chosen by kind. On the main screen it tries each step in
 * turn: leave search mode, close the sliding menu, let the explorer fragment go up, and finally
 * exit. On the media chooser the explorer fragment goes first, then the press is passed on to the
 * system dispatcher or the list is reloaded. Any other kind finishes the item-selection screen
 * with its expired paths.
 */
package app.tortedor.callbacks;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.MediaChooserActivity;
import com.dorvira.tortedor.SelectItemActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import app.archive.ui.ArchiveExplorerFragment;
import app.login.state.ExitDialogChanged;
import main.MainViewModel;
import network.Connectivity;

public final class BackPressCallback extends OnBackPressedCallback {

    public final int kind;
    public final AppCompatActivity activity;

    public BackPressCallback(AppCompatActivity appCompatActivity, int kind) {
        // The callback starts enabled.
        super(true);
        this.kind = kind;
        this.activity = appCompatActivity;
    }

    @Override
    public final void handleOnBackPressed() {

        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                if (mainActivity.searchMode) {
                    mainActivity.resetSearchView(true);
                } else {
                    SlidingMenu slidingMenu = mainActivity.getSlidingMenu();
                    // An open menu is closed, and the press stops there.
                    if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                        slidingMenu.showContent(true);
                    } else {
                        ArchiveExplorerFragment archiveExplorerFragment = mainActivity.explorerFragment;
                        // A missing fragment, or a false result from navigateUpOrExit, falls
                        // through to the exit step.
                        if (archiveExplorerFragment == null || !archiveExplorerFragment.navigateUpOrExit()) {
                            // While connected, exit goes through the view model as ExitDialogChanged,
                            // together with the current UI state; offline, the activity finishes
                            // at once.
                            if (Connectivity.isConnected(mainActivity)) {
                                MainViewModel viewModel =
                                        mainActivity.viewModel;
                                viewModel.dispatch(new ExitDialogChanged(true), viewModel.state.getValue());
                                return;
                            }
                            mainActivity.finish();
                            return;
                        }
                    }
                }
                return;
            case 1:
                MediaChooserActivity mediaChooserActivity = (MediaChooserActivity) this.activity;
                ArchiveExplorerFragment archiveExplorerFragment2 = mediaChooserActivity.explorerFragment;
                if (archiveExplorerFragment2 != null) {
                    if (archiveExplorerFragment2.navigateUpOrExit()) {
                        return;
                    }
                    dispatchBackPress();
                    return;
                }
                // With no fragment, group mode always passes the press on.
                if (mediaChooserActivity.isGroupMode) {
                    dispatchBackPress();
                    return;
                }
                int requestType = mediaChooserActivity.requestType;
                // Request types 0 and 1 reload the chooser instead of leaving; any other type
                // passes the press on.
                if (requestType != 0 && requestType != 1) {
                    dispatchBackPress();
                } else {
                    mediaChooserActivity.reload();
                }
                return;
            default:
                ((SelectItemActivity) this.activity).finishWithExpiredPaths();
        }
    }

    /**
     * Disables this callback while the dispatcher handles the back press, then enables it again.
     */
    public void dispatchBackPress() {
        // The re-enable at the end lets later presses reach this callback again. The cast means
        // this method only works when activity is a MediaChooserActivity.
        setEnabled(false);
        ((MediaChooserActivity) this.activity).getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
