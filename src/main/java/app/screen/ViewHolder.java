/*
 * Keeps a screen's root view together with lazily found child views. The int selects the finder: 1
 * uses ViewProvider and any other value uses ViewLookup. The views are looked up on the first
 * access of each Lazy, not in the constructor.
 */
package app.screen;

import android.view.View;

import app.webview.ViewProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ViewHolder {

    public final Lazy findAccountButton;
    public final View root;
    public final Lazy toolbar;

    public ViewHolder(View view, int i) {
        switch (i) {
            case 1:
                this.root = view;
                this.toolbar = LazyKt.lazy(new ViewProvider(this, 0));
                this.findAccountButton = LazyKt.lazy(new ViewProvider(this, 1));
                break;
            // With ViewLookup, kind 0 yields the toolbar and kind 2 the find-account button.
            default:
                this.root = view;
                this.toolbar = LazyKt.lazy(new ViewLookup(this, 0));
                LazyKt.lazy(new ViewLookup(this, 1));
                this.findAccountButton = LazyKt.lazy(new ViewLookup(this, 2));
                break;
        }
    }
}
