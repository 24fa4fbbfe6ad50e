package app.network.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvira.tortedor.R;
import com.google.protobuf.b2_2;

public final class NetworkAlertBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout networkAlertLayout;
    public final WebView webView;

    public NetworkAlertBinding(ConstraintLayout rootView, LinearLayout networkAlertLayout, WebView webView) {
        this.rootView = rootView;
        this.networkAlertLayout = networkAlertLayout;
        this.webView = webView;
    }

    /**
     * Checks four required views in order: alert layout, error description, error image, web view.
     * The description and image are only checked for presence and are not kept.
     */
    public static NetworkAlertBinding bind(View view) {
        int id = R.id.network_alert_view;
        LinearLayout networkAlertLayout = (LinearLayout) ViewBindings.a(R.id.network_alert_view, view);
        // On any missing view, b2_2.s is called and then null is returned, so callers must handle
        // a null binding.
        if (networkAlertLayout == null) {
            b2_2.s("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        // id is reset before each check so the message names the missing view.
        id = R.id.network_error_desc;
        if (((TextView) ViewBindings.a(R.id.network_error_desc, view)) == null) {
            b2_2.s("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.network_error_image;
        if (((ImageView) ViewBindings.a(R.id.network_error_image, view)) == null) {
            b2_2.s("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        id = R.id.web;
        WebView webview = (WebView) ViewBindings.a(R.id.web, view);
        if (webview == null) {
            b2_2.s("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
        }
        // Assumes the root itself is a ConstraintLayout. This cast runs only after all four checks
        // pass.
        ConstraintLayout rootView = (ConstraintLayout) view;
        return new NetworkAlertBinding(rootView, networkAlertLayout, webview);
    }
}
