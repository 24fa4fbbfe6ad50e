/*
 * Looks up a view under owner.root on each invoke: the toolbar container in mode 0, the web view
 * otherwise, or null if it is absent.
 */
package app.webview;

import android.view.View;

import com.dorvira.tortedor.R;

import app.screen.ViewHolder;

public final class ViewProvider implements kotlin.jvm.functions.Function0<Object> {

    public final ViewHolder owner ;
    public final int mode;

    public ViewProvider(ViewHolder owner, int mode) {
        this.mode = mode;
        
		this.owner = owner;
    }

    @Override
    public Object invoke() {
		View root = owner.root ;
		return switch (mode) {
            case 0 -> root.findViewById(R.id.alToolbarContainer);
			default -> root.findViewById(R.id.al_web_view);
		};
	}
}
