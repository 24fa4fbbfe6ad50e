/*
 * The animation-speed factor of a banner's composition (the role of Compose's motion duration
 * scale): the system's animator duration scale, which ViewDensity.scale follows.
 */
package ui

import androidx.compose.runtime.mutableFloatStateOf

class DurationScale {
    val scaleFactor = mutableFloatStateOf(1f)
}
