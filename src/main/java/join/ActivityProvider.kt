package join

import kotlin.jvm.internal.Lambda

/** ordinal 0 이면 호스트 액티비티, 그 외에는 프래그먼트 자신을 반환 */
internal class ActivityProvider(private val fragment: JoinFragment, private val ordinal: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (ordinal) {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            0 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
