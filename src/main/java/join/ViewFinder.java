/*
 * Lazy-lookup body for JoinViews. Index 0 finds the toolbar title TextView, index 1 the
 * completed-join name TextView, and any other index the OK Button, each by id under the owner's
 * rootView.
 */
package join;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import kotlin.jvm.functions.Function0;

public final class ViewFinder implements Function0 {
    public final int index;
    public final JoinViews owner;

    public ViewFinder(JoinViews joinViews, int i) {
        this.index = i;
        this.owner = joinViews;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        JoinViews joinViews = this.owner;
        switch (i) {
            case 0:
                View view = joinViews.rootView;
                // findViewById yields null when the id is missing, and the cast passes that null
                // through to the Lazy.
                return (TextView) view.findViewById(R.id.alToolbarTitle);
            case 1:
                View view2 = joinViews.rootView;
                return (TextView) view2.findViewById(R.id.alCompleteJoinNameTv);
            default:
                View view3 = joinViews.rootView;
                return (Button) view3.findViewById(R.id.alOkBtn);
        }
    }
}
