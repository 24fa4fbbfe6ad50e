package app.theme

import kotlinx.serialization.Serializable

/**
 * Both modes default to null, so a theme entry may omit either one.
 */
@Serializable
data class ColorPair(val light: String? = null, val dark: String? = null) {
    companion object
}
