/*
 * Pairs optional light and dark color strings; keys missing from the input decode to null.
 */
package app.theme

import kotlinx.serialization.Serializable

@Serializable
data class ColorPair(@JvmField val light: String? = null, @JvmField val dark: String? = null) {
    companion object
}
