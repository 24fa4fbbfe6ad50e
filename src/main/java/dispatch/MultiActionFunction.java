/*
 * A single Function1 that performs one of thirty unrelated actions on a stored receiver and the
 * invoke argument, picked by a mode fixed at construction: modes 0 to 28 each have a case, and
 * every other value takes the last one. Modes 0 to 10 forward to static com.inmobi.media helpers.
 * The rest prune date preferences, format collection and map elements, bind SQL parameters, report
 * an OAuth failure, install a Ktor plugin, close an engine, finish coroutine jobs or handle a
 * fragment's account-search result. The receiver is stored as Object and cast inside invoke, so a
 * receiver or argument that does not fit its mode fails with ClassCastException only when invoke
 * runs. Most side-effect modes return Unit.INSTANCE, but mode 11 returns null.
 */
package dispatch;

import actions.ActionDispatcher;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.sqlite.db.SupportSQLiteProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.sync.Mutex;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.client.plugins.HttpClientPluginKt;
import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;
import io.ktor.util.logging.KtorSimpleLoggerJvmKt;

import com.dorvira.tortedor.R;
import com.inmobi.media.Be;
import com.inmobi.media.J2;
import com.inmobi.media.Lf;
import com.inmobi.media.W;
import com.inmobi.media.Z;
import com.inmobi.media.Z5;
import com.inmobi.media.a2_2;
import com.inmobi.media.e6_2;
import com.inmobi.media.ke_2;
import com.inmobi.media.nf_2;
import com.inmobi.media.pb_2;
import com.inmobi.media.pi;
import com.inmobi.media.qa_2;
import com.inmobi.media.qb_2;
import com.inmobi.media.v5_2;
import com.inmobi.media.v7_2;
import com.inmobi.media.wk;
import com.navercorp.nid.core.data.errorcode.NidOAuthErrorCode;
import com.navercorp.nid.oauth.util.NidOAuthCallback;
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel;
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel$refreshToken$oauthLoginCallback$1;

import app.ads.rewards.LibraryInternals;
import app.dialog.CustomAlertBuilder;

import app.event.Event;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.login2.FindAccountResult;
import app.login2.JoinUiState;
import app.login2.ResetPasswordStatus;


import org.json.JSONObject;

import app.ads.rewards.LibraryInternals;

import app.screen.ErrorState;
import app.screen.FindAccountFragment;
import app.screen.IdleState;
import app.screen.LoadedState;
import app.screen.ViewState;



public final class MultiActionFunction implements Function1 {
    /**
     * Selects the case in invoke and never changes after construction.
     */
    public final int mode;
    /**
     * The receiver for the chosen case; its real type depends on the mode, for example a Mutex for
     * 24, a fragment for 18 or a Function0 for 16 and 17.
     */
    public final Object target;

