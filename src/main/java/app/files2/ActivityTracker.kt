/*
 * Keeps the activities that are alive, oldest first. The Application registers it, and the ad
 * dialogs and pending messages take the newest one to show themselves on.
 */
package app.files2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    @JvmField
    val activities: MutableList<Activity> = CopyOnWriteArrayList()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // the one in front goes last
        activities.remove(activity)
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val tracker = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = tracker
    }
}
