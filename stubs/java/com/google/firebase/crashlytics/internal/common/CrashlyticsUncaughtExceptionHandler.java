// Stand-in for a Firebase Crashlytics internal class (Firebase is not served by Maven Central):
// only the members that com.google.android.exoplayer2.video.n case 18 uses. No crash report is
// written or sent.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashlyticsUncaughtExceptionHandler {
    /** Whether a crash is being handled. */
    public final AtomicBoolean handlingCrash = new AtomicBoolean();
}
