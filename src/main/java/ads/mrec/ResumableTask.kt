/*
 * Packs many unrelated suspend blocks into one callable object: the constructor stores an argument
 * and a case number, and each invocation casts the argument to the type that case expects and runs
 * that case's block. Most cases do one of three things: emit a request onto an event bus, collect
 * a long-lived flow with a handler that wraps the argument, or run a use case between
 * loading-state updates. Only case 19 reads the count field, which the internal two-argument
 * constructor sets. An argument that doesn't match its case fails with a ClassCastException when
 * the block runs, not when the object is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ads.mrec

import account.AccountActionViewModel
import account.ActionCompleted
import adconfig.AdFrequencyProvider
import androidx.compose.runtime.snapshotFlow
import androidx.fragment.app.FragmentActivity
import bus.ActionBus
import bus.CloseBus
import bus.OpenBus
import bus.RefreshBus
import bus.UpdateBus
import com.dorvira.altoolslogin.MelberaUserData
import com.dorvira.altoolslogin.UserSessionRepository as LoginUserRepository
import com.dorvira.tortedor.R
import com.dorvira.splunk.internal.core.FlowFilterCollector as ForwardingCollector
import com.navercorp.nid.NidOAuth
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode
import com.navercorp.nid.oauth.activity.NidOAuthCustomTabActivity
import com.navercorp.nid.oauth.domain.usecase.Logout
import com.navercorp.nid.oauth.util.NidOAuthCallback
import config.ConfigSource
import config.ConfigState
import app.auth.social.CredentialPair as SubmitParams
import app.auth.social.FailureHolder as ErrorParams
import app.auth.social.LoginBase as LoadedData
import exception.CanceledException as IgnorableException
import app.event.Event as LiveEvent
import events.ActionRequest
import events.BusEvent
import events.CloseRequest
import ad.data.AdManager as EventStream
import ads.mrec.EventCollector as MrecEventHandler
import app.ads.MrecExitDialog as MrecController
import ads.mrec.SizeFilterCollector as MrecCollector
import events.OpenRequest
import events.RefreshRequest
import events.UpdateRequest
import handlers.StateCollector
import host.ActivityFinder
import com.google.android.gms.internal.ads.vg_2 as ContentHost
import app.ads2.AdManager as ContentMenu
import host.InitListener
import app.passwordreset.ShowResetCompleted as InputSubmitted
import app.passwordreset.ResetPasswordViewModel as InputViewModel
import io.ktor.utils.io.CloseToken as p0_2
import io.ktor.utils.io.ByteReadChannel as t_2
import java.io.EOFException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import mapping.LatestMapper
import nid.NidCallbackTask
import app.screen.AccountViewModel as ProfileViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import screen.ConfigCallback
import screen.ScreenController
import sdk.SdkState
import snapshot.SnapshotReader
import state.LoadingState
import io.ktor.utils.io.jvm.javaio.RawSourceChannel as SourceReadChannel
import ui.StateWatcher
import app.login.state.LoginViewModel as ViewerModel

/**
 * Runs one of several suspend blocks, chosen by [caseId], against the captured argument.
 */
