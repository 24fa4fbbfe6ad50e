/*
 * Relays the stages of a search task to ExplorerFragment. onBegin shows the progress indicator and
 * an empty search view, and onSuccess and onCancelled hide progress and show the result. onFailure
 * hides progress, and showResultCount reloads the list and the status text. kind 0 takes the
 * result from the fragment's fileSystem current item; any other kind uses the object the task
 * passes in. Each call that touches the fragment is skipped once the fragment is no longer added.
 */
package app.explorer;

import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;

import app.extract.callback.ExtractListener;
import app.extract.callback.ProgressListener;
import app.storage2.FileNode;
import app.storage2.ProgressCounter;

import java.text.NumberFormat;
import java.util.Locale;

public final class FragmentCallback implements ExtractListener, ProgressListener {
    /**
     * 0 selects the branches that read the result from fileSystem; any other value casts the
     * passed result to FileItem and, on failure, also restores the toolbar and menus.
     */
    public final int kind;
	public final ExplorerFragment fragment;
    /**
     * flag and tag are passed unchanged to completeSearch; tag also goes to showSearchResult.
     */
    public final boolean flag;
    public final String tag;
    public FragmentCallback(ExplorerFragment fragment, String tag, boolean flag, int kind) {
        this.kind = kind;
		this.fragment = fragment;
        this.flag = flag;
        this.tag = tag;
    }
    
    private final void discard(Object value) {}
    private final void discardOther(Object value) {}

    @Override public final void onBegin() {
        switch (kind) {
        default:
            ExplorerFragment f = fragment;
            if (f.isAdded()) {
                f.setProgressVisible(true);
                f.showEmptySearch();
            }
            break;

        case 0:
            ExplorerFragment f1 = fragment;
            if (f1.isAdded()) {
                f1.setProgressVisible(true);
                f1.showEmptySearch();
            }
            break;
        }
    }

    @Override public final void onNext(Object item) {
    }

    /**
     * errorCode is not read. Both branches hide progress; only non-zero kinds re-enable the
     * toolbar and action menu and hide the new-folder item.
     */
    @Override public final void onFailure(int errorCode) {
        switch (kind) {
        default:
            ExplorerFragment f2 = fragment;
            if (f2.isAdded()) {
                f2.setProgressVisible(false);
                f2.setToolbarEnabled(true);
                f2.setActionMenuEnabled(true);
                f2.defaultMenu.setItemVisible(R.id.menu_newfolder, false);
            }
            break;

        case 0x00:
            ExplorerFragment f3 = fragment;
            if (f3.isAdded()) {
                f3.setProgressVisible(false);
            }
            break;
        }
    }

    @Override public void onRequest(ProgressCounter pc, FileNode fn) {
    }

    @Override public void onIdle(ProgressCounter pc) {
    }

    @Override public void onUpdate(ProgressCounter pc, FileNode fn) {
    }

    @Override public void onHide(ProgressCounter pc) {
    }

    /**
     * Hides the bar directly (8 is View.GONE) and reloads the list from the current item with a
     * null second argument. The status text is set only when the counter has a tree. The child
     * count both picks the plural form and is formatted with US grouping, so 1234 children give
     * "1,234".
     */
    @Override public void showResultCount(ProgressCounter pc, FileNode fn) {
        ExplorerFragment f = this.fragment;
        if (f.isAdded()) {
            f.progressBar.setVisibility(8);
            f.viewModel.updateList(f.fileSystem.getCurrentItem(), null);
            if (pc.tree != null) {
                int i0 = f.fileSystem.getCurrentItem().getChildCount(false);
                String n0 = NumberFormat.getNumberInstance(Locale.US).format(i0);
                String s0 = f.getResources().getQuantityString(R.plurals.search_result_desc, i0, new Object[]{n0});
                f.statusBarText.setText(s0);
            }
        }
    }

    @Override public final void onCancelled(Object result) {
        int k = kind;
        String s1 = tag;
        ExplorerFragment f = this.fragment;
        switch (k) {
        default:
            FileItem fi1 = (FileItem) result;
            if (f.isAdded()) {
                f.setProgressVisible(false);
                f.showSearchResult(fi1, s1);
            }
            break;

        case 0:
            if (f.isAdded()) {
                // kind 0 ignores result; when fileSystem is empty, the progress indicator stays
                // visible and no result is shown.
                if (!f.fileSystem.isEmpty()) {
                    f.setProgressVisible(false);
                    f.showSearchResult(f.fileSystem.getCurrentItem(), s1);
                }
            }
            break;
        }
    }

    @Override public final void onSuccess(Object result) {
        switch (kind) {
        default:
            FileItem fi = (FileItem) result;
            ExplorerFragment f = fragment;
            if (f.isAdded()) {
                f.setProgressVisible(false);
                f.completeSearch(fi, tag, flag);
            }
            break;

        case 0:
            ExplorerFragment f1 = fragment;
            if (f1.isAdded()) {
                f1.setProgressVisible(false);
                f1.completeSearch(f1.fileSystem.getCurrentItem(), tag, flag);
            }
            break;
        }
    }

}
