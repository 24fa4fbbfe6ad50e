/*
 * Holds a FavoriteFolder reference as a ListCallback and adds no callback code of its own.
 */
package app.archive.ui;

import widget.ListCallback;

public final class FragmentRef implements ListCallback {
    public final FavoriteFolder fragment;

    public FragmentRef(FavoriteFolder fragment) {
        this.fragment = fragment;
    }
}
