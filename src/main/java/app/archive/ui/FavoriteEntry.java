/*
 * Pairs a favorite's FavoriteInfo with the SlideMenuFragment that it belongs to; both are fixed at
 * construction.
 */
package app.archive.ui;

import com.dorvira.tortedor.data.FavoriteInfo;

public final class FavoriteEntry {

    public final SlideMenuFragment folder;
    public final FavoriteInfo info;

    public FavoriteEntry(SlideMenuFragment slideMenuFragment, FavoriteInfo favoriteInfo) {
        folder = slideMenuFragment;
        info = favoriteInfo;
    }
}
