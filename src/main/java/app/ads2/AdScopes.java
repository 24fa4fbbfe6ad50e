/*
 * Process-wide holder for the ad code. It builds one scope at class load from a new job,
 * FavoriteFolder.DEFAULT and a CrashReporter element, and keeps a single AdDialogs cache shared by
 * every caller.
 */
package app.ads2;

import android.support.v4.media.session.f_2;

import app.crash.CrashReporter;

import concurrent.BaseAdCache;
import concurrent.DispatcherHolder;
import concurrent.FavoriteFolder;

import scopes.ScopeHandle;

public final class AdScopes {
    public static volatile boolean initialized;
    public static final AdScopes INSTANCE = new AdScopes();
    public static final ScopeHandle scope = BaseAdCache.createScope(f_2.N(BaseAdCache.newJob(), FavoriteFolder.DEFAULT)
            .plus(new CrashReporter(DispatcherHolder.KEY, 8)));
    public static final AdDialogs cache = new AdDialogs();
}
