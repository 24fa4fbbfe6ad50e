package app.di2

import android.app.Application
import android.content.Context

/**
 * Module body that registers [context] as a singleton [Application],
 * additionally bound to [Context].
 */
@Suppress("FunctionName")
fun ContextModule(context: Context): (module: ci.a_2) -> Unit {
    // Both keys map to the one factory built here, so Application and Context resolve to the same
    // singleton.
    return { module ->
        val scopeQualifier = fi.a_2.e
        // The cast runs only when the definition is resolved, so a non-Application context fails
        // then, not at module setup.
        val definition = xh.b_2(
            scopeQualifier,
            Application::class,
            null,
            { _: gi.b_2, _: di.a_2 -> context as Application },
            xh.e_2.Singleton
        )
        val factory = ai.d_2(definition)
        module.a(factory)

        // Secondary binding: the same factory is also resolvable as Context.
        definition.f = definition.f + Context::class
        val key = xh.c_2.a(Context::class, null, scopeQualifier)
        module.c.put(key, factory)
    }
}

/**
 * Module body that registers [context] as a singleton [Context].
 */
@Suppress("FunctionName")
fun ContextOnlyModule(context: Context): (module: ci.a_2) -> Unit {
    // No cast, so any Context is accepted, but nothing is bound as Application.
    return { module ->
        com.mbridge.msdk.dycreator.baseview.a_2.u(
            xh.b_2(
                fi.a_2.e,
                Context::class,
                null,
                { _: gi.b_2, _: di.a_2 -> context },
                xh.e_2.Singleton
            ),
            module
        )
    }
}
