package app.holder2

import io.ktor.client.plugins.api.ClientHook

/** One hook that a plugin body added, with the handler that AppComponent.install hands it. */
class HookEntry(@JvmField val hook: ClientHook<Any?>, @JvmField val handler: Any?)
