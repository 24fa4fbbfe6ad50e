/*
 * Implements one two-argument suspend function whose body is picked by an integer kind; the single
 * captured value is cast by each body to the type it needs. Kinds 0, 2 and 3 take a flow collector
 * first and emit a fallback on error, a mapped value, or a value combined from an array. Kinds 1,
 * 4, 5 and the default branch take a pipeline context first and hand a replacement subject to its
 * d method, or return Unit early without calling it. Kinds 6, 7 and 8 wrap sending a request, then
 * post-process the call or bind the request's job to the client's job.
 */
package app.lambda

import android.util.Log
import com.applovin.impl.ia_2
import job.state.w1
import y9.t1_2

/**
 * Several suspend lambdas sharing one class: [kind] selects the body that runs and
 * [captured] holds the value that body closes over.
 */
@Suppress("UNCHECKED_CAST")
class SessionFlowLambda(
    private val captured: Any?,
    private val kind: Int,
) : suspend (Any?, Any?) -> Any? {
    /**
     * Wraps a two-argument transform as kind 3, which feeds it the first two entries of the array
     * it receives.
     */
    constructor(transform: suspend (Any?, Any?) -> Any?) : this(transform, 3)

    /**
     * Kind 5 needs no captured value, so it stores null.
     */
    constructor() : this(null, 5)

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            // Emits exactly one fallback built from a fresh session, so a failed datastore start
            // still yields a value downstream; the error itself only reaches the log.
            0 -> {
                val collector = first as rg.l<Any?>
                val error = second as Throwable
                val fallbackSession = (captured as f1_2).b.a(null)
                val details = k0_2(fallbackSession, null, null)
                Log.d(
                    "FirebaseSessions",
                    "Init session datastore failed with exception message: ${error.message}" +
                        ". Emit fallback session ${fallbackSession.a}",
                )
                collector.emit(details)
                Unit
            }
            1 -> {
                val context = first as me.e_2<Any, Any>
                val call = second as Any
                // Rejects any second argument that is not sd.c_2 with an IllegalStateException
                // before the captured client is asked for a response.
                check(call is sd.c_2) { "Error: HttpClientCall expected, but found $call(${call::class})." }
                val response = (captured as rd.d_2).h.a(Unit, call.d()) as be.c_2
                call.c = response
                context.d(call)
                Unit
            }
            2 -> {
                val collector = first as rg.l<Any?>
                val transformed = (captured as suspend (Any?) -> Any?)(second)
                collector.emit(transformed)
                Unit
            }
            3 -> {
                val collector = first as rg.l<Any?>
                val values = second as Array<Any?>
                // Only indices 0 and 1 are read; an array shorter than two throws, and extra
                // entries are ignored.
                val combined = (captured as suspend (Any?, Any?) -> Any?)(values[0], values[1])
                collector.emit(combined)
                Unit
            }
            4 -> {
                val context = first as me.e_2<Any, Any>
                val response = second as be.c_2
                // A null from the transform ends the call without replacing the subject.
                val replacement = (captured as suspend (Any?) -> Any?)(response) as be.c_2?
                    ?: return Unit
                context.d(replacement)
                Unit
            }
            5 -> {
                val context = first as me.e_2<Any, Any>
                val response = second as be.c_2
                val call = response.b()
                val attributes = call.attributes
                // A call already carrying the skip key returns here, so neither saving nor the
                // finally step below runs for it.
                if (attributes.c().containsKey(xd.o_2.a)) {
                    val logger = xd.o_2.a()
                    if (logger.i()) {
                        logger.l("Skipping body saving for ${call.c().url}")
                    }
                    return Unit
                }
                // The finally step runs whether or not saving throws, and its own failure is
                // logged instead of thrown, so a saving error is what propagates.
                val savedResponse = try {
                    val logger = xd.o_2.a()
                    if (logger.i()) {
                        logger.l("Saving body for ${call.c().url}")
                    }
                    (t1_2.d0(call) as sd.c_2).d()
                } finally {
                    // Release the original body; a failure here is only logged.
                    runCatching { io.ktor.utils.io.l0_2.b(response.c()) }
                        .exceptionOrNull()
                        ?.let { xd.o_2.a().j(it) }
                }
                // The b key is set only after saving succeeded.
                attributes.e(xd.o_2.b, Unit)
                context.d(savedResponse)
                Unit
            }
            6 -> {
                val sender = first as yd.h_2
                val request = second as ae.c_2
                val call = sender.a.a(request) as sd.c_2
                xd.v_2.b(captured as List<*>, call.d())
                call
            }
            7 -> {
                val sender = first as yd.h_2
                val request = second as ae.c_2
                val call = sender.a.a(request) as sd.c_2
                // Methods outside the set in xd.h0_2.a return the call unchanged; only listed
                // methods reach the handler that also receives the captured client value.
                if (!xd.h0_2.a.contains(call.c().method)) {
                    return call
                }
                xd.h0_2.a(sender, request, call, (captured as yd.b_2).a)
            }
            8 -> {
                val request = first as ae.c_2
                val proceed = second as suspend () -> Any?
                val requestJob = w1(request.e)
                // The !! throws if the client context holds no element under og.d1_2.a.
                val clientJob = (captured as yd.b_2).a.d.get(og.d1_2.a)!! as og.e1_2
                // Tie the request job to the client job in both directions.
                val clientJobHandle = clientJob.Y(lb.l0_2(requestJob, 27))
                requestJob.Y(lb.l0_2(clientJobHandle, 28))
                try {
                    request.e = requestJob
                    // Runs the rest of the pipeline with the request's job swapped in.
                    proceed()
                } catch (e: Throwable) {
                    (requestJob as og.g1_2).R(og.u_2(e, false))
                    // The request job is marked with the failure before rethrowing; the finally
                    // then calls h0 on it on success and failure alike.
                    throw e
                } finally {
                    (requestJob as og.g1_2).h0()
                }
                Unit
            }
            else -> {
                val context = first as me.e_2<Any, Any>
                val container = context.b() as be.d_2
                val typeInfo = container.a
                val body = container.b
                // Only a body of type io.ktor.utils.io.t_2 is transformed; any other body leaves
                // invoke with Unit.
                if (body !is io.ktor.utils.io.t_2) {
                    return Unit
                }
                val transform = captured as suspend (Any?, Any?, Any?, Any?) -> Any?
                val result = transform(yd.i(), (context.a as sd.c_2).d(), body, typeInfo)
                    ?: return Unit
                // A result of type he.a_2 is accepted even when it does not match the expected
                // type.
                if (result !is he.a_2 && !typeInfo.a.isInstance(result)) {
                    ia_2.l("transformResponseBody returned ", result, " but expected value of type ", typeInfo)
                    return null
                }
                context.d(be.d_2(typeInfo, result))
                Unit
            }
        }
    }
}
