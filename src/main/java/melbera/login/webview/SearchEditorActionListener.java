/*
 * Handles editor actions from the search field by submitting the search on the search view.
 */
package melbera.login.webview;

import android.view.KeyEvent;
import android.widget.TextView;

import com.dorvira.tortedor.view.SearchCustomView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchCustomView searchView;

    public SearchEditorActionListener(SearchCustomView searchCustomView) {
        this.searchView = searchCustomView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = SearchCustomView.STATE;
        this.searchView.submitSearch();
        // Returning true marks every action as consumed, whatever its id or key event.
        return true;
    }
}
