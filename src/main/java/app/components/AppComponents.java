/*
 * The app-wide components that are created once and shared.
 */
package app.components;

import app.files2.ActivityTracker;

public final class AppComponents {

    private AppComponents() {
    }

    public static ActivityTracker activityTracker() {
        return ActivityTracker.getInstance();
    }
}
