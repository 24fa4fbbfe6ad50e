package app.holder2

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.util.AttributeKey

/**
 * What a plugin body sees while AppComponent.install runs it: the key, the client, the plugin's
 * configuration, the hooks it adds (installed afterwards, in order) and its close action.
 */
class PluginBuilder(
    @JvmField val key: AttributeKey<*>,
    @JvmField val client: HttpClient,
    @JvmField val pluginConfig: Any?
) {
    @JvmField
    val hooks: ArrayList<HookEntry> = ArrayList()

    @JvmField
    var onClose: () -> Unit = {}

}
