/*
 * Base activity that reports to Google Analytics: creation sets the subclass's screen name on the
 * app tracker and sends one app-view hit, while onStart and onStop report the visible lifetime to
 * the analytics library.
 */
package com.dorvira.tortedor;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        Tracker tracker = TorteDorAndroid.getInstance().getTracker(TorteDorAndroid.TrackerType.APP_TRACKER);

        tracker.setScreenName(getScreenName());
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    /**
     * Called from onCreate, so it runs before any code a subclass places after its own
     * super.onCreate call.
     */
    protected abstract String getScreenName();

    @Override
    protected void onStart() {
        super.onStart();
        //  Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //  Analytics
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
