/*
 * Returns the SNS login button's logo for index 0 and its label for any other index. Both are
 * searched under the root view of the SnsLoginViews given, so the button layout must be inflated
 * there first, or findViewById yields null.
 */
package app.dialog;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import kotlin.jvm.functions.Function0;

public final class SnsLoginViewProvider implements Function0<Object> {
    public final int index;
    public final SnsLoginViews snsLoginViews;

    public SnsLoginViewProvider(SnsLoginViews snsLoginViews, int index) {
        this.index = index;
        this.snsLoginViews = snsLoginViews;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return (ImageView) snsLoginViews.rootView.findViewById(R.id.sns_login_logo_iv);
            default:
                return (TextView) snsLoginViews.rootView.findViewById(R.id.sns_login_tv);
        }
    }
}
