/*
 * Captures nine values, three typed Boolean and one a ComposerState, together with an owner and an
 * int. invoke replays owner.d with them in field order b through j, followed by the Composer and a
 * changed value with bit 0 set. The Integer argument is unboxed purely as a type check and its
 * value is dropped. Returns Unit.
 */
package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import base.ComposerState;
import base.Unit;

import functions.BiFunction;

public final class e_2 implements BiFunction {
    public final ComposableLambdaImpl a;
    public final Object b;
    public final Boolean c;
    public final Boolean d;
    public final Object e;
    public final Object f;
    public final Boolean g;
    public final Object h;
    public final ComposerState i;
    public final Object j;
    public final int k;

    public e_2(ComposableLambdaImpl owner,
               Object firstArg, Boolean secondArg, Boolean thirdArg, Object fourthArg,
               Object fifthArg, Boolean sixthArg, Object seventhArg,
               ComposerState state, Object eighthArg, int changed) {
        this.a = owner;
        this.b = firstArg;
        this.c = secondArg;
        this.d = thirdArg;
        this.e = fourthArg;
        this.f = fifthArg;
        this.g = sixthArg;
        this.h = seventhArg;
        this.i = state;
        this.j = eighthArg;
        this.k = changed;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        int changed = RecomposeScopeImplKt.a(this.k) | 1;
        // Argument order matters: b through j must line up with the callee's parameters, so
        // reordering fields or constructor parameters silently shifts values between the
        // same-typed Object slots.
        this.a.d(this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, composer, changed);
        return Unit.INSTANCE;
    }
}
