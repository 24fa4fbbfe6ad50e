// Written from its callers: the view binding of the web-view screen's layout (R.layout.activity_web_view) that
// app.crash.MultiTaskFunction0 kind 15 names (an R8 name of the app's other build, not held by the first
// commit). That build's layout root is a ConstraintLayout, so the layout is inflated into one; bind holds the
// root view it is given.
package v8;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvira.tortedor.R;

public final class WebViewActivityBinding {
    public final ConstraintLayout root;

    private WebViewActivityBinding(ConstraintLayout root) {
        this.root = root;
    }

    public static WebViewActivityBinding bind(ConstraintLayout root) {
        return new WebViewActivityBinding(root);
    }

    public static WebViewActivityBinding inflate(LayoutInflater inflater) {
        ConstraintLayout root = new ConstraintLayout(inflater.getContext());
        inflater.inflate(R.layout.activity_web_view, root, true);
        return bind(root);
    }
}
