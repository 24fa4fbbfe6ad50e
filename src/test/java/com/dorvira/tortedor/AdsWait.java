package com.dorvira.tortedor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.ump.ConsentInformation;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Waits for the running app's ads: the ad network answers after a round trip (the main looper's clock), the premium and consent checks on worker threads. */
public final class AdsWait {
    private AdsWait() {
    }

    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Consent given at an earlier start: the consent stand-in keeps its answer (OBTAINED) in the app's preferences. */
    public static void consentGivenEarlier() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ump_stand_in", 0).edit()
                .putInt("status", ConsentInformation.ConsentStatus.OBTAINED).commit();
    }
}
