/*
 * The screen a full-screen ad is about to be shown from: the image viewer sets "imageviewer"
 * before its save or share result waits behind the viewer's ad gate.
 */
package tracking

object ScreenTracker {
    @JvmField
    var screenName: String = ""
}
