// Written from its callers: app.crash.MultiTaskFunction0 kind 15 names this holder (an R8 name of the app's
// other build, not held by the first commit) of the web-view screen's lazily made view binding (c).
package fd;

import android.app.Activity;

import kotlin.LazyKt;

import v8.WebViewActivityBinding;

public final class f_2 {
    public final Object c;

    public f_2(Activity activity) {
        this.c = LazyKt.lazy(() -> WebViewActivityBinding.inflate(activity.getLayoutInflater()));
    }
}
