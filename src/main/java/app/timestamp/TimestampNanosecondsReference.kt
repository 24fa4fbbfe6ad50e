package app.timestamp

import com.google.firebase.Timestamp

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to the nanoseconds of a Timestamp.
 * */
object TimestampNanosecondsReference : PropertyReference1Impl(Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0) {
    override fun get(
        receiver: Any?,
    ): Any? {
        // Throws on a null or non-Timestamp receiver; the Int nanoseconds value is boxed.
        return (receiver as Timestamp).nanoseconds
    }
}
