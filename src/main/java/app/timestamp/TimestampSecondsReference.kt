package app.timestamp

import com.google.firebase.Timestamp

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to the seconds of a Timestamp.
 * */
object TimestampSecondsReference : PropertyReference1Impl(Timestamp::class.java, "seconds", "getSeconds()J", 0) {
    override fun get(
        receiver: Any?,
    ): Any? {
        // Throws on a null or non-Timestamp receiver; the Long seconds value is boxed.
        return (receiver as Timestamp).seconds
    }
}
