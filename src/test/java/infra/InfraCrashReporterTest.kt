/*
 * Throws inside a coroutine launched on AdScopes.scope and checks that the exception reaches
 * Crashlytics. The scope's handling is expected to log a label line and record the very same
 * exception object.
 */
package infra

import android.app.Application
import app.ads2.AdScopes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A failure in the app's process-wide ad scope reaches Crashlytics with the scope's label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfraCrashReporterTest {
    @Test
    fun adScopeFailureIsRecordedWithItsLabel() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val failure = IllegalStateException("no fill")
        // Waits at most 50 times 100 ms for the job to finish, so the scope's failure handling has
        // run before the assertions.
        AdScopes.scope.launch { throw failure }.also { job -> for (i in 1..50) if (!job.isCompleted) Thread.sleep(100) }

        assertEquals("IntroCalnoTixPopupTrigger Error", crashlytics.logs.last())
        // assertSame requires the exact instance that was thrown, not an equal or wrapped one.
        assertSame(failure, crashlytics.recorded.last())
    }
}
