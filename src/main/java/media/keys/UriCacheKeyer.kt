package media.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer as CacheKeyer
import coil.request.Options as RequestOptions

/**
 * Builds cache keys for [Uri]s. `android.resource://` Uris also carry the night-mode bits
 * of the current [Configuration] in their key.
 */
internal class UriCacheKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: RequestOptions): String {
        return when (data.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // Night-mode bits go into the key so light and dark variants of the same resource
                // stay separate, e.g. "…-32" for night, "-16" for day.
                val uiMode = data.toString() + '-' + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                uiMode
            }

            else -> data.toString()
        }
    }
}
