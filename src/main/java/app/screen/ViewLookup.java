/*
 * Function0 that finds one view under a ViewHolder's root when invoked, chosen by kind: 0 gives
 * the toolbar, 1 a TextView, and any other value the find-account Button. ViewHolder wraps it in a
 * Lazy, so each lookup runs at most once per holder.
 */
package app.screen;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorvira.tortedor.R;

import kotlin.jvm.functions.Function0;

public final class ViewLookup implements Function0<Object> {

    public final int kind;
    public final ViewHolder holder;

    public ViewLookup(ViewHolder viewHolder, int i) {
        this.kind = i;
        this.holder = viewHolder;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // findViewById returns null when the id is missing from the root's layout, and the
                // cast lets that null through.
                return (Toolbar) this.holder.root.findViewById(R.id.alToolbarContainer);
            case 1:
                return (TextView) this.holder.root.findViewById(R.id.alCertTv);
            default:
                return (Button) this.holder.root.findViewById(R.id.alFindAccountBtn);
        }
    }
}
