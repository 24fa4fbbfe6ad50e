/*
 * Builds objects from the captured context, chosen by variant. Variant 0 registers a singleton
 * definition in a module that yields the context as an Application, and also binds it under the
 * Context type. Variant 1 wraps the MeasurementManager. Variant 2 and the default both wrap the
 * TopicsManager and differ only in the int flag they pass.
 */
package app.sdk.setup;

import android.adservices.measurement.MeasurementManager;
import android.adservices.topics.TopicsManager;
import android.app.Application;
import android.content.Context;

import java.util.Collection;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

import li.o_2;

import on.c_2;

import app.util2.f_2;

import yi.v_2;
import yi.w_2;

public final class SandboxInitLambda extends Lambda implements Function1 {
    public final int variant;
    public final Context context;

    public SandboxInitLambda(Context context, int i) {
        super(1);
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                qn.a_2 module = (qn.a_2) obj;
                module.getClass();
                Context context = this.context;
                // Resolving this definition runs variant 0 of the content lambda, which casts the
                // captured context to Application.
                ComposeContentLambda definition = new ComposeContentLambda(context, 0);
                w_2 reflection = v_2.a;
                KClass applicationClass = reflection.b(Application.class);
                sn.b_2 scopeQualifier = tn.a_2.e;
                ln.d_2 kind = ln.d_2.Singleton;
                ln.b_2 beanDefinition = new ln.b_2(scopeQualifier, applicationClass, null, definition, kind);
                c_2 factory = new c_2(beanDefinition);
                module.a(factory);
                KClass contextClass = reflection.b(Context.class);
                // The factory is first registered under Application. Adding Context to the
                // definition's extra types, and storing the same factory under a Context key in
                // module.c, lets both types resolve to the one singleton.
                beanDefinition.f = o_2.U0((Collection) beanDefinition.f, contextClass);
                String key = f_2.F(contextClass, null, scopeQualifier);
                module.c.put(key, factory);
                return Unit.INSTANCE;
            case 1:
                ((Context) obj).getClass();
                this.context.getClass();
                Object systemService = MeasurementManager.get(this.context);
                Objects.requireNonNull(systemService);
                return new i4.b_2((MeasurementManager) systemService);
            case 2:
                ((Context) obj).getClass();
                TopicsManager topicsManager = TopicsManager.get(this.context);
                topicsManager.getClass();
                // The default variant is identical except that it passes 1 instead of 0.
                return new j4.f_2(topicsManager, 0);
            default:
                ((Context) obj).getClass();
                TopicsManager topicsManager2 = TopicsManager.get(this.context);
                topicsManager2.getClass();
                return new j4.f_2(topicsManager2, 1);
        }
    }
}
