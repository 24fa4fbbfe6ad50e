package app.theme

import kotlinx.serialization.Serializable

/**
 * Every entry is optional; a key missing from the input decodes to null.
 */
@Serializable
data class Schema (
    // home
    val homeBackground: ColorPair? = null,
    val homeTitle: ColorPair? = null,
) {
    companion object
}
