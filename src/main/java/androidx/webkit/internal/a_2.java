/*
 * A Callable that runs one of several unrelated tasks on the object b, chosen by the kind in a.
 * The tasks are: wrapping WebView boundary objects, handing out the next alarm-manager id from
 * WorkDatabase, requesting crash-reporting settings over the network, checking and clearing a
 * crash marker file, writing remote-config fetch defaults, computing a Task, or reading a stored
 * config file. call() handles kinds 0 to 2 itself and passes every other kind to call_va, whose
 * default branch takes any kind not matched there. Each branch casts b, so the caller must pass an
 * object whose type fits the kind.
 */
package androidx.webkit.internal;

import android.util.Log;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import com.airbnb.lottie.m;
import com.google.crypto.tink.internal.e0_2;
import com.google.gson.internal.e_2;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import config.ConfigSnapshot;
import config.ConfigStore;
import config.FetchConfig;

import crashlog.Settings;
import crashlog.SettingsHolder;

import files.FileStore;

import app.holder2.AppComponent;

import loader.LoaderOptions;

import marker.CrashMarker;

import remote.Handle;
import remote.Task;

import animation.keyframe.RemoteResource;
import request.RequestHolder;

import threads.ThreadChecks;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 implements Callable {
    // Selects which task call() runs.
    public final int a;
    public final Object b;

    /**
     * This constructor fixes the kind at 7 and keeps only the handle; options is not stored.
     */
    public a_2(Handle handle, LoaderOptions options) {
        this.a = 7;
        this.b = handle;
    }

    /**
     * kind selects the branch in call() or call_va, and target must have the type that branch
     * casts it to.
     */
    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.a) {
            case 0:
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) this.b);
            case 1:
                WebViewRendererBoundaryInterface renderer = (WebViewRendererBoundaryInterface) this.b;
                WebViewRenderProcessImpl webViewRenderProcessImpl = new WebViewRenderProcessImpl();
                webViewRenderProcessImpl.a = renderer;
                return webViewRenderProcessImpl;
            case 2:
                // Example: a stored 41 writes 42 and returns 41, and no stored value writes 1 and
                // returns 0. The stored long is narrowed to int before any of this.
                WorkDatabase workDatabase = ((IdGenerator) this.b).a;
                Long storedId = workDatabase.f().b("next_alarm_manager_id");
                int i = 0;
                int longValue = storedId != null ? (int) storedId.longValue() : 0;
                // Wraps around to 0 after Integer.MAX_VALUE.
                if (longValue != Integer.MAX_VALUE) {
                    i = longValue + 1;
                }
                workDatabase.f().a(new Preference("next_alarm_manager_id", (long) i));
                return Integer.valueOf(longValue);
            default:
                return call_va(this.a, this.b);
        }
    }

    private Object call_va(int i, Object obj) throws IOException {
        switch (i) {
            case 3:
                return m.d((ByteArrayInputStream) obj, null);
            case 4:
                return UnclosedAdDetector.b((UnclosedAdDetector) obj);
            case 5:
                RequestHolder requestHolder = (RequestHolder) ((e0_2) obj).c;
                e_2 settingsCall = (e_2) requestHolder.settingsCall;
				RemoteResource resource = (RemoteResource) requestHolder.request;
				String str = settingsCall.b;
				ThreadChecks.checkNetworkThread();
				JSONObject response = null;
				try {
					// Builds the request from the query map and headers. The URL is logged only
					// when DEBUG is loggable for the tag, and the parameters only when VERBOSE is.
					// Any IOException in this block is logged and leaves response null, so the
					// caller receives null instead of an exception.
					HashMap map = e_2.b(resource);
					AppComponent appComponent = new AppComponent(str, map);
					appComponent.setHeader("User-Agent", "Crashlytics Android SDK/20.0.4");
					appComponent.setHeader("X-CRASHLYTICS-DEVELOPER-TOKEN", "<crashlytics-developer-token>");
					e_2.a(appComponent, resource);
					String s = "Requesting settings from ".concat(str);
					if (Log.isLoggable("FirebaseCrashlytics", 3)) {
						Log.d("FirebaseCrashlytics", s, null);
					}
					String s1 = "Settings query params were: " + map;
					if (Log.isLoggable("FirebaseCrashlytics", 2)) {
						Log.v("FirebaseCrashlytics", s1, null);
					}
					// settingsCall.c turns the executed response into the JSONObject that this
					// branch returns.
					response = settingsCall.c(appComponent.execute());
				} catch (IOException e) {
					Log.e("FirebaseCrashlytics", "Settings request failed.", e);
				}
				return response;
            case 6:
                Settings settings = ((SettingsHolder) obj).settings;
                ThreadChecks.checkDiskThread();
                CrashMarker crashMarker = settings.crashMarker;
                FileStore fileStore = (FileStore) crashMarker.fileStore;
                String markerName = (String) crashMarker.markerName;
                // Returns true whenever the marker file exists, and removes the file in that case.
                // Without the file, the result is true only if a last session exists and the crash
                // checker reports a pending crash.
                boolean exists = new File((File) fileStore.rootDir, markerName).exists();
                boolean found = true;
                if (!exists) {
                    if (settings.getLastSession() == null || !settings.crashChecker.hasPendingCrash()) {
                        found = false;
                    }
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    // The marker is consumed once it has been seen.
                    FileStore markerStore = (FileStore) crashMarker.fileStore;
                    new File((File) markerStore.rootDir, markerName).delete();
                }
                return found;
            case 7:
                Handle handle = (Handle) obj;
                FetchConfig fetchConfig = handle.fetchConfig;
				synchronized (fetchConfig.lock) {
					// Writes a 60 second fetch timeout and a 43200 second (12 hour) minimum fetch
					// interval while holding the config's lock. commit writes synchronously, so
					// both values are saved before the branch returns null.
					fetchConfig.preferences.edit().putLong("fetch_timeout_in_seconds", 60L).putLong("minimum_fetch_interval_in_seconds", 43200L).commit();
				}
				return null;
            case 8:
                return ((Task) obj).compute();
            default:
                // Reads the whole file while holding the store's monitor, so concurrent calls on
                // one store do not interleave. The buffer is sized by available() and filled with
                // a single read. Other IOExceptions propagate to the caller, and the finally block
                // closes the stream whenever it was opened.
                ConfigStore store = (ConfigStore) obj;
                synchronized (store) {
                    FileInputStream stream = null;
                    try {
                        stream = store.context.openFileInput(store.fileName);
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String s = new String(bytes, "UTF-8");
                        return ConfigSnapshot.fromJson(new JSONObject(s));
                    } catch (JSONException | FileNotFoundException e) {
                        // A missing or malformed file yields no stored config.
                        return null;
                    } finally {
                        if (stream != null) {
                            stream.close();
                        }
                    }
                }
        }
    }
}
