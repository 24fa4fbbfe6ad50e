/*
 * Relays focus changes from an inner view to the focus listener registered on the search view, and
 * reports the search view itself as the source rather than the view that changed.
 */
package melbera.login.webview;

import android.view.View;

import com.dorvira.tortedor.view.SearchCustomView;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchCustomView searchView;

    public SearchFocusListener(SearchCustomView searchCustomView) {
        this.searchView = searchCustomView;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Forward the focus change to the listener set on the search view
        SearchCustomView searchCustomView = this.searchView;
        View.OnFocusChangeListener onFocusChangeListener = searchCustomView.getOnFocusChangeListener();
        // Nothing happens when no listener is set on the search view.
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(searchCustomView, z);
        }
    }
}
