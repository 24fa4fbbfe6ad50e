/*
 * Merges an array of flows by starting one IndexedFlowCollectJob per source, all writing into one
 * channel, and then reading index-tagged items back from it. Each value is stored in values at its
 * source's index. Once every source has given at least one value, combiner gets the collector and
 * the whole array after each batch. Loop state is copied to fields before each suspension, so a
 * resume at label 1 (waiting for an item) or label 2 (inside combiner) carries on.
 */
package app.flow.merge

import app.lambda.SessionFlowLambda
import java.util.concurrent.atomic.AtomicInteger
import job.state.c0_2

class MergeFlowsLambda(
    @JvmField val sources: Array<rg.k<Any?>>,
    @JvmField val combiner: SessionFlowLambda,
    @JvmField val collector: rg.l<Any?>,
    continuation: rf.c_2<Any?>?
) : tf.i(2, continuation), cg.p_2<Any?, Any?, Any?> {
    lateinit var buffer: qg.i<Any?>
    /**
     * The round in which each source last gave a value, kept as a byte and compared with round.
     */
    lateinit var seen: ByteArray

    /**
     * The number of sources that have not given any value yet; combining starts when it reaches 0.
     */
    @JvmField
    var pending = 0

    @JvmField
    var round = 0

    @JvmField
    var label: Int = 0

    // Holds the coroutine scope until the first run, then the latest values.
    @JvmField
    var holder: Any? = null

    override fun create(value: Any?, completion: rf.c_2<*>): rf.c_2<Unit> {
        val lambda = MergeFlowsLambda(sources, combiner, collector, completion as rf.c_2<Any?>)
        lambda.holder = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as og.a0_2, p2 as rf.c_2<*>) as MergeFlowsLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Marks a slot whose source has not given a value yet.
        val nullValue = c_2.c
        val label = this.label
        val suspended = sf.a_2.COROUTINE_SUSPENDED
        var pending: Int
        val seen: ByteArray
        val buffer: qg.i<Any?>
        val values: Array<Any?>
        var round: Int
        var received: Any?
        if (label == 1) {
            round = this.round
            pending = this.pending
            seen = this.seen
            buffer = this.buffer
            values = this.holder as Array<Any?>
            mf.a_2.f(result)
            received = (result as qg.l<*>).a
        } else {
            val previousRound: Int
            if (label != 0) {
                if (label != 2 && label != 3) {
                    androidx.media3.common.t_2.h("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Labels 2 and 3 resume after combiner suspended; the saved round is then advanced
                // exactly as after a combine that returned at once.
                previousRound = this.round
                pending = this.pending
                seen = this.seen
                buffer = this.buffer
                values = this.holder as Array<Any?>
                mf.a_2.f(result)
            } else {
                mf.a_2.f(result)
                val scope = this.holder as og.a0_2
                val flows = this.sources
                pending = flows.size
                // With no sources, no job starts and combiner is never called.
                if (pending == 0) {
                    return Unit
                }
                values = arrayOfNulls(pending)
                nf.o_2.d1(0, pending, nullValue, values)
                val channel = i9.b_2.G(pending, 6, null)
                val remaining = AtomicInteger(pending)
                for (index in 0 until pending) {
                    // Each source gets its own job, sharing this channel and one remaining
                    // counter, passed to c0_2.y with the scope.
                    c0_2.y(scope, null, IndexedFlowCollectJob(flows, index, remaining, channel, null), 3)
                }
                seen = ByteArray(pending)
                buffer = channel
                previousRound = 0
            }
            // The first round is 1 while seen starts as all zeros, so no source counts as already
            // seen; the byte conversion keeps round in the range of the bytes it is compared with.
            round = (previousRound + 1).toByte().toInt()
            this.holder = values
            this.buffer = buffer
            this.seen = seen
            this.pending = pending
            this.round = round
            this.label = 1
            received = buffer.t(this)
            if (received === suspended) {
                return suspended
            }
        }
        while (true) {
            // Only a null from qg.l.a ends the merge, which then returns Unit.
            var indexed: nf.a0_2<*> = (qg.l.a(received) as nf.a0_2<*>?) ?: break
            // Take every value already queued, at most one per source in each round.
            while (true) {
                val index = indexed.a
                val previous = values[index]
                values[index] = indexed.b
                if (previous === nullValue) {
                    pending--
                }
                // Example with two sources: in round 1, (0, a1) fills slot 0, drops pending from 2
                // to 1 and sets seen[0] to 1. A queued (0, a2) then overwrites slot 0 and stops
                // the batch, because seen[0] already equals 1. Pending stays 1, so nothing is
                // combined.
                if (seen[index].toInt() == round) {
                    break
                }
                seen[index] = round.toByte()
                // buffer.r takes no continuation, so the batch drains without suspending.
                indexed = (qg.l.a(buffer.r()) as nf.a0_2<*>?) ?: break
            }
            // Combine only once every source has produced a value.
            if (pending == 0) {
                this.holder = values
                this.buffer = buffer
                this.seen = seen
                this.pending = pending
                this.round = round
                this.label = 2
                if (combiner.invoke(collector, values, this) === suspended) {
                    return suspended
                }
            }
            round = (round + 1).toByte().toInt()
            this.holder = values
            this.buffer = buffer
            this.seen = seen
            this.pending = pending
            this.round = round
            this.label = 1
            received = buffer.t(this)
            if (received === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
