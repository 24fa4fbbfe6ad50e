/*
 * Bundles three composable call sites behind one BiFunction, chosen by the selector in a. Selector
 * 0 forwards three stored arguments to a ComposableLambdaImpl, and 1 forwards two functions, a
 * Modifier and a text to a_2.a. Any other value draws an ImageSource through
 * ScaffoldLayout.content. invoke receives the Composer and an Integer. Branches 0 and the default
 * return Unit, and branch 1 returns its callee's result.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import base.Unit;

import functions.BiFunction;
import functions.Function1;

import imaging.ImageSource;

/**
 * Three composable lambda bodies merged into one class; {@code a} selects the body to run.
 */
public final class b_2 implements BiFunction {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final int b;

    public b_2(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int changed, int selector) {
        this.a = selector;
        this.c = firstArg;
        this.d = secondArg;
        this.e = thirdArg;
        this.f = fourthArg;
        this.b = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch(this.a) {
            case 0: {
                final ComposableLambdaImpl lambda = (ComposableLambdaImpl)this.c;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // The lowest bit is set on the result of RecomposeScopeImplKt.a, not on b itself.
                final int changed = RecomposeScopeImplKt.a(this.b) | 1;
                lambda.g(this.d, this.e, this.f, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                final Function1 first = (Function1)this.c;
                final Modifier modifier = (Modifier)this.d;
                final String text = (String)this.e;
                final Function1 second = (Function1)this.f;
                final Composer composer = (Composer)o;
                // Unboxed here because this branch, unlike the other two, passes the caller's int
                // on to the callee.
                final int intValue = ((Integer)o2).intValue();
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a(first, modifier, text, second, this.b, composer, intValue);
            }
            default: {
                final Modifier modifier = (Modifier)this.c;
                final ImageSource source = (ImageSource)this.d;
                final Alignment alignment = (Alignment)this.e;
                final ContentScale contentScale = (ContentScale)this.f;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // Here the low bit is set on b before RecomposeScopeImplKt.a is applied, the
                // reverse of branch 0; for b = 4 the call receives 5.
                imaging.ScaffoldLayout.content(modifier, source, alignment, contentScale, composer, RecomposeScopeImplKt.a(this.b | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
