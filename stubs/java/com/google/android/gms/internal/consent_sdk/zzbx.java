/*
 * Stand-in for an internal class of Google's User Messaging Platform SDK (stood in, stubs-ads.md):
 * the consent form's web view wall that app.crash.MultiModeWebViewClient mode 2 serves (nothing in the
 * app builds mode 2). c: the form html has loaded once; b: the form, which takes consent:// urls
 * (a) and reports load errors to its callback (g.b).
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.ArrayList;
import java.util.List;

public final class zzbx {
    public boolean c;
    public final Form b = new Form();

    public static final class Form {
        public final List<String> urls = new ArrayList<>();
        public final ErrorCallback g = new ErrorCallback();

        public void a(String url) {
            urls.add(url);
        }
    }

    public static final class ErrorCallback {
        public zzg lastError;

        public void b(zzg error) {
            lastError = error;
        }
    }
}
