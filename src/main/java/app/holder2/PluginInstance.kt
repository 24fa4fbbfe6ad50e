package app.holder2

import io.ktor.util.AttributeKey

/**
 * One installed client plugin (AppComponent kind 0 builds it in transform): its key, its own
 * configuration, the plugin body that AppComponent.install runs, and the close action that the
 * body registered.
 */
class PluginInstance(
    @JvmField val key: AttributeKey<*>,
    @JvmField val config: Any?,
    @JvmField val body: (Any?) -> Unit
) {
    @JvmField
    var onClose: () -> Unit = {}
}
