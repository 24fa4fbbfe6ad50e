/*
 * Converts layout sizes given in dp into pixels of the view's screen.
 */
package units;

import android.view.View;

public final class Dimensions {

    private Dimensions() {
    }

    /** dp to whole pixels at the view's density, rounded to the nearest. */
    public static int dpToPx(int dp, View view) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
