/*
 * Packs two composable call sites into one BiFunction: the constructor stores a selector, three
 * arguments and an int, and invoke(composer, Integer) casts them back and forwards them. Selector
 * 0 replays the stored ComposableLambdaImpl and returns Unit; any other value calls k.a and
 * returns its result.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import base.Unit;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.k;

import functions.BiFunction;

/**
 * Two composable lambda bodies merged into one class; {@code a} selects the body to run.
 */
public final class a_2 implements BiFunction {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int b;

    public a_2(int changed, int selector, Object firstArg, Object secondArg, Object thirdArg) {
        this.a = selector;
        this.c = firstArg;
        this.d = secondArg;
        this.e = thirdArg;
        this.b = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.a) {
            default: {
                final Composer composer = (Composer)o;
                final int n = (int)o2;
                return k.a((String)c, (ContentScale)d, (Modifier)e, b, composer, n);
            }
            case 0: {
                final ComposableLambdaImpl lambda = (ComposableLambdaImpl)c;
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                // OR with 1 forces the lowest bit on, so a result of 4 becomes 5 and 5 stays 5.
                final int n2 = RecomposeScopeImplKt.a(b) | 0x1;
                lambda.e(d, e, composer, n2);
                return Unit.INSTANCE;
            }
        }
    }
}
