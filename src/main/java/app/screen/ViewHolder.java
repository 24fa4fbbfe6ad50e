package app.screen;

import android.view.View;

import app.webview.ViewProvider;

import mf.LazyValue;

public final class ViewHolder {

    public final LazyValue findAccountButton;
    public final View root;
    public final LazyValue toolbar;

    /**
     * Mode 1 builds its lookups from ViewProvider. Every other mode uses ViewLookup with kinds 0
     * and 2 for these fields.
     */
    public ViewHolder(View view, int i) {
        switch (i) {
            case 1:
                this.root = view;
                this.toolbar = new LazyValue(new ViewProvider(this, 0));
                this.findAccountButton = new LazyValue(new ViewProvider(this, 1));
                break;
            default:
                this.root = view;
                this.toolbar = new LazyValue(new ViewLookup(this, 0));
                new LazyValue(new ViewLookup(this, 1));
                this.findAccountButton = new LazyValue(new ViewLookup(this, 2));
                break;
        }
    }
}
