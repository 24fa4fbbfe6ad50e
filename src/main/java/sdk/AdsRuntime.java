/*
 * The ad layer's runtime: the application context, the main-thread handler, a main-thread scope
 * for the ad layer's own work and the activity in front. AdManager.init registers it with the application; the caches read the context to load
 * and the consent form and full-screen ads show on the current activity.
 */
package sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AdsRuntime {
    public static volatile Context context;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    public static volatile WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private static Application registered;

    private AdsRuntime() {
    }

    /** Keeps the application context and follows the resumed activity; a second call is a no-op. */
    public static synchronized void register(Application application) {
        context = application.getApplicationContext();
        if (registered == application) {
            return;
        }
        registered = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Runs the task at once on the main thread, else posts it there. */
    public static void runOnMain(Function0<?> task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.invoke();
        } else {
            mainHandler.post(task::invoke);
        }
    }
}
