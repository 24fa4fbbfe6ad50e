/*
 * Builds the dependency registrations once, when ModuleRegistry is first accessed: a fresh
 * SessionRegistry, then definitions for Retrofit, SsoTokenApi, SsoTokenRepository, SsoLoginFlow,
 * AccountStore and LoginViewModel. Each definition is passed to a_2 together with the entry
 * returned by the step before, so the order of the calls fixes the chain. Every definition sits
 * under ScopeRegistry.rootQualifier, and only Retrofit also carries a named qualifier.
 * SsoLoginFlow and LoginViewModel use Factory lifetime and the rest use Singleton.
 */
package app.di

import account.api.AccountStore
import account.api.SsoTokenRepository
import app.auth.social.SsoLoginFlow
import app.network2.SsoTokenApi
import app.scope.ScopeRegistry
import com.mbridge.msdk.dycreator.baseview.a_2
import di.core.BeanDefinition
import di.core.Lifetime
import qualifier.NamedQualifier
import retrofit2.Retrofit
import ui.registry.SessionRegistry
import webviewlogin.LoginViewModel

/**
 * Dependency declarations of the app. Every registration is chained onto the
 * entry returned by the previous one and all entries are kept in [modules].
 */
object ModuleRegistry {

    /** Qualifier of the Retrofit instance. */
    @JvmField
    val retrofitQualifier = NamedQualifier("estoneid_retrofit")

    /**
     * Slot 0 holds the base SessionRegistry and slots 1 to 5 hold the entries in registration
     * order, Retrofit through AccountStore, so no slot is null once init has finished.
     */
    @JvmField
    val modules: Array<SessionRegistry?>

    init {
        val moduleArray = arrayOfNulls<SessionRegistry>(6)
        val module = SessionRegistry()
        moduleArray[0] = module

        // Retrofit singleton, qualified by retrofitQualifier.
        val retrofitEntry = a_2.c(
            BeanDefinition(
                ScopeRegistry.rootQualifier,
                Retrofit::class,
                retrofitQualifier,
                ModuleDefinitions(4),
                Lifetime.Singleton
            ),
            module
        )
        moduleArray[1] = retrofitEntry

        // Chained onto the Retrofit entry; the null qualifier registers SsoTokenApi without a
        // name.
        val tokenApiEntry = a_2.c(
            BeanDefinition(
                ScopeRegistry.rootQualifier,
                SsoTokenApi::class,
                null,
                CommonDefinitions(29),
                Lifetime.Singleton
            ),
            retrofitEntry
        )
        moduleArray[2] = tokenApiEntry

        // Chained onto the SsoTokenApi entry, so it comes after both network definitions.
        val tokenRepositoryEntry = a_2.c(
            BeanDefinition(
                ScopeRegistry.rootQualifier,
                SsoTokenRepository::class,
                null,
                ModuleDefinitions(3),
                Lifetime.Singleton
            ),
            tokenApiEntry
        )
        moduleArray[3] = tokenRepositoryEntry

        // Goes through w instead of c and is paired with Lifetime.Factory.
        val loginFlowEntry = a_2.w(
            BeanDefinition(
                ScopeRegistry.rootQualifier,
                SsoLoginFlow::class,
                null,
                ModuleDefinitions(0),
                Lifetime.Factory
            ),
            tokenRepositoryEntry
        )
        moduleArray[4] = loginFlowEntry

        val accountStoreEntry = a_2.c(
            BeanDefinition(
                ScopeRegistry.rootQualifier,
                AccountStore::class,
                null,
                ModuleDefinitions(1),
                Lifetime.Singleton
            ),
            loginFlowEntry
        )
        moduleArray[5] = accountStoreEntry

        // Chained onto the AccountStore entry through y, again with Factory lifetime.
        a_2.y(
            BeanDefinition(
                ScopeRegistry.rootQualifier,
                LoginViewModel::class,
                null,
                ModuleDefinitions(2),
                Lifetime.Factory
            ),
            accountStoreEntry
        )
        // The val is assigned once, after every registration call has run.
        modules = moduleArray
    }
}
