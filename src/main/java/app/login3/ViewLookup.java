/*
 * Finds one view of the find-account result screen by index, for use as a Function0 that is called
 * on demand; each call casts the binding's stored object to View and searches it by id.
 */
package app.login3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.functions.Function0;
import com.dorvira.altoolslogin.ui.custom.CustomFindAccountResultView;
import com.dorvira.tortedor.R;
import app.findresult.FindAccountResultViews;

public final class ViewLookup implements Function0 {
    public final int index;
    public final FindAccountResultViews root;

    public ViewLookup(FindAccountResultViews binding, int index) {
        this.index = index;
        this.root = binding;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 map to the toolbar, its title, the found-id text, the result view and the
        // reset-password button, and any other index returns the login button. An id that is not
        // found gives null.
        switch (index) {
            case 0:
                return (Toolbar) ((View) root.a).findViewById(R.id.alToolbarContainer);
            case 1:
                return (TextView) ((View) root.a).findViewById(R.id.alToolbarTitle);
            case 2:
                return (TextView) ((View) root.a).findViewById(R.id.alFoundIdTv);
            case 3:
                return (CustomFindAccountResultView) ((View) root.a).findViewById(R.id.alFindAccountResultView);
            case 4:
                return (Button) ((View) root.a).findViewById(R.id.alResetPasswordBtn);
            default:
                return (Button) ((View) root.a).findViewById(R.id.alLoginBtn);
        }
    }
}
