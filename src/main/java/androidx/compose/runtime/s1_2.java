/*
 * The app's merged coroutine body (its R8 name kept, as home.ExplorerFragment names it): the job
 * that openArchiveEntry launches in the activity's lifecycle scope; it runs the file-open
 * helper's extraction for the request and hands the result to onResult.
 */
package androidx.compose.runtime;

import com.google.android.gms.internal.ads.s7_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import open.OpenArchiveEntryRequest;

public final class s1_2 implements Function2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public s1_2(Object helper, Object request, Object onResult, Continuation continuation) {
        this.a = helper;
        this.b = request;
        this.c = onResult;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((s7_2) a).open((OpenArchiveEntryRequest) b, (Function1) c, (Continuation) continuation);
    }
}
