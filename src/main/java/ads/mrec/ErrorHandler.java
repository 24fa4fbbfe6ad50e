/*
 * Coroutine exception handler whose reaction to an uncaught exception is chosen by errorKind,
 * which is fixed at construction. Kinds 0 and 11 to 16 print the stack trace and also record the
 * exception in Firebase Crashlytics under a fixed label. Kinds 1 to 9 and 18 only print it. Kind
 * 10 logs its message through Logger when debug logging is on. Kind 17 and every unmatched value
 * drop it silently.
 */
package ads.mrec;

import log.Logger;

import debug.DebugSettings;

import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Values outside 0 to 18 reach the default branch, so nothing is printed or reported for them.
     */
    public final int errorKind;

    public ErrorHandler(CoroutineContext.Key context, int errorKind) {
        super(context);
        this.errorKind = errorKind;
    }

    /**
     * config is ignored and errorKind becomes 19, which no case matches, so this handler drops
     * every exception.
     */
    public ErrorHandler(CoroutineContext.Key key, Object config) {
        super(key);
        this.errorKind = 19;
    }

    private void ignore(CoroutineContext context, Throwable e) {}

    private void discard(CoroutineContext context, Throwable e) {}

    @Override
    public final void handleException(CoroutineContext context, Throwable e) {
        switch (this.errorKind) {
            case 0 -> {
                ((Throwable) e).printStackTrace();
                // The log call adds a breadcrumb to the report, so it comes before
                // recordException, which records the exception as a non-fatal event; kinds 11 to
                // 16 use the same order.
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.log("Mrec Ad Dialog Error");
                crashReporter.recordException(e);
            }
            // Kinds 1 to 9 only write the stack trace to standard error; nothing reaches
            // Crashlytics.
            case 1 -> {
                ((Throwable) e).printStackTrace();
            }
            case 2 -> {
                ((Throwable) e).printStackTrace();
            }
            case 3 -> {
                ((Throwable) e).printStackTrace();
            }
            case 4 -> {
                ((Throwable) e).printStackTrace();
            }
            case 5 -> {
                ((Throwable) e).printStackTrace();
            }
            case 6 -> {
                ((Throwable) e).printStackTrace();
            }
            case 7 -> {
                ((Throwable) e).printStackTrace();
            }
            case 8 -> {
                ((Throwable) e).printStackTrace();
            }
            case 9 -> {
                ((Throwable) e).printStackTrace();
            }
            case 10 -> {
                // The message is built even when logging is off; a null getMessage is rendered as
                // the text null by string concatenation.
                String message = "Uncaught exception: " + ((Throwable) e).getMessage();
                // Without DebugSettings.isLogEnabled, kind 10 leaves no trace of the exception at
                // all.
                if (DebugSettings.isLogEnabled) {
                    Logger.log(message, 2, (Throwable) e);
                }
            }
            case 11 -> {
                ((Throwable) e).printStackTrace();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.log("BannerAdShowManager Error");
                crashReporter.recordException(e);
            }
            case 12 -> {
                ((Throwable) e).printStackTrace();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.log("Interstitial Interval Load Error");
                crashReporter.recordException(e);
            }
            case 13 -> {
                ((Throwable) e).printStackTrace();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.log("Interstitial Show Manager Error");
                crashReporter.recordException(e);
            }
            case 14 -> {
                ((Throwable) e).printStackTrace();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.log("IntroCalnoTixPopupTrigger Error");
                crashReporter.recordException(e);
            }
            case 15 -> {
                ((Throwable) e).printStackTrace();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.log("Intro Show Manager Error");
                crashReporter.recordException(e);
            }
            case 16 -> {
                ((Throwable) e).printStackTrace();
                FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                crashReporter.log("Intro Preload Manager Error");
                crashReporter.recordException(e);
            }
            // Kind 17 swallows the exception without printing it.
            case 17 -> {
            }
            case 18 -> {
                ((Throwable) e).printStackTrace();
            }
            default -> {
            }
        }
    }



}
