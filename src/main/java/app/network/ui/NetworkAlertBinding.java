/*
 * View binding for a network alert screen. bind checks that four required children exist under the
 * given view, then wraps that view with the alert layout and the web view. The error text and
 * error image are only checked for presence and are not kept. The view passed to bind must itself
 * be a ConstraintLayout, or the final cast throws ClassCastException.
 */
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

public final class NetworkAlertBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout networkAlertLayout;
    public final WebView webView;

    public NetworkAlertBinding(ConstraintLayout rootView, LinearLayout networkAlertLayout, WebView webView) {
        this.rootView = rootView;
        this.networkAlertLayout = networkAlertLayout;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NetworkAlertBinding bind(View view) {
        // id is reassigned before each lookup so that a failure message can name the exact
        // resource not found, for example the web view's ID if only that child is absent.
        int id = R.id.network_alert_view;
        LinearLayout networkAlertLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.network_alert_view);
        // On any missing view, a NullPointerException names it.
        if (networkAlertLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.network_error_desc;
        if (((TextView) ViewBindings.findChildViewById(view, R.id.network_error_desc)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.network_error_image;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.network_error_image)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.web;
        WebView webview = (WebView) ViewBindings.findChildViewById(view, R.id.web);
        if (webview == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast comes after all four checks, so a missing child is reported before a wrong root
        // type.
        ConstraintLayout rootView = (ConstraintLayout) view;
        return new NetworkAlertBinding(rootView, networkAlertLayout, webview);
    }
}
