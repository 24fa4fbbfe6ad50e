/*
 * Builds an event hit: the constructor sets type "event" and each setter passes a key and value to
 * the inherited two-argument a, returning this for chaining.
 */
package com.google.android.gms.analytics;

public class HitBuilders$EventBuilder extends HitBuilders$HitBuilder {
    public HitBuilders$EventBuilder() {
        a("&t", "event");
    }

    public HitBuilders$EventBuilder(String category, String action) {
        // Sets the hit type before category and action are added.
        this();
        a(category);
        b(action);
    }

    public HitBuilders$EventBuilder b(String action) {
        a("&ea", action);
        return this;
    }

    public HitBuilders$EventBuilder a(String category) {
        a("&ec", category);
        return this;
    }

    public HitBuilders$EventBuilder c(String label) {
        a("&el", label);
        return this;
    }
}
