/*
 * Holds one two-argument lambda whose behavior is picked by variant. Variant 0 ignores its scope
 * and parameter arguments and returns the captured context as an Application. Variants 1 and 2
 * draw the captured view's content with the given composer, and any other variant passes an index
 * and an item to the target's k method.
 */
package app.sdk.setup;

import android.app.Application;
import android.content.Context;

import androidx.compose.runtime.r_2;
import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import s0.c_2;

import s1.l;

public final class ComposeContentLambda extends Lambda implements Function2 {
    public final int variant;
    public final Object target;

    // A ComposeView target always gets the content variant, whatever is passed in.
    public ComposeContentLambda(ComposeView target, int i) {
        super(2);
        this.variant = 2;
        this.target = target;
    }

    public ComposeContentLambda(Object target, int i) {
        super(2);
        this.variant = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                un.a_2 scope = (un.a_2) obj;
                rn.a_2 parameters = (rn.a_2) obj2;
                scope.getClass();
                parameters.getClass();
                // This throws ClassCastException when the captured context is not an Application
                // object.
                return (Application) ((Context) this.target);
            case 1:
                r_2 composer = (r_2) obj;
                int changed = ((Number) obj2).intValue();
                // With changed = 2, changed & 1 is 0 and (changed & 3) != 2 is false. Only the
                // true result draws the content; otherwise O is called instead.
                if (composer.L(changed & 1, (changed & 3) != 2)) {
                    ((AbstractComposeView) this.target).a(composer, 0);
                } else {
                    composer.O();
                }
                return unit;
            case 2:
                r_2 composer2 = (r_2) obj;
                ((Number) obj2).intValue();
                ComposeView composeView = (ComposeView) this.target;
                // Unlike variant 1, this ignores the changed value and passes b_2.r(1) instead of
                // 0.
                composeView.a(composer2, androidx.compose.runtime.b_2.r(1));
                return unit;
            default:
                int index = ((Number) obj).intValue();
                l item = (l) obj2;
                ((c_2) this.target).k(index, item);
                return unit;
        }
    }
}
