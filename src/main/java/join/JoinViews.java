/*
 * Holds a root view and lazy lookups for a toolbar title, a name text and an OK button, each found
 * by findViewById on first access. Kind 1 builds them with the password-reset ViewFinder at
 * indices 0, 2 and 3. Any other kind uses this package's ViewFinder at indices 0 to 2.
 */
package join;

import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class JoinViews {
    public final Lazy okButton;
    public final Lazy completeNameText;
    public final Lazy toolbarTitle;
    public final View rootView;

    public JoinViews(View view, int i) {
        switch (i) {
            case 1:
                this.rootView = view;
                this.toolbarTitle = LazyKt.lazy(new app.passwordreset.ViewFinder(this, 0));
                LazyKt.lazy(new app.passwordreset.ViewFinder(this, 1));
                this.completeNameText = LazyKt.lazy(new app.passwordreset.ViewFinder(this, 2));
                this.okButton = LazyKt.lazy(new app.passwordreset.ViewFinder(this, 3));
                return;
            default:
                this.rootView = view;
                this.toolbarTitle = LazyKt.lazy(new ViewFinder(this, 0));
                this.completeNameText = LazyKt.lazy(new ViewFinder(this, 1));
                this.okButton = LazyKt.lazy(new ViewFinder(this, 2));
                return;
        }
    }
}
