/*
 * Packs many unrelated one-argument callbacks into a single Function1 whose int chosen at
 * construction decides, on every invoke, which branch runs. Each branch casts the captured object
 * to what it expects and casts the argument to its own type. The branches cover singleton
 * registration, serializer descriptor building, recomposer shutdown, login-bridge and logout
 * handling, update-policy dialogs, exit and return ads, preference pruning and self-referencing
 * toString text. Nothing is shared between branches except the captured object, and both fields
 * are final, so an instance always dispatches to the same branch.
 */
package app.ads.rewards;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.o1;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.snapshots.StateObjectImpl;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.sqlite.db.SupportSQLiteProgram;

import ad.result.AdListener;
import ad.result.AdState;
import ad.result.ReturnAdHost;

import app.ads.AdAnalytics;
import app.ads.AdBucketResolver;
import app.ads.AdFormat;
import app.ads.MrecExitDialog;
import app.tortedor.callbacks.StartActivityAction;
import app.ads.AdPrefs;
import app.ads.PresenceState;
import app.ads.PresenceStateHolder;
import app.ads.ReturnAdTracker;
import app.files2.ActivityTracker;
import app.util3.AppUtils;
import app.bridge.LoginBridgeCancel;
import app.bridge.LoginBridgeResult;
import app.bridge.LoginBridgeSuccess;
import app.dialog.DialogDismissListener;
import app.dialog.LoggedOutNoticeDialogFragment;
import app.dialog.ShowButtonListener;
import app.holder.ValueHolder;
import app.login.LoginEventHolder;
import app.update.UpdateAvailable;
import app.update.UpdateState;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.altoolslogin.MelberaLoginEventLogger;
import com.dorvira.altoolslogin.domain.entity.LoginStateResult;
import com.dorvira.altoolslogin.ui.weblogin.EstLoginBridgeActivity;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;
import com.dorvira.splunk.api.Splunk;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.gms.internal.ads.oi_2;
import com.navercorp.nid.NidOAuth;
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback;
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel;
import com.navercorp.nid.oauth.viewModel.NidOAuthBridgeViewModel$refreshToken$oauthLoginCallback$1;

import com.google.firebase.sessions.SessionData;
import com.google.firebase.sessions.SessionDataSerializer;



import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import popup.DialogManager;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.sync.Mutex;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.TripleSerializer;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;





/** Function1 that runs one of several small callbacks, selected by {@code kind}, on {@code target}. */
public final class DispatchFunction implements Function1 {
    /**
     * The captured object each branch casts to its own expected type; a target whose type does not
     * match the kind fails with ClassCastException only when invoke runs, not at construction.
     */
    public final Object target;
    /**
     * Branch selector read by invoke; 0 to 26 pick explicit cases, and every other value,
     * including 27 set by the deferred constructor, falls into the default branch.
     */
    public final int kind;

    /**
     * Fixes kind to 20 so invoke adapts this zero-argument function into a one-argument one; the
     * cast to yi.k_2 happens here, so an incompatible function fails at construction.
     */
    public DispatchFunction(Function0 function) {
        kind = 20;
        this.target = function;
    }

    /**
     * General constructor; the caller must pair the kind with a target of the type that branch
     * casts to.
     */
    public DispatchFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always sets kind 27, which no case matches, so invoke reaches the default branch; only the
     * partial deferred is stored as the target.
     */
    public DispatchFunction(Mutex partialDeferred, Object selector) {
        kind = 27;

        this.target = partialDeferred;
    }

