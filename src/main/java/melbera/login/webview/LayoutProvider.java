/*
 * Lazily builds one of two views for the activity held in the AppComponent's primary field, chosen
 * by kind: 0 inflates the web view layout and wraps it in a binding, and any other value inflates
 * the loading layout and returns its root.
 */
package melbera.login.webview;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import app.network.ui.NetworkAlertBinding;
import kotlin.jvm.functions.Function0;
import app.holder2.AppComponent;
import com.dorvira.tortedor.R;

public final class LayoutProvider implements Function0 {
    public final int kind;
    public final AppComponent host;

    public LayoutProvider(AppComponent appComponent, int i) {
        this.kind = i;
        this.host = appComponent;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Inflating with a null parent and attachToRoot false leaves the view attached to
                // no parent.
                View inflate = ((Activity) this.host.primary).getLayoutInflater().inflate(R.layout.webview, null, false);
                return NetworkAlertBinding.bind(inflate);
            default:
                View inflate2 = ((Activity) this.host.primary).getLayoutInflater().inflate(R.layout.view_loading, null, false);
                RelativeLayout relativeLayout = null;
                // The loading layout's root must be a RelativeLayout, or this cast throws
                // ClassCastException.
                if (inflate2 != null) {
                    relativeLayout = (RelativeLayout) inflate2;
                } else {
                    throw new NullPointerException("rootView");
                }
                return relativeLayout;
        }
    }
}
