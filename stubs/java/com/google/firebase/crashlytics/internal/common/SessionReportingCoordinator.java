// Stand-in for a Firebase Crashlytics internal class (Firebase is not served by Maven Central):
// only the members that com.google.android.exoplayer2.video.n case 18 uses. No crash report is
// written or sent.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.metadata.EventMetadata;

public final class SessionReportingCoordinator {
    /** Nothing is persisted by the stand-in. */
    public void persistNonFatal(Throwable throwable, Thread thread, String type, EventMetadata metadata, boolean fatal) {
    }
}
