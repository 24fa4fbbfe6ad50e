/*
 * Holds the arguments of one of two ComposableLambdaImpl calls and replays that call when invoked
 * with a Composer and an Integer. Each constructor fixes the selector. The one taking a Boolean
 * sets a to 1 and keeps the flag in g, and the other sets a to 0 and keeps its fourth argument in
 * g, so what g holds depends on a. invoke returns Unit on both paths.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.Unit;

import functions.BiFunction;

/**
 * Two recomposition lambdas over a {@link ComposableLambdaImpl}; {@code a} selects the one to run.
 */
public final class c_2 implements BiFunction {
    public final int a;
    public final ComposableLambdaImpl b;
    /**
     * Shared slot: a Boolean when a is 1, an arbitrary fourth argument when a is 0.
     */
    public final Object g;
    public final Object c;
    public final Object d;
    public final Object e;
    public final int f;

    public c_2(ComposableLambdaImpl owner,
               Boolean flag,
               Object firstArg,
               Object secondArg,
               Object thirdArg, int changed) {
        this.a = 1;
        this.b = owner;
        this.g = flag;
        this.c = firstArg;
        this.d = secondArg;
        this.e = thirdArg;
        this.f = changed;

    }

    public c_2(ComposableLambdaImpl owner,
               Object firstArg,
               Object secondArg,
               Object thirdArg,
               Object extra,
               int changed) {
        this.a = 0;
        this.b = owner;
        this.c = firstArg;
        this.d = secondArg;
        this.e = thirdArg;
        this.g = extra;
        this.f = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.a) {
            default : {
                // Reached only for a = 1, since no constructor sets any other non-zero value, so
                // this cast matches what the Boolean constructor stored.
                final Boolean flag = (Boolean)this.g;
                final Composer composer = (Composer)o;
                ((Integer)o2).intValue();
                final int n = RecomposeScopeImplKt.a(this.f) | 0x1;
                this.b.b(flag, this.c, this.d, this.e, composer, n);
                break;
            }
            case 0 : {
                final Composer composer3 = (Composer)o;
                ((Integer)o2).intValue();
                final int n2 = RecomposeScopeImplKt.a(this.f) | 0x1;
                this.b.h(this.c, this.d, this.e, this.g, composer3, n2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
