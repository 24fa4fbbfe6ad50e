package com.dorvira.tortedor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for the running app's ads: the ad network answers after a round trip (the main looper's clock), the premium and consent checks on worker threads. */
final class AdsWait {
    private AdsWait() {
    }

    static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }
}
