/*
 * The app's merged item-select listener (its R8 name kept, as its callers name it). Kind 8: a tap
 * on an entry of the path bar's shortcut popup navigates the NavigationBarView to that shortcut's
 * path and closes the popup.
 */
package com.google.crypto.tink.internal;

import android.widget.PopupWindow;

import com.dorvira.example.view.ItemAdapter;
import com.dorvira.example.view.ItemSelectListener;
import com.dorvira.example.view.NavigationBarView;
import com.dorvira.example.view.PathPopupClickListener;

public final class g0_2 implements ItemSelectListener {
    public final int kind;
    public final Object a;
    public final Object b;

    public g0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void onItemSelected(ItemAdapter adapter, int position) {
        NavigationBarView bar = ((PathPopupClickListener) a).navigationBar;
        Object path = bar.shortCutData.get(bar.popupAdapter.getItemValue(position));
        ((PopupWindow) b).dismiss();
        if (path != null) {
            bar.navigateToPath((String) path, true);
        }
    }
}
