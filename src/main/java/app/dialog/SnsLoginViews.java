package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.tortedor.R;

public final class SnsLoginViews {
    public final ViewGroup rootView;
    public final ImageView logoLazy;
    public final TextView textLazy;

    /**
     * Inflates the logo and label of an SNS login button into parent, which stays the root view,
     * and looks both up through the providers.
     */
    public SnsLoginViews(Context context, ViewGroup parent) {
        this.rootView = parent;
        LayoutInflater.from(context).inflate(R.layout.al_layout_sns_login_btn, parent, true);
        this.logoLazy = (ImageView) new SnsLoginViewProvider(this, 0).invoke();
        this.textLazy = (TextView) new SnsLoginViewProvider(this, 1).invoke();
    }
}
