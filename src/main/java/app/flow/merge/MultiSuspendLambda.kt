/*
 * Serves as the body of ten suspending blocks chosen by id: ids 0 to 8 each have a body, and any
 * other id runs the last body, which create rebuilds with id 9. create makes a fresh instance with
 * the same id, invoke creates one and runs it with Unit, and invokeSuspend picks the body by id
 * and the resume point by label. Each body sets the next label before a suspending call and
 * returns COROUTINE_SUSPENDED if that call suspended, so a resume re-enters the same body at the
 * matching branch. The private extensions and class at the end supply the names that the login
 * bodies (ids 2, 5 and 6) call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
@file:OptIn(io.ktor.utils.io.InternalAPI::class)

package app.flow.merge

import android.graphics.drawable.Drawable
import android.webkit.CookieManager
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.layout.ContentScale
import com.dorvira.tortedor.receiver.NetworkStateReceiver
import java.net.URLEncoder
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ads.rewards.LibraryInternals
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver
import androidx.compose.ui.graphics.painter.Painter

class MultiSuspendLambda : kotlin.coroutines.jvm.internal.SuspendLambda, kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * Fixed at construction; create passes it to each new instance, except that any id outside 0
     * to 8 becomes 9.
     */
    @JvmField
    val id: Int

    /**
     * Per id, this holds: the collector (0, 1), the e-mail or token string (2, 5), the painter
     * (3), the request data (4), the view model (6), the wrapped lambda (7), the connection state
     * (8), or the effect to send (others).
     */
    @JvmField
    val second: Any?

    @JvmField
    var first: Any? = null

    /**
     * Wraps another two-argument suspend lambda as id 7; first stays null until create fills it
     * with the scope.
     */
    constructor(block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, completion: kotlin.coroutines.Continuation<Any?>?) : super(2, completion) {
        id = 7
        second = block as kotlin.coroutines.jvm.internal.SuspendLambda
    }

    /**
     * Used by create for ids whose body needs both objects up front.
     */
    constructor(first: Any?, second: Any?, completion: kotlin.coroutines.Continuation<Any?>?, id: Int) : super(2, completion) {
        this.id = id
        this.first = first
        this.second = second
    }

    /**
     * Used for ids 1 and 3, where first arrives later as create's value.
     */
    constructor(second: Any?, completion: kotlin.coroutines.Continuation<Any?>?, id: Int) : super(2, completion) {
        this.id = id
        this.second = second
    }

    /**
     * Ids 1, 3 and 7 put create's value into first: the value to emit, the ImageRequest, or the
     * scope. Every other id copies first and second from this instance and ignores value.
     */
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        val continuation = completion as kotlin.coroutines.Continuation<Any?>
        when (id) {
            0 -> return MultiSuspendLambda(first as Flow<*>, second as FlowCollector<*>, continuation, 0)
            1 -> {
                val lambda = MultiSuspendLambda(second as FlowCollector<*>, continuation, 1)
                lambda.first = value
                return lambda
            }
            2 -> return MultiSuspendLambda(first as app.login4.LoginViewModel, second as String, continuation, 2)
            3 -> {
                val lambda = MultiSuspendLambda(second as AsyncImagePainter, continuation, 3)
                lambda.first = value
                return lambda
            }
            4 -> return MultiSuspendLambda(first as io.ktor.client.engine.HttpClientEngine, second as io.ktor.client.request.HttpRequestData, continuation, 4)
            5 -> return MultiSuspendLambda(first as webviewlogin.LoginViewModel, second as String, continuation, 5)
            6 -> return MultiSuspendLambda(first as webviewlogin.WebLoginPage, second as webviewlogin.LoginViewModel, continuation, 6)
            7 -> {
                val lambda = MultiSuspendLambda(second as kotlin.coroutines.jvm.internal.SuspendLambda as kotlin.jvm.functions.Function2<Any?, Any?, Any?>, continuation)
                lambda.first = value
                return lambda
            }
            8 -> return MultiSuspendLambda(first as NetworkStateReceiver, second as connection.ConnectionState, continuation, 8)
            else -> return MultiSuspendLambda(first as mvi.MviViewModel<*, *, *>, second, continuation, 9)
        }
    }

    /**
     * Only ids 1 and 3 take p1 as something other than a CoroutineScope. Every call starts a new instance
     * with Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            1 -> return (create(p1, p2 as kotlin.coroutines.Continuation<*>) as MultiSuspendLambda).invokeSuspend(Result.success(Unit))
            3 -> return (create(p1 as ImageRequest, p2 as kotlin.coroutines.Continuation<*>) as MultiSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(p1 as CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as MultiSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    /** Runs a suspending call with this lambda as its continuation: its value, or COROUTINE_SUSPENDED. */
    private fun callSuspend(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * result is what the last suspending call resumed with, or Unit on a first run from invoke. A
     * label the body never sets throws IllegalStateException.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        when (id) {
            0 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        // Rethrows a failure that the collection resumed with; otherwise the body
                        // ends with Unit.
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    val flow = first as Flow<Any?>
                    val collector = second as FlowCollector<Any?>
                    this.label = 1
                    if (callSuspend { flow.collect(collector) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    // first is create's per-call value, emitted unchanged to the stored collector.
                    val value = first
                    val collector = second as FlowCollector<Any?>
                    this.label = 1
                    if (callSuspend { collector.emit(value) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            2 -> {
                val viewModel = first as app.login4.LoginViewModel
                val label = this.label
                // Read before the label check. On a resume at label 1 this is execute's value, or
                // null if execute resumed with a failure; in that case the try below records the
                // failure.
                var outcome: Any? = result.getOrNull()
                var failure: Throwable? = null
                if (label != 0) {
                    if (label != 1) {
                        if (label == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    result.getOrThrow()
                    try {
                        val useCase = viewModel.loginUseCase
                        kotlinx.coroutines.Dispatchers.Default
                        val dispatcher = kotlinx.coroutines.Dispatchers.IO
                        // Stored in the use case's holder through the private dispatcher property
                        // defined below.
                        useCase.dispatcher = dispatcher
                        // second is the e-mail string given to create.
                        val request = app.auth.social.EmailHolder(second as String)
                        this.label = 1
                        outcome = useCase.execute(request, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // A failure from execute, a non-Number outcome, or a throw from setValue all reach
                // the error use case. Only success posts the restricted-login error with its seconds.
                val error: Throwable = failure ?: try {
                    val value = (outcome as Number).toInt()
                    viewModel.loginEvent.setValue(app.event.Event(app.login4.RestrictedError(value)))
                    return Unit
                } catch (e: Throwable) {
                    e
                }
                Result.failure<Any?>(error)
                val errorUseCase = viewModel.errorUseCase
                val errorRequest = app.auth.social.FailureHolder(error)
                // If the error call suspends, the resume lands in the label-2 branch, which only
                // rethrows a failure or returns Unit.
                this.label = 2
                if (errorUseCase.execute(errorRequest, this) !== suspended) {
                    return Unit
                }
                return suspended
            }
            3 -> {
                var painter = second as AsyncImagePainter
                val label = this.label
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the painter comes from first, where it was saved before
                    // suspending. result then holds the ImageResult, because getOrThrow has
                    // already rethrown any failure.
                    painter = first as AsyncImagePainter
                    result.getOrThrow()
                    outcome = result.getOrNull()
                } else {
                    result.getOrThrow()
                    val request = first as ImageRequest
                    // Cast to coil.RealImageLoader below; any other loader type makes that cast
                    // throw ClassCastException.
                    val state = painter.imageLoader
                    val builder = request.newBuilder()
                    // The painter's own target: a started load shows the placeholder as Loading.
                    builder.target(onStart = { placeholder -> LibraryInternals.call(painter, "updateState", AsyncImagePainter.State.Loading(placeholder?.let { LibraryInternals.call(painter, "toPainter", it) as Painter })) })
                    // defined holds the options the caller set on the request; a null field means
                    // the caller left that option unset.
                    val defined = request.defined
                    // Only fields of request.defined left null are filled from painter. Values the
                    // caller already set are kept.
                    if (defined.sizeResolver == null) {
                        // The painter's size resolver waits for a positive draw size.
                        builder.size(Class.forName("coil.compose.AsyncImagePainter\$updateRequest\$2\$1").getDeclaredConstructor(AsyncImagePainter::class.java).apply { isAccessible = true }.newInstance(painter) as SizeResolver)
                    }
                    if (defined.scale == null) {
                        val contentScale = painter.contentScale
                        // A content scale other than Fit or Inside gives FILL; Fit and Inside give FIT.
                        builder.scale(if (contentScale != ContentScale.Fit
                                && contentScale != ContentScale.Inside) Scale.FILL
                                else Scale.FIT)
                    }
                    // Any precision other than an explicit EXACT, including an unset one, becomes
                    // INEXACT.
                    if (defined.precision != Precision.EXACT) {
                        builder.precision(Precision.INEXACT)
                    }
                    val updated = builder.build()
                    // Saved for the label-1 resume, replacing the request that first held until
                    // now.
                    first = painter
                    this.label = 1
                    val loader = state as coil.RealImageLoader
                    // A view target runs in a coroutine scope of its own, every other target on the
                    // main dispatcher; the loader's execute does both.
                    if (updated.target is coil.target.ViewTarget<*>) {
                        outcome = callSuspend { loader.execute(updated) }
                    } else {
                        kotlinx.coroutines.Dispatchers.Default
                        outcome = callSuspend { loader.execute(updated) }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // A success always gets a converted image. An error may carry a null
                // drawable. Any other result type throws NoWhenBranchMatchedException.
                val imageResult = outcome as coil.request.ImageResult
                if (imageResult is coil.request.SuccessResult) {
                    return AsyncImagePainter.State.Success(LibraryInternals.call(painter, "toPainter", imageResult.drawable) as Painter, imageResult)
                }
                if (imageResult is coil.request.ErrorResult) {
                    val drawable: Drawable? = imageResult.drawable
                    return AsyncImagePainter.State.Error(if (drawable != null) LibraryInternals.call(painter, "toPainter", drawable) as Painter else null, imageResult)
                }
                throw NoWhenBranchMatchedException()
                return null
            }
            4 -> {
                val client = first as io.ktor.client.engine.HttpClientEngine
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                        // The value returned is whatever execute produced after suspending.
                        return result.getOrNull()
                    }
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                result.getOrThrow()
                // A missing Job counts the same as an inactive one: both throw before execute is
                // called.
                val job = client.coroutineContext.get(kotlinx.coroutines.Job) as kotlinx.coroutines.Job?
                if (if (job != null) !job.isActive else true) {
                    throw IllegalStateException("Client already closed")
                }
                val request = second as io.ktor.client.request.HttpRequestData
                this.label = 1
                // Returns execute's result as it is: its value, or COROUTINE_SUSPENDED. After a
                // suspension, the label-1 branch returns the resumed value.
                return callSuspend { client.execute(request) }
            }
            5 -> {
                // First the SSO token request runs (label 1). Then AuthCompleted is emitted to the
                // state store (label 2), and CompletedEvent is posted. A failure in any step goes
                // to the error use case (label 3), and then FailedEvent is posted.
                val viewModel = first as webviewlogin.LoginViewModel
                val event = viewModel.loginState
                val label = this.label
                // Label 3 skips the whole block: the error use case has already run, so only
                // FailedEvent is left to post.
                if (label != 3) {
                    // Only Exception is caught in this body, so an Error from any step leaves
                    // invokeSuspend instead of reaching the error use case.
                    var failure: Exception? = null
                    var stored = false
                    when (label) {
                        0 -> {
                            result.getOrThrow()
                            // Cookies are flushed to storage before the token request starts.
                            CookieManager.getInstance().flush()
                            try {
                                // requestUseCase builds a new SsoRequestUseCase on each read, so
                                // the IO dispatcher set here applies only to this instance.
                                val useCase = viewModel.requestUseCase
                                kotlinx.coroutines.Dispatchers.Default
                                val dispatcher = kotlinx.coroutines.Dispatchers.IO
                                useCase.dispatcher = dispatcher
                                val request = app.auth.social.SsoTokenParam(second as String)
                                this.label = 1
                                if (useCase.execute(request, this) === suspended) {
                                    return suspended
                                }
                            } catch (e: Exception) {
                                failure = e
                            }
                        }
                        1 -> try {
                            result.getOrThrow()
                        } catch (e: Exception) {
                            failure = e
                        }
                        2 -> try {
                            result.getOrThrow()
                            // stored marks a resume after the state update has already finished,
                            // so the update is not emitted twice.
                            stored = true
                        } catch (e: Exception) {
                            failure = e
                        }
                        else -> {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // The update runs once, right after a successful token request, whether that
                    // request returned at once or resumed at label 1.
                    if (failure == null && !stored) {
                        try {
                            val store = viewModel.stateStore
                            this.label = 2
                            if (store.update(melbera.login.model.AuthCompleted, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // A throw while posting CompletedEvent is routed to the error use case, like
                    // the earlier failures.
                    val error: Exception = failure ?: try {
                        event.setValue(app.event.Event(webviewlogin.CompletedEvent))
                        return Unit
                    } catch (e: Exception) {
                        e
                    }
                    Result.failure<Any?>(error)
                    val errorUseCase = viewModel.errorUseCase
                    val errorRequest = app.auth.social.FailureHolder(error)
                    this.label = 3
                    if (errorUseCase.execute(errorRequest, this) === suspended) {
                        return suspended
                    }
                } else {
                    result.getOrThrow()
                }
                // Reached after the error use case either returned at once or resumed at label 3,
                // so every routed failure ends in FailedEvent.
                event.setValue(app.event.Event(webviewlogin.FailedEvent))
                return Unit
            }
            6 -> {
                val page = first as webviewlogin.WebLoginPage
                val viewModel = second as webviewlogin.LoginViewModel
                val config = viewModel.config
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Ordinal 0 sets STARTED before opening a page. Ordinal 1 opens a page without
                    // suspending. Any other ordinal throws NoWhenBranchMatchedException.
                    val ordinal = page.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw NoWhenBranchMatchedException()
                            return null
                        }
                    } else {
                        val store = viewModel.stateStore
                        val state = melbera.login.model.AuthState.STARTED
                        this.label = 1
                        if (store.update(state, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The ordinal is read again after a possible resume at label 1; the same two
                // values are accepted.
                val ordinal = page.ordinal
                val url: String
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                        return null
                    }
                    // Ordinal 1 opens the account settings page under the base URL.
                    url = config.baseUrl() + "/mypage/setting"
                } else {
                    // Ordinal 0 form-encodes the callback address in UTF-8, so its ':' and '/'
                    // become %3A and %2F before it is appended as redirect_url.
                    val redirect = URLEncoder.encode(config.baseUrl() + "/auth/app-callback", "UTF-8")
                    url = config.baseUrl() + "/user/login?type=callback&client_id=" + config.client.getClientId() + "&redirect_url=" +
                            redirect
                }
                // Both pages end with the URL posted as a LoadWebViewEvent on loginState.
                viewModel.loginState.setValue(app.event.Event(webviewlogin.LoadWebViewEvent(url)))
                return Unit
            }
            7 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    // The scope is create's value. The wrapped lambda runs with it, with this as
                    // its continuation, and this body returns Unit once the lambda finishes.
                    val scope = first as CoroutineScope
                    val block = second as kotlin.coroutines.jvm.internal.SuspendLambda
                    this.label = 1
                    if ((block as kotlin.jvm.functions.Function2<Any?, Any?, Any?>).invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            8 -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    // Emits the connection state into the receiver's eventChannel and suspends for
                    // as long as emit does.
                    val flow = (first as NetworkStateReceiver).eventChannel
                    val state = second as connection.ConnectionState
                    this.label = 1
                    if (callSuspend { flow.emit(state) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val label = this.label
                if (label != 0) {
                    if (label == 1) {
                        result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    result.getOrThrow()
                    // The list view model's one-off UI events (its unlimited effects channel: sending never waits).
                    val channel = first as mvi.MviViewModel<Any?, Any?, Any?>
                    // second is the effect given to create, passed on unchanged.
                    val event = second
                    this.label = 1
                    if (callSuspend { channel.sendEffect(event) } === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}

// The use cases' names in id 2's body: the e-mail lookup (a ValueStore) runs on its dispatcher, the
// error dialog shows at once.
private var media.parser.ValueStore.dispatcher: Any?
    get() = holder
    set(value) {
        // Writing dispatcher replaces whatever the store's holder held; reading it returns holder.
        holder = value
    }

/**
 * Runs runWithContext(request) with the caller's continuation and returns its value, or
 * COROUTINE_SUSPENDED when it suspends.
 */
private fun media.parser.ValueStore.execute(request: Any?, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
    (suspend { runWithContext(request) }).startCoroutineUninterceptedOrReturn(continuation)

/**
 * Shows the failure by invoking the shower and never suspends, so the caller always gets Unit.
 */
private fun app.auth.social.ErrorDialogShower.execute(request: app.auth.social.FailureHolder, continuation: kotlin.coroutines.Continuation<Any?>): Any? {
    invoke(request)
    return Unit
}

// The web-login view model's parts under the names ids 5 and 6 use: the page's SSO token goes
// through the SSO login flow, errors to the error dialog, the login's steps to the event logger,
// and the account settings give the web pages' base URL and client id.
private val webviewlogin.LoginViewModel.config get() = accountStore
/**
 * Each read creates a new use case around the same authRepository.
 */
private val webviewlogin.LoginViewModel.requestUseCase get() = SsoRequestUseCase(authRepository)
private val webviewlogin.LoginViewModel.errorUseCase get() = snsLoginService
private val webviewlogin.LoginViewModel.stateStore get() = logoutFlow

private fun com.dorvira.altoolslogin.MelberaConfig.getClientId() = clientId

/**
 * Emits event into the flow with the caller's continuation and returns COROUTINE_SUSPENDED if emit
 * suspends.
 */
private fun account.api.LogoutFlow.update(event: melbera.login.model.AuthEvent, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
    (suspend { emit(event) }).startCoroutineUninterceptedOrReturn(continuation)

/** The SSO login flow run on the dispatcher the body sets. */
private class SsoRequestUseCase(private val flow: app.auth.social.SsoLoginFlow) {
    // While it is left empty, withContext keeps the caller's context; id 5 sets Dispatchers.IO
    // before calling execute.
    var dispatcher: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext

    // The flow is invoked inside withContext(dispatcher), and its result, or COROUTINE_SUSPENDED,
    // goes back to the caller.
    fun execute(request: app.auth.social.SsoTokenParam, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
        (suspend { kotlinx.coroutines.withContext(dispatcher) { flow(request) } }).startCoroutineUninterceptedOrReturn(continuation)
}
