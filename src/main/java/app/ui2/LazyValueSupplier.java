/*
 * Returns one of two values depending on type: 0 gives a fresh NetworkAlertBinding bound to the
 * root view of a WebViewActivity's lazily held binding, and any other type gives the file field of
 * a TokenMigration.
 */
package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.network.ui.NetworkAlertBinding;
import auth.storage.TokenMigration;
import binding.ActivityBindings;
import com.dorvira.tortedor.WebViewActivity;

public final class LazyValueSupplier implements cg.a_2 {

    public final int type;
    public final Object obj;

    public LazyValueSupplier(Object object, int type) {
        this.type = type;
        this.obj = object;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Object obj = this.obj;
        switch (type) {
            case 0: {
                // obj must match the class expected for its type, or the cast throws
                // ClassCastException.
                WebViewActivity w1 = (WebViewActivity) obj;
                int i = WebViewActivity.DEFAULT_FLAG;
                ConstraintLayout constraintLayout = ((NetworkAlertBinding) ((mf.o_2) new ActivityBindings(w1).lazyBinding).getValue()).rootView;
                return NetworkAlertBinding.bind(constraintLayout);
            }
            default:
                TokenMigration fm = (TokenMigration) obj;
                return fm.file;
        }
    }
}
