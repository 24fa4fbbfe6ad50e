/*
 * Runnable that acts on a search view according to mode: 0 shows the soft keyboard for its edit
 * text, and any other value passes the view to SearchCustomView.runDeferred.
 */
package melbera.login.webview;

import android.view.inputmethod.InputMethodManager;

import com.dorvira.tortedor.view.SearchCustomView;

public final class SearchViewTask implements Runnable {
    public final int mode;
    public final SearchCustomView view;

    public SearchViewTask(SearchCustomView searchCustomView, int i) {
        this.mode = i;
        this.view = searchCustomView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Show the soft keyboard for the search input
                SearchCustomView searchCustomView = this.view;
                // getSystemService may return null, and in that case the keyboard request is
                // skipped.
                InputMethodManager inputMethodManager = (InputMethodManager) searchCustomView.getContext().getSystemService("input_method");
                if (inputMethodManager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                    inputMethodManager.showSoftInput(searchCustomView.editText, 1);
                    return;
                }
                return;
            default:
                SearchCustomView.runDeferred(this.view);
                return;
        }
    }
}
