/*
 * Checks the ad gate on a first start. A coroutine records every event from AdManager.eventChannel
 * before StartActivity is built, so events sent during the start are kept. While the consent
 * AlertDialog is unanswered, the ad manager must stay uninitialized, no AdLoaded may be recorded
 * and no next screen may be started. Tapping the positive button must initialize ads and let
 * StartActivity start MainActivity, and once that screen is built an AdLoaded must be recorded.
 */
package com.dorvira.tortedor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ad.data.AdLoaded;
import ad.data.AdManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** On the first start the start screen shows the consent form and waits; no ad is served until it is answered; then the ad layer starts, the start goes on and the main screen's ads load. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentFromStartTest {


    @Test
    public void adsWaitForTheConsentForm() throws Exception {
        // A CopyOnWriteArrayList lets the checks below stream the list while the collector
        // appends, without a ConcurrentModificationException.
        List<Object> events = new CopyOnWriteArrayList<>();
        // Java form of launch on the unconfined dispatcher: the lambda is the suspend block, and
        // collect gets its continuation through the cast.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, c) -> AdManager.eventChannel.collect((event, k) -> {
                    events.add(event);
                    return Unit.INSTANCE;
                }, (Continuation) c));
        StartTest.prepareDevice();
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertTrue("the consent form is shown", AdsWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        // The result is ignored; the condition never holds, so this waits out the AdsWait limit
        // and gives any early ad load time to show up in the checks below.
        AdsWait.until(() -> false);
        assertFalse(AdManager.isInitialized());
        assertTrue("no ad is served before consent", events.stream().noneMatch(e -> e instanceof AdLoaded));
        assertNull("the start waits for the answer", shadowOf(start).peekNextStartedActivity());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AdsWait.until(AdManager::isInitialized));
        assertTrue("StartActivity went on", AdsWait.until(() -> shadowOf(start).peekNextStartedActivity() != null));
        // getNextStartedActivity takes the intent that was just peeked at, and MainActivity is
        // built from it.
        Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        assertTrue("the main screen's ads load", AdsWait.until(() -> events.stream().anyMatch(e -> e instanceof AdLoaded)));
    }
}
