package app.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import errors.Errors
import imageutil.BitmapConfigs
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl
import request.RequestOptions

class ObjectMapper(
    val index: Int,
) {

    fun map(data: Any, options: RequestOptions): Any? {
        when (index) {
            0 -> {
                // wrap does not copy, so the buffer is backed by the same array and later writes
                // to it show through.
                return ByteBuffer.wrap(data as ByteArray)
            }
            1 -> {
                val uri = data as Uri
                return if (!BitmapConfigs.isAssetUri(uri)) {
                    val scheme = uri.scheme
                    when {
                        scheme == null || scheme == ContentResolver.SCHEME_FILE -> {
                            val validPath =
                                uri.path?.startsWith('/') == true && uri.pathSegments.firstOrNull() != null
                            when {
                                validPath -> {
                                    when {
                                        uri.scheme != ContentResolver.SCHEME_FILE -> File(
                                            uri.toString(),
                                        )

                                        else -> uri.path?.let { File(it) }
                                    }
                                }

                                else -> null
                            }
                        }

                        else -> null
                    }
                } else {
                    null
                }
            }

            2 -> {
                return (data as HttpUrl).toString()
            }

            3 -> {
                val resId = (data as Number).toInt()
                val context = options.context
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
            }

            4 -> {
                val uri = data as Uri
                if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    return null
                }

                // Only URIs with a package name and a type/name path are resolved.
                if (uri.authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                    return null
                }

                val authority = uri.authority.orEmpty()
                val resources =
                    options.context.packageManager.getResourcesForApplication(authority /* packageName */)
                val (type, name) = uri.pathSegments
                val resId = resources.getIdentifier(name, type, authority /* packageName */)
                return if (resId != 0) {
                    Uri.parse(
                        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resId",
                    )
                } else {
                    Errors.fail("Invalid android.resource URI: $uri")
                    null
                }
            }

            else -> {
                return Uri.parse(data as String)
            }
        }
    }
}
