/*
 * One of the app's merged classes (its callers name it by this build name): the feature flags of
 * the crash reporter's settings (app.ads.config.AdSettings.adSize): whether crash reports, ANR
 * reports and build ids are collected.
 */
package com.google.android.gms.internal.ads;

public final class u1_2 {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public u1_2(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
