/*
 * Deletes a favorite folder entry after the user confirms in a dialog. The dialog is dismissed
 * first, then SlideMenuFragment.removeFavorite removes the item that was fixed at construction.
 */
package app.archive.ui;

import android.app.DialogFragment;

import com.dorvira.tortedor.data.FavoriteInfo;

import app.dialogs.DialogAction;

public final class FavoriteDeleteCallback extends DialogAction {
    public final int mode;
    public final SlideMenuFragment host;
    public final FavoriteInfo item;

    public FavoriteDeleteCallback(SlideMenuFragment host, FavoriteInfo item, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onPositive(DialogFragment fragment) {
        // Every mode value takes the same path, so mode changes nothing here.
        switch (mode) {
            case 0:
                fragment.dismiss();
                SlideMenuFragment.removeFavorite(host, item);
                return;
            default:
                fragment.dismiss();
                SlideMenuFragment.removeFavorite(host, item);
                return;
        }
    }
}
