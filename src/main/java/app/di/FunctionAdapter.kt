/*
 * Wraps a bound member reference as a one-argument function. Cases 0 and 1 pass a Throwable to
 * ErrorHandler.handle, 2 passes an rf.c_2 to i0_2.e, and any other value calls i1_2.j.
 */
package app.di

import io.ktor.utils.io.i0_2
import kotlin.jvm.internal.j_2
import job.state.i1_2
import session.ErrorHandler

class FunctionAdapter(arity: Int, instance: Any?, receiver: Class<*>, name: String, signature: String, flags: Int, @JvmField val caseType: Int) : j_2(arity, instance, receiver, name, signature, flags), (Any?) -> Any? {

    // Several bound function references share this class; caseType picks the target.
    override operator fun invoke(p1: Any?): Any? {
        return when (caseType) {
            // These casts throw ClassCastException if the receiver or argument does not match the
            // case.
            0 -> (receiver as ErrorHandler).handle(p1 as Throwable)
            1 -> (receiver as ErrorHandler).handle(p1 as Throwable)
            2 -> (receiver as i0_2).e(p1 as rf.c_2<*>)
            else -> {
                (receiver as i1_2).j(p1 as Throwable)
                // The last branch returns Unit so that every case yields an Any? result.
                Unit
            }
        }
    }
}
