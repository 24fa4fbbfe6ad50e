/*
 * Collects the flow at index in flows into a channel shared with sibling jobs, tagging each value
 * through IndexedChannelCollector. Collection can end by returning or by throwing, and in both
 * cases the job decrements the shared remaining counter. Only the job that brings the counter to
 * zero calls channel.s(null), and any failure is rethrown after that.
 */
package app.flow.merge

import java.util.concurrent.atomic.AtomicInteger

class IndexedFlowCollectJob(
    @JvmField val flows: Array<rg.k<Any?>>,
    @JvmField val index: Int,
    @JvmField val remaining: AtomicInteger,
    @JvmField val channel: qg.e_2<Any?>,
    continuation: rf.c_2<Any?>?
) : tf.i(2, continuation), cg.p_2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: rf.c_2<*>): rf.c_2<Unit> =
        IndexedFlowCollectJob(flows, index, remaining, channel, completion as rf.c_2<Any?>)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as og.a0_2, p2 as rf.c_2<*>) as IndexedFlowCollectJob).invokeSuspend(Unit)
    }

    /**
     * Label 0 starts collection. Label 1 is the resume after collect suspended: result carries its
     * outcome, and a failure is caught so the counter step still runs.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val remaining = this.remaining
        val channel = this.channel
        var failure: Throwable? = null
        if (label == 0) {
            mf.a_2.f(result)
            try {
                val flow = flows[index]
                val collector = IndexedChannelCollector(channel, index)
                // Set before collect so that a suspended collect resumes in the label-1 branch.
                this.label = 1
                if (flow.collect(collector, this) === sf.a_2.COROUTINE_SUSPENDED) {
                    return sf.a_2.COROUTINE_SUSPENDED
                }
            } catch (e: Throwable) {
                failure = e
            }
        } else {
            if (label != 1) {
                androidx.media3.common.t_2.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            try {
                mf.a_2.f(result)
            } catch (e: Throwable) {
                failure = e
            }
        }
        // The last source to finish closes the shared channel.
        if (remaining.decrementAndGet() == 0) {
            channel.s(null)
        }
        if (failure != null) {
            throw failure
        }
        return Unit
    }
}
