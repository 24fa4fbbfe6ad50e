package infra

import android.app.Application
import app.crash.CrashReporter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: an ad scope's uncaught failure reaches Crashlytics with its label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraCrashReporterTest {
    @Test
    fun adScopeFailureIsRecordedWithItsLabel() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val failure = IllegalStateException("no fill")
        // The handler of MrecExitDialog's scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined + CrashReporter(CoroutineExceptionHandler, 4))
        scope.launch { throw failure }

        assertEquals("Mrec Ad Dialog Error", crashlytics.logs.last())
        assertSame(failure, crashlytics.recorded.last())
    }
}
