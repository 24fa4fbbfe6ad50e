/*
 * One of the app's merged lambdas (its callers name it by this build name). Kind 1 is a promo slot's
 * getPromoApps (di.RepositoryProvider hands it to PromoBannerController): the promoted apps, read
 * from the remote config's JSON list under "promo_apps"; an empty or unreadable value gives none.
 * The locale and country-code refs and the AUID store ride along for the slot's other lookups.
 */
package androidx.compose.runtime

import app.ads.AdComponentFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import valtezo.ValteZo

class ConfigRefAction(
    @JvmField val remoteConfig: AdComponentFactory,
    @JvmField val localeRef: Ref.ObjectRef<Any?>,
    @JvmField val countryCodeRef: Ref.ObjectRef<Any?>,
    @JvmField val auidStore: Any?,
    @JvmField val kind: Int
) : () -> List<ValteZo> {
    override fun invoke(): List<ValteZo> {
        val config = FirebaseRemoteConfig.getInstance()
        config.ensureInitialized()
        val json = config.getString("promo_apps")
        if (json.isBlank()) return emptyList()
        return try {
            Json { ignoreUnknownKeys = true }.decodeFromString(ListSerializer(ValteZo.serializer()), json)
        } catch (_: IllegalArgumentException) {
            emptyList()
        }
    }
}
