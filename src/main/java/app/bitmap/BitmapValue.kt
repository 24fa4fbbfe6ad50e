/*
 * Pairs an Android Bitmap with a string-keyed map of extra values.
 */
package app.bitmap

import android.graphics.Bitmap

data class BitmapValue(val bitmap: Bitmap, val extras: Map<String, Any>) {

    /**
     * Labels the output "Value", not the data class's own name.
     */
    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
