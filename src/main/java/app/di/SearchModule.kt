/*
 * Declares a single root-scope singleton, the social login adapter list, in a fresh
 * SessionRegistry that becomes definition on first access to SearchModule.
 */
package app.di

import app.login.AdItemList
import app.scope.ScopeRegistry
import com.mbridge.msdk.dycreator.baseview.a_2
import di.core.BeanDefinition
import di.core.Lifetime
import ui.registry.SessionRegistry

object SearchModule {
    @JvmField
    val definition: SessionRegistry = run {
        val sessionRegistry = SessionRegistry()
        // The singleton is built by kind 2, which needs Context, MelberaConfig and
        // AnalyticsTracker resolvable.
        a_2.u(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                AdItemList::class,
                null,
                DefinitionFactory(2),
                Lifetime.Singleton
            ), sessionRegistry
        )
        // Returns the registry passed to a_2.u. That call's own result is not used.
        sessionRegistry
    }
}
