/*
 * Returns the host activity for tag 0 and the fragment for any other tag; requireActivity throws
 * when detached.
 */
package app.screen

import kotlin.jvm.internal.Lambda

class LazyActivityProvider(val fragment: FindAccountFragment, val tag: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when(tag) {
            0 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
