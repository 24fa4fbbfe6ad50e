/*
 * Captures eight arguments, one owner and an int, then on invoke replays owner.f with them in
 * constructor order. It adds the Composer and a changed value whose lowest bit is set. The Integer
 * argument is only unboxed, which throws if it is null or not an Integer, and its value is not
 * passed on. Returns Unit.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.Unit;

import functions.BiFunction;
import functions.NoArgAction;

public final class d_2 implements BiFunction {
    public final ComposableLambdaImpl a;
    public final Object b;
    public final Object c;
    public final Integer d;
    public final Object e;
    public final Object f;
    public final NoArgAction g;
    public final Object h;
    public final Object i;
    public final int j;

    public d_2(ComposableLambdaImpl owner,
               Object firstArg,
               Object secondArg,
               Integer thirdArg,
               Object fourthArg,
               Object fifthArg,
               NoArgAction action,
               Object sixthArg,
               Object seventhArg, int changed) {
        this.a = owner;
        this.b = firstArg;
        this.c = secondArg;
        this.d = thirdArg;
        this.e = fourthArg;
        this.f = fifthArg;
        this.g = action;
        this.h = sixthArg;
        this.i = seventhArg;
        this.j = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The OR forces bit 0 on regardless of what RecomposeScopeImplKt.a returns for j.
        int changed = RecomposeScopeImplKt.a(this.j) | 1;
        this.a.f(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, composer, changed);
        return Unit.INSTANCE;
    }
}
