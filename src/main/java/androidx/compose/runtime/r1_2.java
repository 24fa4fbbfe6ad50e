/*
 * Two-parameter suspend lambda whose body is chosen by the index k, kept in a. create builds a new
 * instance with the same index and stores the first argument in b. invoke always runs such a fresh
 * instance, so a call never overwrites the receiving object's b. Cases 0 and 2 return a Boolean
 * test on a state value, while cases 1 and 3 perform a side effect and return ki.z_2.a.
 */
package androidx.compose.runtime;

import android.util.Log;

import androidx.datastore.preferences.core.MutablePreferences;

// Suspend lambdas; the index in a selects which body runs.
public final class r1_2 extends qi.i_2 implements xi.p_2 {
    public final int a;
    public Object b;

    public r1_2(int i, oi.c_2 continuation, int k) {
        // The superclass receives arity 2 and the continuation; the body index is kept separately
        // in a.
        super(i, continuation);
        a = k;
    }

    @Override
    public final oi.c_2 create(Object oObject, oi.c_2 continuation) {
        switch (a) {
            case 0:
                r1_2 sessionSuspendLambda = new r1_2(2, continuation, 0);
                sessionSuspendLambda.b = oObject;
                return sessionSuspendLambda;
            case 1:
                sessionSuspendLambda = new r1_2(2, continuation, 1);
                sessionSuspendLambda.b = oObject;
                return sessionSuspendLambda;
            case 2:
                sessionSuspendLambda = new r1_2(2, continuation, 2);
                sessionSuspendLambda.b = oObject;
                return sessionSuspendLambda;
            default:
                sessionSuspendLambda = new r1_2(2, continuation, 3);
                sessionSuspendLambda.b = oObject;
                return sessionSuspendLambda;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (a) {
            case 0:
                // The Boolean produced by invokeSuspend is returned unchanged.
                return ((r1_2) create((q1_2) p1, (oi.c_2) p2)).invokeSuspend(ki.z_2.a);
            case 1:
                r1_2 errorLambda = (r1_2) create((String) p1, (oi.c_2) p2);
                // Whatever invokeSuspend produces is dropped, and ki.z_2.a is returned instead.
                errorLambda.invokeSuspend(ki.z_2.a);
                return ki.z_2.a;
            case 2:
                return ((r1_2) create((ul.n0_2) p1, (oi.c_2) p2)).invokeSuspend(ki.z_2.a);
            default:
                r1_2 clearLambda = (r1_2) create((MutablePreferences) p1, (oi.c_2) p2);
                clearLambda.invokeSuspend(ki.z_2.a);
                return ki.z_2.a;
        }
    }

    @Override
    public final Object invokeSuspend(Object oObject) {
        switch (a) {
            case 0:
                ki.a_2.e(oObject);
                // True only when the state passed to invoke is q1_2.ShutDown.
                return ((q1_2) b) == q1_2.ShutDown;
            case 1:
                ki.a_2.e(oObject);
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String) b);
                return ki.z_2.a;
            case 2:
                ki.a_2.e(oObject);
                // True for every ul.n0_2 value except START.
                return ((ul.n0_2) b) != ul.n0_2.START;
            default:
                ki.a_2.e(oObject);
                ((MutablePreferences) b).clear();
                return ki.z_2.a;
        }
    }
}