class ResumableTask(
    private val capturedArg: Any?,
    private val caseId: Int,
) : suspend (CoroutineScope) -> Any? {

  /** Number of bytes to wait for; only used by case 19. */
  private var count = 0

  /** The form the Java callers use (the block's own argument, no completion yet, the case). */
  constructor(capturedArg: Any?, completion: kotlin.coroutines.Continuation<*>?, caseId: Int) : this(capturedArg, caseId)

  /**
   * Fixes the case at 19 so the channel and byte count always travel together; under the other
   * constructors count stays 0, and case 19 would then find 0 < 0 false and return Unit without
   * reading.
   */
  internal constructor(channel: SourceReadChannel, count: Int) : this(channel as Any?, 19) {
    this.count = count
  }

  @OptIn(ExperimentalCoroutinesApi::class)
  override suspend fun invoke(scope: CoroutineScope): Any? {
    // Each branch returns its own result: Unit for side-effect work, the awaited value for cases 7
    // and 18, the found activity for case 9, and an Int for case 13.
    when (caseId) {

      0 -> {
        // collect keeps this block suspended while the channel produces events, so Unit is reached
        // only if that flow completes.
        ad.data.AdManager.eventChannel.collect(
            MrecCollector(MrecEventHandler(capturedArg as MrecController, 0), 0))
        return Unit
      }


      1 -> {
        val vm = capturedArg as ViewerModel
        val flow = vm.state
        val collector = MrecEventHandler(vm, 1)
        flow.collect(collector)
        return Unit
      }


      2 -> {
        // Cases 2 to 6 share one pattern: wrap the request in a BusEvent and emit it on the
        // matching bus; an argument of another request type fails the cast before anything is
        // emitted.
        OpenBus.events.emit(
            BusEvent(capturedArg as OpenRequest))
        return Unit
      }


      3 -> {
        CloseBus.events.emit(
            BusEvent(capturedArg as CloseRequest))
        return Unit
      }


      4 -> {
        RefreshBus.events.emit(BusEvent(capturedArg as RefreshRequest))
        return Unit
      }


      5 -> {
        UpdateBus.events.emit(
            BusEvent(capturedArg as UpdateRequest))
        return Unit
      }


      6 -> {
        ActionBus.events.emit(
            BusEvent(capturedArg as ActionRequest))
        return Unit
      }


      7 -> {
        // await rethrows the Deferred's failure, so an exception from that job reaches the caller
        // of this block.
        return (capturedArg as Deferred<*>).await()
      }


      8 -> {
        val s = capturedArg as LoginUserRepository
        val e = s.readUserData()
        // stateFlow is replaced before userDataFlow is pointed at it, so both fields end up
        // referring to the same new flow, seeded with the data just read.
        s.stateFlow = MutableStateFlow(e as MelberaUserData)
        s.userDataFlow = s.stateFlow
        return Unit
      }


      9 -> {
        val host = capturedArg as ActivityFinder
        var current: FragmentActivity? = host.findActivity()
        // Polls every 50 ms until an activity is available.
        while (current == null) {
          delay(50L)
          current = host.findActivity()
        }
        // current is non-null here, so the caller always gets an activity; if none ever appears,
        // the loop runs until the coroutine is cancelled.
        return current
      }


      10 -> {
        val e = capturedArg as InitListener
        // first() suspends only until the flow's first emission, whatever its value, so
        // onInitialized runs once, after that point.
        SdkState.initialized.first()
        e.onInitialized()
        return Unit
      }


      11 -> {
        val host = capturedArg as ContentHost
        // Cases 11 and 12 differ only in the host type and the numeric tags passed to the
        // collector and the handler.
        EventStream.eventChannel.collect(ForwardingCollector(1, MrecEventHandler(host, 4), host))
        return Unit
      }


      12 -> {
        val host = capturedArg as ContentMenu
        EventStream.eventChannel.collect(ForwardingCollector(2, MrecEventHandler(host, 5), host))
        return Unit
      }


      13 -> {
        val configSource = (capturedArg as AdFrequencyProvider).configSource as ConfigSource
        val rm = configSource.context
        val v = RemoteConfig.getInstance()
        v.ensureInitialized()
        val value = v.getDouble(rm.getString(R.string.list_native_ad_imp_frequency))
        // toInt truncates toward zero, so a configured 2.9 gives 2 and -1.5 gives -1.
        return value.toInt()
      }


      14 -> {
        val logout: Logout = NidOAuth.logout
        logout.invoke()
        // Logout runs on the current dispatcher first; only afterwards is the callback task run on
        // the main dispatcher.
        withContext(Dispatchers.Main, NidCallbackTask(capturedArg as NidOAuthCallback, null, 1))
        return Unit
      }


      15 -> {
        val vm = capturedArg as AccountActionViewModel
        val loading = vm.loading
        loading.setValue(LiveEvent(LoadingState.LOADING))
        try {
          vm.actionUseCase.execute(Unit)
          vm.completed.setValue(LiveEvent(ActionCompleted))
        } catch (e: Throwable) {
          // Failures are handed to errorUseCase instead of propagating, so the IDLE update below
          // also runs after an error.
          vm.errorUseCase.execute(ErrorParams(e))
        }
        loading.setValue(LiveEvent(LoadingState.IDLE))
        return Unit
      }


      16 -> {
        val ctx = capturedArg as NidOAuthCustomTabActivity
        delay(500L)
        // After a 500 ms wait, CLIENT_USER_CANCEL is reported through k only when q is still
        // false.
        if (!ctx.q) {
          val code = NidOAuthErrorCode.CLIENT_USER_CANCEL
          ctx.k(null, code.code, code.description)
        }
        return Unit
      }


      17 -> {
        val vm = capturedArg as ProfileViewModel
        try {
          val loaded = vm.repository()
          ProfileViewModel.handleResult(vm, loaded as LoadedData)
        } catch (e: IgnorableException) {
          // Dropped without reporting.
        } catch (e: Throwable) {
          // The IgnorableException clause must stay above this one; if they were swapped, those
          // exceptions would be reported through sessionStore like any other failure.
          vm.sessionStore(ErrorParams(e))
        }
        return Unit
      }


      18 -> {
        // Suspends until at least one byte is available and returns awaitContent's result.
        return (capturedArg as t_2).awaitContent(1)
      }


      19 -> {
        val c = capturedArg as SourceReadChannel
        // source and buffer are fetched from the channel by field name, so renaming those fields
        // breaks this case at run time rather than at compile time.
        val source = app.ads.rewards.LibraryInternals.get(c, "source") as kotlinx.io.RawSource
        val h = app.ads.rewards.LibraryInternals.get(c, "buffer") as kotlinx.io.Buffer
        var last = 0L
        // Reads until count bytes are buffered or the source is exhausted.
        while (h.size < count && last >= 0L) {
          // End of input shows up either as -1 or as an EOFException, and both set last to -1;
          // e.g. count 10 with 4 bytes buffered keeps reading until the buffer holds at least 10
          // bytes or last becomes -1.
          last = try { source.readAtMostTo(h, Long.MAX_VALUE) } catch (e: EOFException) { -1L }
        }
        // Only at end of input are the source closed, the job completed and a closed token stored;
        // reaching count leaves the channel open for later reads.
        if (last == -1L) {
          source.close()
          c.job.complete(); app.ads.rewards.LibraryInternals.set(c, "closedToken", p0_2(null))
        }
        return Unit
      }


      20 -> {
        (capturedArg as Flow<*>).collect()
        return Unit
      }


      21 -> {
        val host = capturedArg as StateWatcher
        // mapLatest cancels an unfinished mapping when a newer snapshot value arrives, so
        // StateCollector receives results only for values whose mapping finished.
        snapshotFlow(SnapshotReader(host, 28))
            .mapLatest(LatestMapper(host, null, 3))
            .collect(StateCollector(host, 1))
        return Unit
      }


      22 -> {
        val vm = capturedArg as InputViewModel
        val loading = vm.loading
        loading.setValue(true)
        try {
          // A null password fails the String cast here; that failure is caught below and passed to
          // userRepository like any other error.
          vm.authRepository(SubmitParams(vm.ci, vm.password.getValue() as String))
          vm.state.setValue(LiveEvent(InputSubmitted.instance))
        } catch (e: Throwable) {
          vm.userRepository(ErrorParams(e))
        }
        // This runs after success or after the error dialog is shown, so the loading flag's true
        // and false stay paired.
        loading.setValue(false)
        return Unit
      }


      else -> {
        // Collecting a state flow never returns.
        ConfigState.state.collect(MrecCollector(ConfigCallback(capturedArg as ScreenController, 1), 6))
      }
    }
  }

}