    @Override
    public final Object invoke(Object args) {
        int k = kind;
        // Each case returns its own result; most return Unit.INSTANCE, and some return null or the
        // value produced by a delegate.
        switch(k){
            case 0: {
                MelberaConfig configs = (MelberaConfig) target;
                Module it = (Module) args;
                // Calling getClass() on an argument acts as a null check here and in later
                // branches, throwing NullPointerException before any work is done.
                it.getClass();
                MultiLambda definition = new MultiLambda(configs, 1);
                StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                // Builds a singleton definition keyed by the MelberaConfig class under qualifier
                // the root scope qualifier, from the captured config with selector 1, and registers it
                // together with the module argument.
                BeanDefinition factory = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(MelberaConfig.class),
                        null, definition, kind, Collections.emptyList());
                registerSingle(factory, it);
                return Unit.INSTANCE;
            }
            case 1: {
                MelberaLoginEventLogger configs = (MelberaLoginEventLogger) target;
                Module it = (Module) args;
                it.getClass();
                MultiLambda definition = new MultiLambda(configs, 0);
                StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                // The definition is keyed by LoginEventHolder rather than by the logger's own
                // class, so lookups by LoginEventHolder receive the captured logger; its
                // InstanceDefinition uses selector 0.
                BeanDefinition factory = new BeanDefinition(qualifier, Reflection.getOrCreateKotlinClass(LoginEventHolder.class),
                        null, definition, kind, Collections.emptyList());
                registerSingle(factory, it);
                return Unit.INSTANCE;
            }
            case 2: {
                final ControlledComposition composition = (ControlledComposition) target;

                composition.recordReadOf(args);
                return Unit.INSTANCE;
            }
            case 3: {
                Recomposer recomposerImpl2 = (Recomposer) target;
                Throwable e = (Throwable) args;
                // The original throwable becomes the cause of the CancellationException, so the
                // failure that ended the effect job stays visible in the chain.
                CancellationException cause = new CancellationException("Recomposer effect job completed");
                cause.initCause(e);
                // Reading the runner job and changing the state flow both happen under the
                // recomposer's state lock, so other holders of that lock never see the two out of
                // step.
                synchronized (LibraryInternals.get(recomposerImpl2, "stateLock")) {
                    final Job runnerJob = (Job) LibraryInternals.get(recomposerImpl2, "runnerJob");
                    // With a runner job the state moves only to ShuttingDown, and an o1 built from
                    // the recomposer and the original error is handed to runnerJob's completion after
                    // the work continuation is cleared.
                    if (runnerJob != null) {
                        MutableStateFlow stateFlow = (MutableStateFlow) LibraryInternals.get(recomposerImpl2, "_state");
                        Recomposer.State upTo = Recomposer.State.ShuttingDown;
                        stateFlow.getClass();
                        stateFlow.setValue(upTo);
                        runnerJob.cancel(cause);
                        LibraryInternals.set(recomposerImpl2, "workContinuation", null);
                        runnerJob.invokeOnCompletion(new o1(1, recomposerImpl2, e));
                    } else {
                        // Without a runner job the cause is kept as the close cause, and the state moves
                        // straight to ShutDown because nothing is left to wait for.
                        LibraryInternals.set(recomposerImpl2, "closeCause", cause);
                        MutableStateFlow stateFlow = (MutableStateFlow) LibraryInternals.get(recomposerImpl2, "_state");
                        Recomposer.State upTo2 = Recomposer.State.ShutDown;
                        stateFlow.getClass();
                        stateFlow.setValue(upTo2);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.collection.MutableScatterSet receiver = (androidx.collection.MutableScatterSet) target;
                // Only state objects record the snapshot-flow read (reader kind 4) before being
                // passed to the receiver; any other argument goes to it unchanged.
                if (args instanceof StateObjectImpl) {
                    LibraryInternals.call(args, "recordReadIn", 4);
                }
                receiver.add(args);
                return Unit.INSTANCE;
            }
            case 5: {
                PolymorphicSerializer dValue = (PolymorphicSerializer) target;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) args;
                builder.getClass();
                // The descriptor name embeds the text from dValue.a.l(), giving for example
                // "kotlinx.serialization.Polymorphic<Shape>" when that text is Shape; it is built
                // with no child descriptors.
                SerialDescriptor valueDescriptor = SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + dValue.getBaseClass().getSimpleName() + ">", SerialKind.CONTEXTUAL.INSTANCE, new SerialDescriptor[0], b -> Unit.INSTANCE);
                // Element order matters: "type" is added before "value", so they get indices 0 and
                // 1 in the built descriptor.
                builder.element("type", BuiltinSerializersKt.serializer(kotlin.jvm.internal.StringCompanionObject.INSTANCE).getDescriptor(), Collections.emptyList(), false);
                builder.element("value", valueDescriptor, Collections.emptyList(), false);
                // Sets the builder's annotations to the empty list after both elements are added.
                builder.setAnnotations(Collections.emptyList());
                return Unit.INSTANCE;
            }
            case 6: {
                NidOAuthInitializingCallback callback = (NidOAuthInitializingCallback) target;

                Throwable it = (Throwable) args;
                // The throwable is handed on unchanged, and the helper's return value becomes this
                // invoke's result.
                return NidOAuth.i(callback, it);
            }
            case 7: {
                NidOAuthBridgeViewModel$refreshToken$oauthLoginCallback$1 callback =
                        (NidOAuthBridgeViewModel$refreshToken$oauthLoginCallback$1) target;

                Throwable it = (Throwable) args;
                return NidOAuthBridgeViewModel.b(callback, it);
            }
            case 8: {
                okhttp3.internal.cache.DiskLruCache holder = (okhttp3.internal.cache.DiskLruCache) target;
                IOException e = (IOException) args;
                // The IOException is not inspected; any failure of the journal writer only marks
                // the cache as having journal errors.
                LibraryInternals.set(holder, "hasJournalErrors", true);
                return Unit.INSTANCE;
            }
            case 9: {
                EstLoginBridgeActivity bridgeActivity = (EstLoginBridgeActivity) target;

                ValueHolder dataHolder = (ValueHolder) args;
                // the content is handed out only once
                Object content = dataHolder.value;
                if (content != null) {
                    dataHolder.value = null;
                }
                LoginBridgeResult payload = (LoginBridgeResult) content;
                int numericalBinary = 0;
                // An empty holder, whether never filled or already consumed, leaves the activity
                // running and returns Unit.
                if (payload != null) {
                    LoginBridgeCancel cancel = LoginBridgeCancel.INSTANCE;
                    if (payload.equals(LoginBridgeSuccess.INSTANCE))  {
                        // Success maps to -1, which is Activity.RESULT_OK, and cancel keeps 0,
                        // which is RESULT_CANCELED; any other payload reaches the unreachable
                        // assertion and returns null without finishing.
                        numericalBinary = -1;
                    } else if (!payload.equals(cancel)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // The result is set before finish() so the calling activity receives it when
                    // this one closes.
                    bridgeActivity.setResult(numericalBinary);
                    bridgeActivity.finish();
                }
                Unit result = Unit.INSTANCE;
                return result;
            }
            case 10: {
                SessionDataSerializer serializer = (SessionDataSerializer) target;
                CorruptionException e = (CorruptionException) args;
                // The corruption is logged as a warning rather than rethrown.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e);
                // Returns a replacement value whose first part is a new session from the generator and
                // whose other two parts are null, so reading continues with this value instead of
                // failing.
                return new SessionData(serializer.sessionGenerator.generateNewSession(null), null, null);
            }
            case 11: {
                SerialDescriptor descriptor = (SerialDescriptor) target;

                int i = (Integer) args;
                // Produces text of the form "<t(i)>: <v(i).p()>" for element index i of the
                // captured descriptor.
                return descriptor.getElementName(i) + ": " + descriptor.getElementDescriptor(i).getSerialName();
            }
            case 12: {
                TripleSerializer descriptors = (TripleSerializer) target;

                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) args;
                builder.getClass();
                // Adds three elements in fixed order "first", "second" and "third", taking
                // descriptors from a, b and c, so their indices are 0, 1 and 2.
                builder.element("first", ((kotlinx.serialization.KSerializer) LibraryInternals.get(descriptors, "aSerializer")).getDescriptor(), Collections.emptyList(), false);
                builder.element("second", ((kotlinx.serialization.KSerializer) LibraryInternals.get(descriptors, "bSerializer")).getDescriptor(), Collections.emptyList(), false);
                builder.element("third", ((kotlinx.serialization.KSerializer) LibraryInternals.get(descriptors, "cSerializer")).getDescriptor(), Collections.emptyList(), false);
                return Unit.INSTANCE;
            }
            case 13: {
                MainActivity mainActivity = (MainActivity) target;

                LoginStateResult state = (LoginStateResult) args;
                Class clz = MainActivity.fragmentClass;
                state.getClass();
                TorteDorAndroid al = TorteDorAndroid.instance;
                // Only TokenExpired is handled; every other login state result returns Unit with
                // no effect.
                if (state instanceof LoginStateResult.TokenExpired) {
                    Splunk.INSTANCE.getInstance().setUserId(null);
                    // The flag is raised before checking the fragment manager, so when O() reports
                    // true the method returns with the flag still set and no dialog shown.
                    mainActivity.pendingLoggedOutNotice = true;
                    FragmentManager fm = mainActivity.getSupportFragmentManager();
                    if (fm.isStateSaved()) {
                        return Unit.INSTANCE;
                    }
                    // The flag is cleared only once the first O() check has passed; the second
                    // check returns early without raising it again.
                    mainActivity.pendingLoggedOutNotice = false;
                    if (fm.isStateSaved()) {
                        return Unit.INSTANCE;
                    }
                    // Looking up the tag first keeps a second LoggedOutNoticeDialogFragment from
                    // being shown when one is already attached.
                    if (fm.findFragmentByTag("LoggedOutNoticeDialogFragment") != null) {
                        return Unit.INSTANCE;
                    }
                    LoggedOutNoticeDialogFragment dialog = new LoggedOutNoticeDialogFragment();
                    dialog.show(fm, "LoggedOutNoticeDialogFragment");
                }

                return Unit.INSTANCE;
            }
            case 14: {
                StartActivity activity = (StartActivity) target;

                UpdateState policyState = (UpdateState) args;
                if (policyState instanceof UpdateAvailable) {
                    // The update level is chosen by ordinal: 0 shows the force-update dialog, 1
                    // the recommend-update dialog, and 2 goes straight to initAdsAndPrefs; any
                    // other ordinal does nothing.
                    switch(((UpdateAvailable) policyState).level.ordinal()){
                        case 0:{
                            // The force dialog sets only a positive label, so it offers a single
                            // update button; the StartActivityAction with selector 0 reaches it
                            // through the ShowButtonListener set as the show listener.
                            StartActivityAction doAction = new StartActivityAction(activity, 0);
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity);
                            MaterialAlertDialogBuilder params = dialog;
                            params.setTitle(activity.getString(R.string.force_update_title));
                            params.setMessage(activity.getString(R.string.force_update_message));
                            params.setPositiveButton(activity.getString(R.string.update), null);
                            params.setCancelable(false);
                            AlertDialog alertDialog =  dialog.create();
                            alertDialog.setOnShowListener(new ShowButtonListener(alertDialog, doAction, 1));
                            alertDialog.show();
                            break;
                        }
                        case 1:{
                            StartActivityAction doAction = new StartActivityAction(activity, 1);
                            StartActivityAction dismissAction = new StartActivityAction(activity, 2);
                            DialogDismissListener dismissListener = new DialogDismissListener();
                            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(activity);
                            MaterialAlertDialogBuilder params = dialog;
                            params.setTitle(activity.getString(R.string.recommend_update_title));
                            params.setMessage(activity.getString(R.string.recommend_update_message));
                            params.setPositiveButton(activity.getString(R.string.update_now), null);
                            // The "later" label is paired with a click listener running the
                            // selector 2 action, and a DialogDismissListener is stored alongside
                            // it.
                            params.setNegativeButton(activity.getString(R.string.update_later), (d, which) -> dismissAction.invoke());
                            params.setOnDismissListener(dismissListener);
                            params.setCancelable(false);
                            AlertDialog alertDialog =  dialog.create();
                            // The update-now action, selector 1, is attached through
                            // ShowButtonListener mode 0 when the dialog is shown, unlike the force
                            // dialog, which uses mode 1.
                            alertDialog.setOnShowListener(new ShowButtonListener(alertDialog, doAction, 0));
                            alertDialog.show();
                            break;
                        }
                        case 2: {
                            activity.initAdsAndPrefs();
                            break;
                        }
                        default: {}
                    }
                } else {
                    // Anything other than UpdateAvailable goes directly to initAdsAndPrefs, as
                    // level 2 does.
                    activity.initAdsAndPrefs();
                }

                return Unit.INSTANCE;
            }
            case 15: {
                MutableState state = (MutableState) target;
                Boolean newValue = (Boolean) args;
                // The boolean is null-checked before it is stored in the b1_2 state.
                newValue.getClass();
                state.setValue(newValue);
                return Unit.INSTANCE;
            }
            case 16: {
                kotlinx.serialization.internal.TaggedEncoder jsonListCodec = (kotlinx.serialization.internal.TaggedEncoder) target;

                kotlinx.serialization.json.JsonElement element = (kotlinx.serialization.json.JsonElement) args;
                element.getClass();
                // Passes the encoder's current tag, together with the element, to the tree
                // encoder's putElement.
                LibraryInternals.call(jsonListCodec, "putElement", (String) LibraryInternals.call(jsonListCodec, "getCurrentTag"), element);
                return Unit.INSTANCE;
            }
            case 17: {
                DialogManager exitController = (DialogManager) target;
                AdState showSucceed = AdState.SHOW_SUCCEED;

                AtomicReference<AdState> field;
                boolean hasSub = (boolean) args;
                // A true argument skips the exit ad entirely and goes straight to the fallback
                // listener's onLoaded.
                if (!hasSub) {
                    SimpleDateFormat format = AdPrefs.dateFormat;
                    MainActivity mainActivity = (MainActivity) exitController.host;
                    oi_2 ad = (oi_2) exitController.exitCallback;
                    // Ad-free users also take the fallback path rather than seeing the exit ad.
                    if (!AdPrefs.isAdRemoved(mainActivity)) {
                        MrecExitDialog dialog = (MrecExitDialog) exitController.dialog;

                        // The MREC dialog is created lazily on first use and kept on the
                        // controller, so later exits reuse it.
                        if (dialog == null) {
                            dialog = exitController.createMrecDialog();
                            exitController.dialog = dialog;
                        }
                        field = MrecExitDialog.STATE;
                        Objects.requireNonNull(field.get());
                        AdState state = field.get();
                        AdState loadSucceed = AdState.LOAD_SUCCEED;
                        // The logged ad_state is "ready" for LOAD_SUCCEED or SHOW_SUCCEED,
                        // "loading" for LOADING, and "none" for any other state.
                        String adState = "ready";
                        if (state != loadSucceed
                                && Objects.requireNonNull(field.get()) != showSucceed) {
                            adState = Objects.requireNonNull(field.get()) == AdState.LOADING ? "loading" : "none";
                        }
                        AdAnalytics analytics = AdAnalytics.INSTANCE;
                        Pair[] arr = new Pair[2];
                        AdFormat mrecFormat = AdFormat.MREC;
                        Map singletonMap = Collections.singletonMap("ad_state", adState);
                        Objects.requireNonNull(singletonMap);
                        arr[0] = new Pair("placement", "exit");
                        String name = AdBucketResolver.resolveBucket(mrecFormat).name();
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps the lowercased variant independent of the device
                        // locale, so a bucket named BUCKET_A is always logged as "bucket_a".
                        String lower = name.toLowerCase(locale);
                        Objects.requireNonNull(lower);
                        arr[1] = new Pair("variant", lower);
                        Map m = kotlin.collections.MapsKt.mapOf(arr);
                        m = kotlin.collections.MapsKt.plus(m, singletonMap);
                        // The event carries placement "exit", the lowercased bucket variant and
                        // the ad_state map, and is logged before any attempt to show.
                        AppUtils.logAnalyticsEvent("admob_mrec_show_try", m);
                        AdState state2 = field.get();
                        Objects.requireNonNull(state2);
                        // The dialog is shown when the state is LOAD_SUCCEED or SHOW_SUCCEED; any
                        // other state finishes the MainActivity held in ad.b instead.
                        if (state2 == loadSucceed) {
                            dialog.show();
                            ad.getClass();
                        } else {
                            AdState state3 = field.get();
                            Objects.requireNonNull(state3);
                            if (state3 == showSucceed) {
                                dialog.show();
                                ad.getClass();
                            } else {
                                ((MainActivity) ad.b).finish();
                            }
                        }
                    } else {
                        // Both fallback branches call onLoaded on the same listener, so callers
                        // cannot tell an ad-free exit from one skipped by a true argument.
                        AdListener adListener = (AdListener) exitController.exitCallback;
                        adListener.onLoaded();
                    }
                } else {
                    AdListener adListener = (AdListener) exitController.exitCallback;
                    adListener.onLoaded();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Object obj = args;
                // Comparing by identity with the target prints "(this Collection)" instead of
                // recursing when a collection contains itself.
                return obj == target ? "(this Collection)" : String.valueOf(obj);
            }
            case 19: {
                Map mo = (Map) target;

                Object objx = (Object) args;
                objx.getClass();
                Map.Entry me = (Map.Entry) objx;
                Object kv = me.getKey();
                StringBuilder builder = new StringBuilder();
                // The key and the value are each compared by identity with the map, so a map
                // stored inside itself prints "(this Map)" rather than recursing.
                builder.append(me.getKey() != mo ? String.valueOf(kv) : "(this Map)");
                builder.append('=');
                Object value = me.getValue();
                builder.append(value != mo ? String.valueOf(value) : "(this Map)");
                return builder.toString();
            }
            case 20: {
                Function0 k2 = (Function0) target;

                Object unitObj = (Object) args;
                unitObj.getClass();
                // The argument is only null-checked and then ignored; the wrapped function's own
                // result is returned.
                return ((Function0) k2).invoke();
            }
            case 21: {
                ReturnAdTracker tracker = (ReturnAdTracker) target;
                Lifecycle.Event event = (Lifecycle.Event) args;
                event.getClass();

                switch (event) {
                    case ON_STOP: {
                        // elapsedRealtime is used because it keeps counting through deep sleep and
                        // is not affected by wall-clock changes.
                        tracker.stoppedAt = SystemClock.elapsedRealtime();
                        // a stop within 5 s of markedAt skips the next return ad
                        tracker.skipNextReturnAd = tracker.markedAt > 0L && tracker.stoppedAt - tracker.markedAt <= 5000L;
                        // markedAt is reset, so a mark affects only the next stop; for example,
                        // markedAt 10000 and stoppedAt 13000 give a gap of 3000 and set the skip
                        // flag.
                        tracker.markedAt = 0L;
                        PresenceState awayValue = PresenceState.AWAY;
                        // Only LEAVING moves to AWAY; NONE or AWAY stay as they are. The check and
                        // the write share PresenceStateHolder.lock.
                        synchronized (PresenceStateHolder.lock) {
                            PresenceState state = PresenceStateHolder.state;
                            if (state == PresenceState.LEAVING) {
                                PresenceStateHolder.state = awayValue;
                            }
                        }
                        // The observer is detached on stop and attached again on the next start
                        // once an owner is found.
                        tracker.observer.detach();
                        break;
                    }
                    case ON_CREATE:
                    case ON_RESUME:
                    case ON_PAUSE:
                    case ON_DESTROY:
                    case ON_ANY:
                        break;
                    case ON_START: {
                        boolean skipReturnAd = tracker.skipNextReturnAd;
                        // The skip flag is read and cleared together, so it suppresses at most one
                        // return ad.
                        tracker.skipNextReturnAd = false;
                        Object object = PresenceStateHolder.lock;
                        Activity topActivity = (Activity) kotlin.collections.CollectionsKt.lastOrNull(ActivityTracker.getInstance().activities);
                        LifecycleOwner owner = null;
                        if (topActivity instanceof LifecycleOwner) {
                            owner = (LifecycleOwner) topActivity;
                        }
                        // Without a top activity that is a LifecycleOwner nothing more happens, and the skip
                        // flag has already been cleared.
                        if (owner == null) {
                            break;
                        }
                        tracker.observer.attach(owner);
                        long now = SystemClock.elapsedRealtime();
                        long lastBackgroundAtActivity = tracker.stoppedAt;
                        long backgroundDuration = 0L;
                        int durationField = 0;
                        // A stoppedAt of 0 means no stop was recorded, so the background duration
                        // stays zero.
                        if (lastBackgroundAtActivity > 0L) {
                            backgroundDuration = now - lastBackgroundAtActivity;
                        }

                        Context context = tracker.context;
                        context.getClass();

                        // The threshold is looked up by the ia_min_background_duration_passed
                        // string and read as seconds; with 30 seconds, a 40-second stay passes and
                        // a 20-second stay does not.
                        int rawBeyondForRefresh = (int) com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong(context.getString(R.string.ia_min_background_duration_passed));
                        // the return ad is only considered after a long enough stay in the background
                        if (Long.compare(backgroundDuration,
                                rawBeyondForRefresh * 1000L) >= 0) {
                            PresenceState previous = PresenceStateHolder.state;
                            PresenceState awayValue = PresenceState.AWAY;
                            // The previous presence is read outside the lock; when it was AWAY,
                            // this return is not allowed to show an ad.
                            boolean banned = previous == awayValue;

                            PresenceState none = PresenceState.NONE;

                            Object object1 = PresenceStateHolder.lock;
                            // AWAY is reset to NONE under the lock, so only one start handles the
                            // AWAY state.
                            synchronized (object1) {
                                PresenceState state = PresenceStateHolder.state;
                                Objects.requireNonNull(state);
                                if (state == awayValue) {
                                    PresenceStateHolder.state = none;
                                }
                            }
                            // The ad is shown only when the presence was not AWAY, the skip flag
                            // was off and the top activity implements ReturnAdHost.
                            if (banned || skipReturnAd || !(topActivity instanceof ReturnAdHost)) {
                                break;
                            }
                            tracker.observer.attach(owner);
                            AdAnalytics analytics = AdAnalytics.INSTANCE;
                            // The default placement is set to "return" before show is called, so
                            // analytics for this show use that placement.
                            AdAnalytics.defaultPlacement = "return";
                            tracker.adManager.show(topActivity, owner,
                                    new com.google.crypto.tink.internal.a_2(13, tracker, topActivity));
                        }
                        break;
                    }
                    default: {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                Unit uObj = Unit.INSTANCE;
                return uObj;
            }
            case 22: {
                SnapshotStateObserver clz = (SnapshotStateObserver) target;

                Object item = (Object) args;
                // All of the holder's work happens under the observer's scope map list, so
                // concurrent invocations never create two read maps.
                if ((Boolean) LibraryInternals.get(clz, "isPaused")) {
                    return Unit.INSTANCE;
                }
                synchronized (LibraryInternals.get(clz, "observedScopeMaps")) {
                    Object holder = LibraryInternals.get(clz, "currentMap");
                    holder.getClass();
                    Object o2 = LibraryInternals.get(holder, "currentScope");
                    o2.getClass();
                    int index = (Integer) LibraryInternals.get(holder, "currentToken");
                    MutableObjectIntMap onKeyChange = (MutableObjectIntMap) LibraryInternals.get(holder, "currentScopeReads");
                    // The read map is created once and stored as the holder's current scope reads;
                    // it is put in scopeToValues only at creation, and later calls reuse it.
                    if (onKeyChange == null) {
                        onKeyChange = new MutableObjectIntMap();
                        LibraryInternals.set(holder, "currentScopeReads", onKeyChange);
                        ((MutableScatterMap) LibraryInternals.get(holder, "scopeToValues")).set(o2, onKeyChange);
                    }
                    // Each item is recorded with the holder's current token, its scope and the
                    // shared read map.
                    LibraryInternals.call(holder, "recordRead", item, index, o2, onKeyChange);
                    return Unit.INSTANCE;
                }
            }
            case 23: {
                // firebase-common's HeartBeatInfoStorage (its postHeartBeatCleanUp lambda); its members are private.
                Object clz = target;

                MutablePreferences prefs = (MutablePreferences) args;
                // keep only today's value in each set entry and count the entries left
                int size = 0;
                // Only Set-valued entries are handled; the count key HEART_BEAT_COUNT_TAG holds a long, so it is
                // skipped here and written after the loop.
                for (Map.Entry entry : prefs.asMap().entrySet()) {
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    Preferences.Key key = (Preferences.Key) entry.getKey();
                    Set<String> beucketSet = (Set<String>) entry.getValue();
                    long value = System.currentTimeMillis();
                    // Today's key comes from getFormattedDate applied to the current time in milliseconds,
                    // and it is read again for each entry.
                    String entityDate = (String) LibraryInternals.call(clz, "getFormattedDate", value);
                    // A set that lacks today's key is removed completely; for example, a set of
                    // only earlier days disappears.
                    if (!beucketSet.contains(entityDate)) {
                        prefs.remove(key);
                        continue;
                    }
                    Object[] objects = new Object[] {entityDate};
                    HashSet set = new HashSet(objects.length);
                    int objectsSize = objects.length;
                    for(int i = 0; i < objectsSize; i++){
                        Object currentObject = objects[i];
                        Objects.requireNonNull(currentObject);
                        if(!set.add(currentObject)){
                            throw new IllegalArgumentException("duplicate element: " + currentObject);
                        }
                    }
                    // A set that contains today is replaced by an unmodifiable set holding only
                    // today, so a set of yesterday and today becomes just today, and the set is
                    // counted.
                    Set<String> stringSet = Collections.unmodifiableSet(set);
                    prefs.set(key, stringSet);
                    size++;
                }
                // With no surviving sets the count key is removed instead of storing 0; otherwise
                // it stores the survivor count as a long.
                if(size == 0){
                    prefs.remove((Preferences.Key) LibraryInternals.get(clz, "HEART_BEAT_COUNT_TAG"));
                } else {
                    long longValue = size;
                    prefs.set((Preferences.Key) LibraryInternals.get(clz, "HEART_BEAT_COUNT_TAG"), longValue);
                }
                return null;
            }
            case 24: {
                app.cash.sqldelight.Transacter.Transaction fieldsStorage = (app.cash.sqldelight.Transacter.Transaction) target;

                String key = (String) args;
                key.getClass();
                // Each non-null key is added to the transaction's pending tables.
                fieldsStorage.getPendingTables$runtime().add(key);
                return Unit.INSTANCE;
            }
            case 25: {
                Set<String> stringSet = (Set<String>) target;

                String item = (String) args;
                item.getClass();
                stringSet.add(item);
                return Unit.INSTANCE;
            }
            case 26:{
                String value = (String) target;

                SupportSQLiteProgram prev = (SupportSQLiteProgram) args;
                // A null target binds null at index 1; a non-null target is bound as a string there.
                if(value == null){
                    prev.bindNull(1);
                } else {
                    prev.bindString(1, value);
                }
                return Unit.INSTANCE;
            }
            default: {
                Mutex partialDeferred = (Mutex) target;

                // Kind 27 and any other unmatched value reach this branch, which calls f(null) on
                // the captured deferred.
                partialDeferred.unlock(null);
                return Unit.INSTANCE;
            }
        }
    }

    /** Registers a singleton definition in the module, as Koin's single() does. */
    private static void registerSingle(BeanDefinition definition, Module module) {
        SingleInstanceFactory factory = new SingleInstanceFactory(definition);
        module.indexPrimaryType(factory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(factory);
        }
    }
}
