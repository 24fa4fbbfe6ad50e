/*
 * Forwards each emitted value, tagged with this collector's index, into the shared channel.
 */
package app.flow.merge

import job.state.c0_2

class IndexedChannelCollector(@JvmField val channel: qg.e_2<Any?>, @JvmField val index: Int) : rg.l<Any?> {
    override suspend fun emit(value: Any?) {
        channel.i(nf.a0_2(index, value))
        c0_2.N()
    }
}
