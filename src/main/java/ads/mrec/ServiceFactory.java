/*
 * Function0 whose invoke builds a value chosen by kind, used as the initializer of lazily created
 * values such as the shared MrecAd. Kinds 0 and 8 read string resources through the
 * TorteDorAndroid.instance context, and kinds 6 and 7 look up SQLiteDatabase methods by
 * reflection. The other kinds return a new or constant value, throw, or pass on the result of a
 * library accessor. Each call computes its value anew, so any caching comes from the caller.
 */
package ads.mrec;

import ad.data.MrecAd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.splunk.api.Splunk;
import com.moloco.sdk.internal.ortb.model.F;
import com.moloco.sdk.internal.ortb.model.u_2;
import com.moloco.sdk.internal.p_2;
import com.moloco.sdk.internal.q_2;
import com.moloco.sdk.internal.services.bidtoken.A;
import com.moloco.sdk.internal.services.bidtoken.n;
import com.moloco.sdk.internal.services.bidtoken.providers.l;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Objects;


/**
 * Factory of lazily created values; {@link #kind} selects what {@link #invoke()} produces.
 */
public final class ServiceFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Requires TorteDorAndroid.instance to be set; requireNonNull turns a null unit id
                // string into a NullPointerException here rather than inside MrecAd.
                return new MrecAd(Objects.requireNonNull(TorteDorAndroid.instance.getString(R.string.max_mrec_unit_id)));
            case 1:
                // Builds a new, empty map on every call, so each caller gets its own.
                return new LinkedHashMap();
            case 2:
                // Kinds 2 and 3 return null, which a Kotlin lazy holder caches like any other
                // value.
                return null;
            case 3:
                return null;
            case 4:
                // Returns a shared constant, so callers get the same object each time.
                return CreationExtras.Empty.INSTANCE;
            case 5:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 6:
                {
                    Method method = null;
                    try {
                        // getThreadSession is not public, so it is looked up with
                        // getDeclaredMethod and made accessible; any Throwable from either step
                        // leaves method null.
                        Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                        declaredMethod.setAccessible(true);
                        method = declaredMethod;
                    } catch (Throwable th) {
                    }
                    // Callers must handle null, since a failed lookup is not reported.
                    return method;
                }
            case 7:
                try {
                    // Looks up the four-argument beginTransaction on the return type of kind 6's
                    // method. A null method, a null return type or any thrown error all give null.
                    Method method = (Method) new ServiceFactory(6).invoke();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            return returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        }
                    }
                    return null;
                } catch (Throwable th2) {
                    return null;
                }
            case 8:
                Context context = TorteDorAndroid.instance;
                // Mode 0 is Context.MODE_PRIVATE; the file name comes from a string resource, so
                // this kind also needs TorteDorAndroid.instance to be set.
                return context.getSharedPreferences(context.getString(R.string.shared_preference_name), 0);
            case 9:
                return kotlin.Unit.INSTANCE;
            case 10:
                // Splunk.initialize(config)'s platform step; initializeUnsupported is private to Splunk.
                return app.ads.rewards.LibraryInternals.call(Splunk.INSTANCE, "initializeUnsupported");
            case 11:
                // Kinds 11 to 28 each return the value of one static accessor unchanged, and every
                // kind above 28 falls to the default accessor.
                return com.moloco.sdk.acm.http.b_2.b();
            case 12:
                return com.moloco.sdk.acm.http.c_2.a();
            case 13:
                return com.moloco.sdk.internal.d_2.c();
            case 14:
                return com.moloco.sdk.internal.h_2.b();
            case 15:
                return com.moloco.sdk.internal.ortb.d_2.b();
            case 16:
                return F.b();
            case 17:
                return u_2.b();
            case 18:
                return p_2.d();
            case 19:
                return p_2.e();
            case 20:
                return p_2.f();
            case 21:
                return p_2.b();
            case 22:
                return p_2.a();
            case 23:
                return p_2.c();
            case 24:
                return q_2.a();
            case 25:
                return A.a();
            case 26:
                return n.b();
            case 27:
                return l.a_2.b();
            case 28:
                return com.moloco.sdk.internal.services.encryption.b_2.f();
            default:
                return com.moloco.sdk.internal.services.encryption.b_2.e();
        }
    }
}
