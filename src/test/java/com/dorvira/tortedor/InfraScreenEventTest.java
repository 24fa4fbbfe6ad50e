package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvira.splunk.api.AppContext;
import com.dorvira.splunk.api.SendMode;
import com.dorvira.splunk.api.Splunk;
import com.dorvira.splunk.api.SplunkConfig;
import com.dorvira.splunk.collector.CollectorServer;
import com.dorvira.splunk.internal.core.SplunkAnalyticsImpl;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2 from the app's start: opening a file in the explorer list logs file_open_click to Firebase and, through the SDK's store and batch, to the collector. */
@RunWith(RobolectricTestRunner.class)
public class InfraScreenEventTest {

    @Test
    public void openingAFileSendsItsEventToTheCollector() throws Exception {
        new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "infra-open.txt")).close();
        MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(StartTest.waitForText(main, "infra-open.txt"));
        try (CollectorServer collector = new CollectorServer("test-token")) {
            // The app's token comes from the native key library (none here), so the start left the SDK
            // unconfigured: hand it the collector and a token as Splunk.initialize's two steps do, in the
            // app's batch mode (stored, then sent on the interval's flush; the shortest interval here).
            Splunk.INSTANCE.initializeWithContext(new AppContext(main.getApplication()));
            ((SplunkAnalyticsImpl) Splunk.INSTANCE.getInstance()).initialize(new SplunkConfig(collector.url(),
                    "test-token", main.getPackageName(), SplunkConfig.DEFAULT_SOURCE, SplunkConfig.DEFAULT_SOURCE_TYPE,
                    SendMode.BATCH, SplunkConfig.DEFAULT_BATCH_SIZE, SplunkConfig.MIN_BATCH_INTERVAL_MS, false));

            View row = find(main.getWindow().getDecorView(), "infra-open.txt");
            while (!(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));

            assertTrue(collector.awaitEvents(1, 10_000));
            String event = collector.events().get(0);
            assertTrue(event, event.contains("\"event_name\":\"file_open_click\""));
            assertTrue(event, event.contains("\"file_format\":\"txt\""));
            assertTrue(event, event.contains("\"appid\":\"" + main.getPackageName() + "\""));
            assertTrue(event, event.contains("\"sourcetype\":\"melbera:function\""));
            assertEquals("file_open_click", FirebaseAnalytics.getInstance(main).events.get(
                    FirebaseAnalytics.getInstance(main).events.size() - 1).first);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
