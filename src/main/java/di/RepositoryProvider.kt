/*
 * Builds a PromoBannerController from the caller's placement, config factory and suppression
 * callback plus collaborators made here. Each call makes new dependency factories, a new AuidStore
 * and two new reference holders. The AppComponent and the AdListener in retryPolicy are shared by
 * every controller.
 */
package di

import android.content.Context
import androidx.compose.runtime.ConfigRefAction
import app.ads.AdComponentFactory
import app.holder2.AppComponent
import app.oauth.bridge.DependencyFactory
import app.promo.PromoBannerController
import com.dorvira.splunk.internal.data.datasource.AuidStore
import promostate.AdListener
import kotlin.jvm.internal.Ref
import valtezo.Placement

object RepositoryProvider {

    @JvmField
    val retryPolicy: AdListener = AdListener(15)

    @JvmField
    var instance: AppComponent? = null

    @JvmStatic
    fun createRepository(
        context: Context,
        adContainer: Placement,
        remoteConfig: AdComponentFactory,
        isPromoSuppressed: () -> Any?,
    ): PromoBannerController {

        val primaryFactory = DependencyFactory(2)

        val secondaryFactory = DependencyFactory(3)

        val appContext = context.applicationContext

        val auidStore = AuidStore(appContext)

        // The locale holder starts with null and the country holder with an empty list, and
        // ConfigRefAction gets the holders themselves rather than their values.
        val currentLocaleProvider = Ref.ObjectRef<Any?>()

        val userCountryCodeProvider = Ref.ObjectRef<Any?>()
        userCountryCodeProvider.element = emptyList<Any?>()

        val repository = ConfigRefAction(remoteConfig, currentLocaleProvider, userCountryCodeProvider, auidStore, 1)

        // Locking this object lets only the first caller create the AppComponent; later calls
        // reuse it, so their context never reaches the component.
        val component = synchronized(this) {
            instance ?: AppComponent(appContext.applicationContext, 27).also {
                instance = it
            }
        }

        return PromoBannerController(
            adContainer,
            remoteConfig,
            repository,
            component,
            AdComponentFactory(appContext, false),
            retryPolicy,
            isPromoSuppressed,
            primaryFactory,
            secondaryFactory
        )
    }

}
