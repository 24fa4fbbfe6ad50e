/*
 * Builds, on first access to the object, a chain of registries that declares the account, session
 * and analytics singletons of the root scope. registerGeneratedDefinitions starts from an empty
 * SessionRegistry. It then hands each new BeanDefinition to a_2 together with the registry the
 * previous call returned, so the order of the calls fixes the chain. The resulting registries are
 * exposed through modules.
 */
package app.di

import account.api.AccountApi
import account.api.AccountRemoteSource
import account.api.AccountRepository
import account.api.CertificationApi
import account.api.LoginFlow
import account.api.SessionStore
import account.api.SubscriptionBenefitRepository
import analytics.AnalyticsTracker
import app.scope.ScopeRegistry
import com.mbridge.msdk.dycreator.baseview.a_2
import di.core.BeanDefinition
import di.core.Lifetime
import factory.IntKey
import ui.registry.SessionRegistry

object CoreModule2 {
    /**
     * JvmField makes this a plain static field for Java callers, and it is filled in the object's
     * initializer.
     */
    @JvmField
    val modules: Array<SessionRegistry?> = run {
        registerGeneratedDefinitions()
    }

    /**
     * Registers the root-scope singletons, each one chained onto the registry
     * returned by the previous registration.
     */
    private fun registerGeneratedDefinitions(): Array<SessionRegistry?> {
        // There are eight slots: the starting registry plus the seven registries returned by
        // a_2.c. The result of the final a_2.u call is not stored.
        val registries = arrayOfNulls<SessionRegistry>(8)
        val sessionRegistry0 = SessionRegistry()
        registries[0] = sessionRegistry0
        // Every definition here uses the root scope id, no qualifier and Lifetime.Singleton. Only
        // the factory differs: an IntKey for most, and DefinitionFactory for AccountRepository
        // (kind 1) and SubscriptionBenefitRepository (kind 0).
        val remoteSourceRegistry = a_2.c(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                AccountRemoteSource::class,
                null,
                IntKey(25),
                Lifetime.Singleton
            ), sessionRegistry0
        )
        registries[1] = remoteSourceRegistry
        // The factory for kind 1 needs MelberaConfig, MemberApi and TokenStore resolvable from the
        // root scope.
        val repositoryRegistry = a_2.c(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                AccountRepository::class,
                null,
                DefinitionFactory(1),
                Lifetime.Singleton
            ), remoteSourceRegistry
        )
        val accountApiRegistry = a_2.c(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                AccountApi::class,
                null,
                IntKey(28),
                Lifetime.Singleton
            ), repositoryRegistry
        )
        val sessionStoreRegistry = a_2.c(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                SessionStore::class,
                null,
                IntKey(26),
                Lifetime.Singleton
            ), accountApiRegistry
        )
        // Slots are not filled in chain order. The repository and AccountApi are registered before
        // SessionStore, yet they sit at indices 3 and 4, after SessionStore at 2, so code that
        // reads by index must use these positions.
        registries[2] = sessionStoreRegistry
        registries[3] = repositoryRegistry
        registries[4] = accountApiRegistry
        val loginFlowRegistry = a_2.c(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                LoginFlow::class,
                null,
                IntKey(27),
                Lifetime.Singleton
            ), sessionStoreRegistry
        )
        registries[5] = loginFlowRegistry
        val analyticsRegistry = a_2.c(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                AnalyticsTracker::class,
                null,
                IntKey(29),
                Lifetime.Singleton
            ), loginFlowRegistry
        )
        registries[6] = analyticsRegistry
        val certificationApiRegistry = a_2.c(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                CertificationApi::class,
                null,
                IntKey(24),
                Lifetime.Singleton
            ), analyticsRegistry
        )
        registries[7] = certificationApiRegistry
        // Kind 0 resolves a SubscriptionBenefitApi, so that type must be resolvable from the root
        // scope for this singleton to be built.
        a_2.u(
            BeanDefinition(
                ScopeRegistry.ROOT_ID,
                SubscriptionBenefitRepository::class,
                null,
                DefinitionFactory(0),
                Lifetime.Singleton
            ), certificationApiRegistry
        )
        return registries
    }
}
