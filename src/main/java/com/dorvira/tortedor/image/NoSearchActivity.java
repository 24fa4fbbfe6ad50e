/*
 * Activity base that declines search key requests by returning false.
 */
package com.dorvira.tortedor.image;

import android.app.Activity;

public class NoSearchActivity extends Activity {
    @Override // android.app.Activity
    public final boolean onSearchRequested() {
        return false;
    }
}
