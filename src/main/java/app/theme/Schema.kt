package app.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every entry is optional; a key missing from the input decodes to null. The home screen reads
 * the JSON keys homeBackground and homeTitle as background and text.
 */
@Serializable
data class Schema (
    // home
    @SerialName("homeBackground") @JvmField val background: ColorPair? = null,
    @SerialName("homeTitle") @JvmField val text: ColorPair? = null,
) {
    companion object
}
