/*
 * The Koin container that MelberaLoginManager starts, kept so releaseInstance can close it.
 */
package di

import org.koin.core.KoinApplication

class MelberaKoinContext {
    var koinApplication: KoinApplication? = null

    companion object {
        var current: MelberaKoinContext? = null
    }
}
