package app.dialog;

import android.view.View;

import lazy.LazyValue;

public final class SnsLoginViews {
    public final View rootView;
    public final LazyValue logoLazy;
    public final LazyValue textLazy;

    /**
     * Only wraps the two providers; the root view is not searched here.
     */
    public SnsLoginViews(View view) {
        this.rootView = view;
        this.logoLazy = new LazyValue(new SnsLoginViewProvider(this, 0));
        this.textLazy = new LazyValue(new SnsLoginViewProvider(this, 1));
    }
}
