/*
 * Reports each stage of a background archive operation back to ArchiveExplorerFragment, with kind
 * choosing between two behaviours. Every handler first checks that the fragment is still added, so
 * results that arrive after it is detached are dropped. For kind 0 the results shown come from the
 * archive browser's root item. For any other kind they come from the object passed in, cast to
 * FileItem. path, and in onSuccess refresh, are passed on to the fragment's result display.
 */
package app.archive.ui;

import android.view.View;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;
import app.transfer.callbacks.RequestCallback;
import app.transfer.callbacks.TransferCallback;
import models.FileNode;
import models.TransferStats;

import java.text.NumberFormat;
import java.util.Locale;

public final class BrowseCallback implements TransferCallback, RequestCallback {

    public final String path;

    public final ArchiveExplorerFragment browser;

    public final boolean refresh;

    /**
     * Selects the branch in onError, onProgress, onComplete and onSuccess: 0 uses the archive
     * root, and any other value uses the passed object.
     */
    public final int kind;

    public BrowseCallback(ArchiveExplorerFragment browser, String query, boolean toast, int id) {
        kind = id;
        this.browser = browser;
        refresh = toast;
        path = query;
    }

    private void noopFirst(Object obj) {
    }

    private void noopSecond(Object obj) {
    }

    @Override
    public void onStart(TransferStats stats) {

    }

    @Override
    public final void onError(Object res) {
        int id = kind;
        String str = path;
        ArchiveExplorerFragment owner = browser;

        // Kind 0 ignores res and also skips the update once the archive browser reports that it is
        // stopped.
        switch (id) {
            case 0: {
                if (owner.isAdded()) {
                    int initialState = ArchiveExplorerFragment.initialState;
                    if (!owner.archiveBrowser.isStopped()) {
                        owner.setProgressVisible(false);
                        owner.showSearchResults(owner.archiveBrowser.getRootItem(), str);
                    }
                }
                return;
            }

            default: {
                FileItem item = (FileItem) res;
                if (owner.isAdded()) {
                    owner.setProgressVisible(false);
                    owner.showSearchResults(item, str);
                }
                return;
            }
        }
    }

    @Override
    public void onReceive(TransferStats stats, FileNode node) {
        ArchiveExplorerFragment owner = browser;

        if (owner.isAdded()) {
            int initialState = ArchiveExplorerFragment.initialState;
            owner.loadingView.setVisibility(View.GONE);
            // The list is reset to the archive root before counting, and the count text is only
            // refreshed when a batch of results came.
            owner.viewModel.submit(owner.archiveBrowser.getRootItem(), null);

            if (node != null) {
                Object[] formatArgs = new Object[1];
                int childCount = owner.archiveBrowser.getRootItem().getChildCount(false);
                // The count is formatted with US grouping, so 1234 children show as "1,234", while
                // the raw count still picks the plural form.
                formatArgs[0] = NumberFormat.getNumberInstance(Locale.US).format(childCount);
                String resultDescription = owner.getResources().getQuantityString(
                        R.plurals.search_result_desc, childCount, formatArgs);
                owner.searchResultText.setText(resultDescription);
            }
        }
    }

    @Override
    public final void onProgress(int maxProgress) {
        // Both kinds hide progress; any kind other than 0 also re-enables the list and the path
        // controls and hides the new-folder menu item.
        switch (kind) {
            case 0: {
                ArchiveExplorerFragment owner = browser;
                if (owner.isAdded()) {
                    owner.setProgressVisible(false);
                }
                return;
            }

            default: {
                ArchiveExplorerFragment owner2 = browser;
                if (owner2.isAdded()) {
                    owner2.setProgressVisible(false);
                    owner2.setListEnabled(true);
                    owner2.updatePathControls(true);
                    owner2.defaultMenu.setItemEnabled(R.id.menu_newfolder, false);
                }
                return;
            }
        }
    }

    @Override
    public void onUpdate(TransferStats stats, FileNode node) {

    }

    @Override
    public final void onComplete() {
        // Both branches behave the same: progress is shown and the empty-result view is displayed.
        switch (kind) {
            case 0: {
                ArchiveExplorerFragment browser = this.browser;
                if (browser.isAdded()) {
                    browser.setProgressVisible(true);
                    browser.showEmptySearchResult();
                }
                return;
            }

            default: {
                ArchiveExplorerFragment browser = this.browser;
                if (browser.isAdded()) {
                    browser.setProgressVisible(true);
                    browser.showEmptySearchResult();
                }
                return;
            }
        }
    }

    /** A cancelled search shows what it found so far, as onError does. */
    @Override
    public final void onFailure2(Object res) {
        onError(res);
    }

    @Override
    public final void onSuccess(Object res) {
        // Unlike onError, this path also hands the refresh flag to the fragment.
        switch (kind) {
            case 0: {
                ArchiveExplorerFragment owner = browser;
                if (owner.isAdded()) {
                    owner.setProgressVisible(false);
                    owner.showSearchResultsWithToast(owner.archiveBrowser.getRootItem(), path, refresh);
                }
                return;
            }

            default: {
                FileItem item = (FileItem) res;
                ArchiveExplorerFragment owner = browser;
                if (owner.isAdded()) {
                    owner.setProgressVisible(false);
                    owner.showSearchResultsWithToast(item, path, refresh);
                }
                return;
            }
        }
    }

    @Override
    public void onCancel(TransferStats stats) {

    }

    public void onItemDone(TransferStats stats, FileNode node) {

    }

    @Override
    public final void onRequest(TransferStats stats, FileNode data) {
        int i = kind;
    }
}