    /**
     * Always builds mode 24, so invoke unlocks the given mutex whatever argument it receives.
     */
    public MultiActionFunction(Mutex target, Object owner) {
        this.mode = 24;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit noResult = null;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.target;
        switch (this.mode) {
            // Modes 0 to 10 only cast and forward; each fixes its argument type, for example a
            // JSONObject for mode 1 and a non-null Boolean for mode 6.
            case 0:
                return Z.a((Z) receiver, (W) obj);
            case 1:
                return Z5.a((Z5) receiver, (JSONObject) obj);
            case 2:
                return a2_2.a((a2_2) receiver, (e6_2) obj);
            case 3:
                return ke_2.a((Be) receiver, (Short) obj);
            case 4:
                return nf_2.a((nf_2) receiver, (Throwable) obj);
            case 5:
                return pb_2.a((qb_2) receiver, (W) obj);
            case 6:
                return pi.a((pi) receiver, ((Boolean) obj).booleanValue());
            case 7:
                return qa_2.a((qa_2) receiver, (e6_2) obj);
            case 8:
                return v5_2.a((v5_2) receiver, (Throwable) obj);
            case 9:
                return v7_2.a((Lf) receiver, (pi) obj);
            case 10:
                return wk.a((wk) receiver, (J2) obj);
            case 11: {
                // Keeps only today's entry in each set-valued preference and stores how many remain.
                // firebase-common's HeartBeatInfoStorage (not on the class path): its members are private.
                Object store = receiver;
                MutablePreferences preferences = (MutablePreferences) obj;
                // Key under which the number of kept entries is written, read from the storage
                // object by field name through LibraryInternals.
                Preferences.Key countKey = (Preferences.Key) LibraryInternals.get(store, "HEART_BEAT_COUNT_TAG");
                // Counts the set-valued keys that survive the pass: three sets, two of which
                // contain today's date, leave count 2.
                long count = 0L;
                for (Map.Entry entry : preferences.asMap().entrySet()) {
                    // Non-set values, such as the Long count this case writes, are skipped, so the
                    // count is never treated as a date set.
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    Preferences.Key key = (Preferences.Key) entry.getKey();
                    Set value = (Set) entry.getValue();
                    // Today's string comes from the storage's getFormattedDate, called by
                    // reflection with the current time, so the comparison uses that method's
                    // format.
                    String today = (String) LibraryInternals.call(store, "getFormattedDate", System.currentTimeMillis());
                    // A set without today's date is removed as a whole key, not emptied.
                    if (!value.contains(today)) {
                        preferences.remove(key);
                        continue;
                    }
                    Object[] elements = {today};
                    // Builds the replacement, a one-element set holding only today's string, then
                    // wraps it as unmodifiable.
                    HashSet set = new HashSet<>(1);
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    if (!set.add(element)) {
                        throw new IllegalArgumentException("duplicate element: " + element);
                    }
                    // Overwrites the key in place, so a set of {yesterday, today} becomes {today}.
                    preferences.set(key, Collections.unmodifiableSet(set));
                    count += 1L;
                }
                // With no kept entries, the count key is removed rather than stored as 0.
                if (count == 0L) {
                    preferences.remove(countKey);
                } else {
                    preferences.set(countKey, count);
                }
                // Returns null, not Unit, unlike the other side-effect modes.
                return null;
            }
            case 12:
                // Element formatter for a collection's toString. The collection itself prints as
                // "(this Collection)", because calling String.valueOf on it would re-enter its own
                // toString without end.
                return obj == (kotlin.collections.AbstractCollection) receiver ? "(this Collection)" : String.valueOf(obj);
            // Map-entry formatter that renders key=value and writes "(this Map)" for either side
            // that is the map itself, for example an entry (a, map) gives "a=(this Map)".
            case 13: {
                kotlin.collections.AbstractMap map = (kotlin.collections.AbstractMap) receiver;
                Map.Entry entry = (Map.Entry) obj;
                StringBuilder sb = new StringBuilder();
                Object key = entry.getKey();
                StringBuilder append = sb.append(key == map ? "(this Map)" : String.valueOf(key)).append('=');
                Object value = entry.getValue();
                return append.append(value != map ? String.valueOf(value) : "(this Map)").toString();
            }
            case 14: {
                app.cash.sqldelight.Transacter.Transaction collector = (app.cash.sqldelight.Transacter.Transaction) receiver;
                String str2 = (String) obj;
                // Adds the table name to the transaction's pending tables through the
                // runtime-internal accessor.
                collector.getPendingTables$runtime().add(str2);
                return unit;
            }
            case 15: {
                String str3 = (String) obj;
                ((Set) receiver).add(str3);
                return unit;
            }
            // Modes 16 and 17 both ignore the argument and run the receiver as a Function0; mode
            // 16 is what the no-match dialog's OK button uses below.
            case 16:
                ((Function0) receiver).invoke();
                return unit;
            case 17:
                ((Function0) receiver).invoke();
                return unit;
            case 18: {
                FindAccountFragment fragment = (FindAccountFragment) receiver;
                // The activity's shared JoinUiState, through the same lazy the fragment keeps (private there):
                // the activity's view-model store hands back the one instance.
                Object lazyViewModel = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new viewmodel.ViewModelInitializer(3, fragment, new app.screen.LazyActivityProvider(fragment, 0)));
                ViewState state = (ViewState) ((Event) obj).getContentIfNotHandled();
                // When the event yields no content (null), nothing is done and Unit is still
                // returned.
                if (state != null) {
                    if (state instanceof LoadedState) {
                        // A loaded result is sent to the activity's JoinUiState as a
                        // FindAccountResult built from the fragment view model's title, subtitle
                        // list and query values.
                        JoinUiState viewModel = (JoinUiState) ((kotlin.Lazy) lazyViewModel).getValue();
                        String name = (String) fragment.getViewModel().title.getValue();
                        List items = (List) fragment.getViewModel().subtitle.getValue();
                        String detail = (String) fragment.getViewModel().query.getValue();
                        viewModel.events.setValue(new Event(new FindAccountResult(name, items, detail)));
                    } else if (state instanceof IdleState) {
                        ((JoinUiState) ((kotlin.Lazy) lazyViewModel).getValue()).events.setValue(new Event(ResetPasswordStatus.RESTART_CERTIFICATION));
                    } else {
                        // Any state other than loaded, idle or error is reported as unexpected.
                        if (!(state instanceof ErrorState)) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        // Mode 21 dispatcher for this fragment, wrapped below as mode 16 so that
                        // tapping OK invokes it as a Function0.
                        ActionDispatcher joinAction = new ActionDispatcher(fragment, 21);
                        CustomAlertBuilder builder = new CustomAlertBuilder(fragment.requireContext(),
                                fragment.getString(R.string.al_no_match_account),
                                fragment.getString(R.string.al_close));
                        String message = fragment.getString(R.string.al_no_match_account);
                        builder.setTextTitle(message);
                        String joinText = fragment.getString(R.string.al_join);
                        MultiActionFunction onJoin = new MultiActionFunction(joinAction, 16);
                        builder.setTextOk(joinText);
                        builder.setOnClickOk(onJoin);
                        builder.create().show();
                    }
                }
                noResult = unit;
                return noResult;
            }
            case 19: {
                String value = (String) receiver;
                SupportSQLiteProgram program = (SupportSQLiteProgram) obj;
                // SQLite parameters are 1-based, so index 1 is the statement's first placeholder;
                // a null receiver binds SQL NULL instead of a string.
                if (value == null) {
                    program.bindNull(1);
                } else {
                    program.bindString(1, value);
                }
                return unit;
            }
            case 20: {
                // Reports the uncategorized error code and its description to the refresh-token
                // callback and ignores the argument.
                NidOAuthCallback callback = (NidOAuthBridgeViewModel$refreshToken$oauthLoginCallback$1) receiver;
                NidOAuthBridgeViewModel.Companion companion = NidOAuthBridgeViewModel.Companion;
                NidOAuthErrorCode code = NidOAuthErrorCode.ERROR_NO_CATAGORIZED;
                callback.onFailure(code.getCode(), code.getDescription());
                return unit;
            }
            case 21: {
                HttpClientPlugin plugin = (HttpClientPlugin) receiver;
                HttpClient client = (HttpClient) obj;
                // The registry of installed plugins is created on first use as concurrent
                // attributes, and later installs reuse it.
                Attributes attributes = client.getAttributes().computeIfAbsent(HttpClientPluginKt.getPLUGIN_INSTALLED_LIST(), () -> AttributesJvmKt.Attributes(true));
                // The configuration block registered under this plugin's key is read by reflection
                // from the client config's map; a missing entry throws NullPointerException at the
                // next line.
                Object config = ((Map) LibraryInternals.get(client.getConfig$ktor_client_core(), "pluginConfigurations")).get(plugin.getKey());
                Objects.requireNonNull(config);
                // prepare builds the plugin instance from that block before install attaches it to
                // the client.
                Object instance = plugin.prepare((Function1) config);
                plugin.install(instance, client);
                // The instance is recorded under the plugin key only after install returns, so a
                // failing install leaves no entry.
                attributes.put(plugin.getKey(), instance);
                return unit;
            }
            case 22: {
                HttpClientEngine engine = (HttpClientEngine) receiver;
                try {
                    // close declares IOException, which Function1.invoke cannot throw, so the
                    // exception is rethrown unchecked.
                    engine.close();
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                return unit;
            }
            case 23: {
                okhttp3.internal.cache.DiskLruCache cache = (okhttp3.internal.cache.DiskLruCache) receiver;
                // Sets the cache's hasJournalErrors field to true through reflection.
                LibraryInternals.set(cache, "hasJournalErrors", true);
                return unit;
            }
            case 24: {
                Mutex lock = (Mutex) receiver;
                // A null owner means unlock does no owner check; unlocking a mutex that is not
                // locked throws IllegalStateException.
                lock.unlock(null);
                return unit;
            }
            case 25: {
                com.moloco.sdk.internal.http.b_2 configure = (com.moloco.sdk.internal.http.b_2) receiver;
                HttpClientConfig config = (HttpClientConfig) obj;
                // Passes the Ktor client configuration to the stored configure block.
                configure.invoke(config);
                return unit;
            }
            // Completes the job normally and ignores the argument.
            case 26:
                ((CompletableJob) receiver).complete();
                return unit;
            case 27: {
                CompletableJob job = (CompletableJob) receiver;
                Throwable cause = (Throwable) obj;
                org.slf4j.Logger logger = KtorSimpleLoggerJvmKt.KtorSimpleLogger("io.ktor.client.engine.HttpClientEngine");
                // A failed engine job cancels this job with the same cause, and a normal engine
                // end just completes it; both paths log at trace level.
                if (cause != null) {
                    logger.trace("Cancelling request because engine Job failed with error: " + cause);
                    JobKt.cancel(job, "Engine failed", cause);
                } else {
                    logger.trace("Cancelling request because engine Job completed");
                    job.complete();
                }
                return unit;
            }
            // Disposes the handle and ignores the argument.
            case 28:
                ((DisposableHandle) receiver).dispose();
                return unit;
            // Mode 29, and any other value not listed above, ends up here. A null cause calls h0
            // on the call's job; otherwise the job completes with the cause.
            default: {
                CompletableJob job = (CompletableJob) receiver;
                Throwable cause = (Throwable) obj;
                if (cause == null) {
                    job.complete();
                } else {
                    // A non-null cause completes the job exceptionally with that same throwable.
                    job.completeExceptionally(cause);
                }
                return unit;
            }
        }
    }

    /**
     * General constructor: the mode selects the invoke case, and the target must have the type
     * that case casts it to.
     */
    public MultiActionFunction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
