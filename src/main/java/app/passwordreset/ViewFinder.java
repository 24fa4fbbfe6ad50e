/*
 * Looks up one view of the reset screen in the holder's root view, chosen by index: 0 the toolbar,
 * 1 the found-id text, 2 the password check view, and any other index the OK button. Each call
 * searches the hierarchy again; nothing is cached here.
 */
package app.passwordreset;

import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorvira.altoolslogin.ui.custom.CustomPasswordCheckView;
import com.dorvira.tortedor.R;

import join.JoinViews;

import kotlin.jvm.functions.Function0;

public final class ViewFinder implements Function0 {

    public ViewFinder(JoinViews holder, int index) {
        this.index = index;
        holder_ = holder;
    }

    @Override
    public final Object invoke() {
        Object returnObj;
        switch (index) {
            case 0:
                // findViewById returns null when the id is absent, and casting null succeeds, so
                // invoke can return null.
                returnObj = (Toolbar) holder_.rootView.findViewById(R.id.alToolbarContainer);
                break;
            case 1:
                returnObj = (TextView) holder_.rootView.findViewById(R.id.alFoundIdTv);
                break;
            case 2:
                returnObj = (CustomPasswordCheckView) holder_.rootView.findViewById(R.id.alPasswordCheckView);
                break;
            default:
                returnObj = (Button) holder_.rootView.findViewById(R.id.alOkBtn);
                break;
        }

        return returnObj;
    }

    public final int index;
    public final JoinViews holder_;
}
