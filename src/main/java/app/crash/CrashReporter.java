/*
 * Routes uncaught coroutine exceptions to one of several reporting behaviours, chosen by an
 * integer fixed when the handler is built. As a context element, an instance can be placed in a
 * coroutine context under its key and found there as the exception handler. Each call to
 * handleException switches on source. Depending on that value, the throwable is printed, dropped,
 * logged with a prefix, or printed and sent to the shared Crashlytics with a fixed label.
 */
package app.crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import debug.DebugSettings;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import log.Logger;

public final class CrashReporter extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
  // Selects how handleException reports the error.
  public final int source;

  private final void ignoreError(CoroutineContext context, Throwable error) {
  }

  private final void ignoreFailure(CoroutineContext context, Throwable error) {
  }
  
  /**
   * Registers under the shared CoroutineExceptionHandler key and fixes source at 1, so exceptions
   * reaching this instance are swallowed with no output.
   */
  public CrashReporter() {
    super(CoroutineExceptionHandler.Key);
    this.source = 1;
  }
  
  /**
   * Lets the caller pick both the key and the behaviour; source is final, so one instance always
   * handles exceptions the same way.
   */
  public CrashReporter(CoroutineContext.Key key, int source) {
    super(key);
    this.source = source;
  }
  
  @Override
  public void handleException(CoroutineContext context, Throwable throwable) {
    // Values 0 to 26 each have a case; any other value, negatives included, falls to default and
    // prints the stack trace.
    switch (source) {
      case 0:

        throwable.printStackTrace();
        return;
        
      // Returns without printing or recording anything; case 20 does the same.
      case 1:

        return;
        
      case 2:

        // Prefixes the throwable's message, then logs it together with the throwable only while
        // the SDK log flag is true, so with that flag false this case produces no output.
        String message = "Uncaught exception: " + throwable.getMessage();
        if (DebugSettings.isLogEnabled) Logger.log(message, 2, throwable);
        return;
        
      case 3:

        FirebaseCrashlytics.getInstance().recordException(throwable);
        return;
        
      // Cases 4 to 10 all print locally, log a fixed label to the Crashlytics and then record
      // the throwable; the label text is the only thing that tells their reports apart.
      case 4: {

        throwable.printStackTrace();
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.log("Mrec Ad Dialog Error");
        reporter.recordException(throwable);
        return;
      }
        
      case 5: {

        throwable.printStackTrace();
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.log("BannerAdShowManager Error");
        reporter.recordException(throwable);
        return;
      }
        
      case 6: {

        throwable.printStackTrace();
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.log("Interstitial Interval Load Error");
        reporter.recordException(throwable);
        return;
      }
        
      case 7: {

        throwable.printStackTrace();
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.log("Interstitial Show Manager Error");
        reporter.recordException(throwable);
        return;
      }
        
      case 8: {

        throwable.printStackTrace();
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.log("IntroCalnoTixPopupTrigger Error");
        reporter.recordException(throwable);
        return;
      }
        
      case 9: {

        throwable.printStackTrace();
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.log("Intro Show Manager Error");
        reporter.recordException(throwable);
        return;
      }
        
      case 10: {

        throwable.printStackTrace();
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        reporter.log("Intro Preload Manager Error");
        reporter.recordException(throwable);
        return;
      }
        
      // Cases 11 to 19 and 21 to 26 only print the stack trace, exactly as default does.
      case 11:

        throwable.printStackTrace();
        return;
        
      case 12:

        throwable.printStackTrace();
        return;
        
      case 13:

        throwable.printStackTrace();
        return;
        
      case 14:

        throwable.printStackTrace();
        return;
        
      case 15:

        throwable.printStackTrace();
        return;
        
      case 16:

        throwable.printStackTrace();
        return;
        
      case 17:

        throwable.printStackTrace();
        return;
        
      case 18:

        throwable.printStackTrace();
        return;
        
      case 19:

        throwable.printStackTrace();
        return;
        
      case 20:

        return;
        
      case 21:

        throwable.printStackTrace();
        return;
        
      case 22:

        throwable.printStackTrace();
        return;
        
      case 23:

        throwable.printStackTrace();
        return;
        
      case 24:

        throwable.printStackTrace();
        return;
        
      case 25:

        throwable.printStackTrace();
        return;
        
      case 26:

        throwable.printStackTrace();
        return;
        
      default:

        throwable.printStackTrace();
        return;
    }
  }
}
