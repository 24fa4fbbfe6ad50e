/*
 * Packs many unrelated two-argument callbacks into one Function2, with the body picked by the kind
 * fixed at construction and the target and both arguments cast to that kind's types. Some branches
 * only pass their arguments to a static helper of the target's class. Others do the work here:
 * they refresh settings and main-activity ad UI from state, append URL or store parameters, find
 * the next delimiter match for string splitting, check the emitting coroutine context of a flow,
 * merge request header values, and compute retry delays. A branch that produces no value of its
 * own returns Unit.
 */
package app.ui.callbacks;

import account.api.LogoutFlow;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function2;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.altoolslogin.MelberaLoginEventLogger;
import com.dorvira.altoolslogin.ui.weblogin.ESTOneIdWebViewActivity;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.inmobi.media.Z5;
import com.inmobi.media.cb_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b_2$a;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.h_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.a_2$b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.k;

import io.ktor.http.URLBuilder;

import screen.ConsentRequester;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.text.StringsKt;

import popup.DialogManager;
import app.lambda.SwitchLambda;

import kotlin.Unit;

import app.ads.MrecExitDialog;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlinx.coroutines.channels.ProducerScope;

import ad.result.AdType;

import kotlinx.coroutines.flow.internal.SafeCollector;

import app.login.state.MainState;

import io.ktor.http.HttpHeaders;

import webviewlogin.LoginViewModel;

import io.ktor.client.plugins.HttpRetryDelayContext;
import io.ktor.client.plugins.HttpRetryModifyRequestContext;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.statement.HttpResponse;
import io.ktor.http.Headers;
import app.flow.merge.MultiSuspendLambda;
import app.viewmodel.ViewModelLauncher;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SwitchedFunction2 implements Function2 {
    // The date headers that are sent once per value (Ktor's private DATE_HEADERS of its engine utils).
    private static final Set<String> DATE_HEADERS = new HashSet<>(Arrays.asList(HttpHeaders.INSTANCE.getDate(), HttpHeaders.INSTANCE.getExpires(), HttpHeaders.INSTANCE.getLastModified(), HttpHeaders.INSTANCE.getIfModifiedSince(), HttpHeaders.INSTANCE.getIfUnmodifiedSince()));

    /**
     * Any kind outside 0 to 17 runs the default branch, which casts the target to MainActivity.
     */
    public final int kind;
    public final Object target;

    public SwitchedFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Returned both by side-effect branches that break out of the switch and by the default
        // branch.
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                FragmentPreferences.SettingsFragment fragment = (FragmentPreferences.SettingsFragment) target;
                Boolean it = (Boolean) obj;
                Continuation continuation = (Continuation) obj2;
                // The Boolean argument is ignored. The banner is refreshed from the fragment's
                // stored consent value, and nothing happens while that value is null.
                Boolean pending = fragment.privacyConsent;
                if (pending != null) {
                    fragment.updatePromotedBanner(pending);
                }
                break;
            case 1:
                // Kinds 1 to 5 pass the target and both arguments to a static helper of the
                // target's class and return its result as is.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2) target, (HttpRetryModifyRequestContext) obj, (HttpRequestBuilder) obj2);
            case 2:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d_2) target, (HttpRetryModifyRequestContext) obj, (HttpRequestBuilder) obj2);
            case 3:
                return b_2$a.a((ProducerScope) target, (File) obj, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2.d_2) obj2);
            case 4:
                return a_2$b.a((h_2) target, (Offset) obj, (Offset) obj2);
            case 5:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h_2.a((k) target, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2) obj, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2.a_4) obj2);
            // Appends every value in the iterable under the given name to the builder's encoded
            // query parameters.
            case 6:
                ((URLBuilder) target).getEncodedParameters().appendAll((String) obj, (Iterable) obj2);
                break;
            // Kinds 7 and 8 match a Koin definition's (scope, parameters) shape and ignore both.
            // Kind 7 builds a new LogoutFlow around the logger on every call, while kind 8 returns
            // the same config instance every time.
            case 7:
                MelberaLoginEventLogger melberaLoginEventLogger = (MelberaLoginEventLogger) target;
                Scope single = (Scope) obj;
                ParametersHolder params = (ParametersHolder) obj2;
                return new LogoutFlow(melberaLoginEventLogger);
            case 8:
                MelberaConfig melberaConfig = (MelberaConfig) target;
                Scope single2 = (Scope) obj;
                ParametersHolder params2 = (ParametersHolder) obj2;
                return melberaConfig;
            // Adds every value in the iterable under the given name to the target store.
            case 9:
                ((media.parser.ValueStore) target).addAll((String) obj, (Iterable) obj2);
                break;
            case 10:
                // Index of the first of the chars at or after the start index, paired with a match length of 1.
                char[] chars = (char[]) target;
                CharSequence sequence = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                // Matching is case-sensitive. For example, the chars ',' and ';' in "a;b,c" from
                // index 0 give (1, 1). A null result means no match is left.
                int charIndex = StringsKt.indexOfAny(sequence, chars, startIndex, false);
                return charIndex >= 0 ? new kotlin.Pair(charIndex, 1) : null;
            case 11:
                // Index of the first of the strings at or after the start index, paired with the matched length.
                List strings = (List) target;
                CharSequence text = (CharSequence) obj;
                int fromIndex = ((Integer) obj2).intValue();
                Collection candidates = (Collection) strings;
                kotlin.Pair match = null;
                // A single candidate uses a plain indexOf. Otherwise each position is tried in
                // turn, and at each position the candidates are tested in list order. An earlier
                // string therefore wins over a later one at the same position, even if the later
                // one is longer.
                if (candidates.size() == 1) {
                    String singleString = (String) CollectionsKt.single((Iterable) candidates);
                    int singleIndex = StringsKt.indexOf(text, singleString, fromIndex, false);
                    if (singleIndex >= 0) {
                        match = new kotlin.Pair(singleIndex, singleString);
                    }
                } else {
                    // A negative start is clamped to 0. The range ends at text.length() inclusive,
                    // so an empty candidate can still match at the very end.
                    if (fromIndex < 0) {
                        fromIndex = 0;
                    }
                    IntProgression range = new IntRange(fromIndex, text.length());
                    boolean isString = text instanceof String;
                    int step = range.getStep();
                    int last = range.getLast();
                    // IntRange always has step 1, so this only checks that the start does not pass
                    // the text length. A start past the end gives no match.
                    if (step > 0 && fromIndex <= last || step < 0 && last <= fromIndex) {
                        int position = fromIndex;
                        while (true) {
                            for (Object candidate : candidates) {
                                String candidateString = (String) candidate;
                                boolean matches = isString
                                        ? candidateString.regionMatches(0, (String) text, position, candidateString.length())
                                        : StringsKt.regionMatchesImpl(candidateString, 0, text, position, candidateString.length(), false);
                                if (matches) {
                                    match = new kotlin.Pair(position, candidateString);
                                    break;
                                }
                            }
                            // For candidates ["ab", "a"] in "xab" from 0, position 0 matches
                            // neither, and position 1 matches "ab" first, giving (1, "ab").
                            if (match != null || position == last) {
                                break;
                            }
                            position += step;
                        }
                    }
                }
                // Replaces the matched string with its length, so kinds 10 and 11 both return
                // (index, length), for example (1, 2) from the trace above.
                return match != null ? new kotlin.Pair(match.getFirst(), ((String) match.getSecond()).length()) : null;
            case 12:
                // Kinds 12 and 13 pass the name and map to a static helper of the target's class.
                return Z5.a((Z5) target, (String) obj, (Map) obj2);
            case 13:
                return cb_2.a((cb_2) target, (String) obj, (Map) obj2);
            case 14:
                SafeCollector collector = (SafeCollector) target;
                // Acts as one fold step over the emitting context. The count grows by one for each
                // element that is the same instance as the collector's element under that key. Any
                // other mismatch sets the count to Integer.MIN_VALUE.
                int i2 = ((Integer) obj).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                CoroutineContext.Key key = element.getKey();
                CoroutineContext.Element element2 = collector.collectContext.get(key);
                if (key == Job.Key) {
                    // The emitting job, skipping scope coroutines, must be the collecting job.
                    Job job = (Job) element2;
                    Object childJob = null;
                    Job it4 = (Job) element;
                    // Climbs parents while the element is a ScopeCoroutine other than the
                    // collecting job. A missing parent ends the walk with null, which passes only
                    // when the collector has no job either.
                    while (it4 != null) {
                        if (it4 == job || !(it4 instanceof ScopeCoroutine)) {
                            childJob = it4;
                            break;
                        }
                        it4 = it4.getParent();
                    }
                    // Identity comparison: if the walk stops at a non-scope job that is not the
                    // collector's job, the emission is rejected with this exception.
                    if (childJob != job) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + childJob + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // A matching Job counts like any other matching element. When both chains are
                    // null the check passes, but nothing is added.
                    if (job != null) {
                        i2++;
                    }
                } else if (element == element2) {
                    i2++;
                } else {
                    i2 = Integer.MIN_VALUE;
                }
                return Integer.valueOf(i2);
            case 15:
                // The target receives each header name with its final value, either one call per
                // merged value or one call per date value.
                Function2 handle = (Function2) target;
                String key2 = (String) obj;
                List values = (List) obj2;
                List list = HttpHeaders.INSTANCE.getUnsafeHeadersList();
                // Header names are compared case-sensitively. Content-Length and Content-Type are
                // skipped here, and the date headers get one call per value.
                if ("Content-Length".equals(key2) || "Content-Type".equals(key2)) {
                    break;
                } else if (DATE_HEADERS.contains(key2)) {
                    Iterator<String> it5 = values.iterator();
                    while (it5.hasNext()) {
                        handle.invoke(key2, it5.next());
                    }
                    break;
                } else {
                    // Values ["a=1", "b=2"] under Cookie become "a=1; b=2", while ["x", "y"] under
                    // any other name become "x,y". An empty list still makes one call with an
                    // empty string.
                    String separator = "Cookie".equals(key2) ? "; " : ",";
                    handle.invoke(key2, String.join(separator, values));
                    break;
                }
            case 16:
                ESTOneIdWebViewActivity webViewActivity = (ESTOneIdWebViewActivity) target;
                String value = (String) obj;
                String ignored = (String) obj2;
                // The second string is unused. The first is handed to a coroutine launched on the
                // activity's view model.
                LoginViewModel viewModel = webViewActivity.getViewState();
                ViewModelLauncher.launch(viewModel, new MultiSuspendLambda(viewModel, value, null, 5));
                break;
            case 17:
                // A Retry-After header (in seconds) sets the minimum delay.
                Function2 calculateDelay = (Function2) target;
                HttpRetryDelayContext retryContext = (HttpRetryDelayContext) obj;
                Integer retryCount = (Integer) obj2;
                Long retryAfterMillis = null;
                // A missing response or missing headers also leaves only the calculated delay.
                HttpResponse response = retryContext.getResponse();
                if (response != null) {
                    Headers headers = response.getHeaders();
                    if (headers != null) {
                        List defaults = HttpHeaders.INSTANCE.getUnsafeHeadersList();
                        String retryAfter = headers.get("Retry-After");
                        if (retryAfter != null) {
                            // A value of "3" gives 3000 ms, so the result is max(calculated delay,
                            // 3000). When the header is absent or not a number, only the
                            // calculated delay counts.
                            Long seconds = StringsKt.toLongOrNull(retryAfter);
                            if (seconds != null) {
                                retryAfterMillis = seconds * 1000;
                            }
                        }
                    }
                }
                // The retry count goes straight to the target delay function. Because of max, the
                // header can raise the delay but never lower it below the calculated one.
                return Long.valueOf(Math.max(((Number) calculateDelay.invoke(retryContext, retryCount)).longValue(), retryAfterMillis != null ? retryAfterMillis.longValue() : 0L));
            default:
                // Picks the ad type from the main state. It is NONE once ads are removed, BADGE
                // when the banner is hidden or in landscape and search mode is off, NONE in that
                // case during search, and BANNER otherwise.
                MainActivity mainActivity = (MainActivity) target;
                MainState state = (MainState) obj;
                Continuation continuation2 = (Continuation) obj2;
                Class cls = MainActivity.fragmentClass;
                AdType adType = AdType.NONE;
                if (!state.isAdRemoved) {
                    if (state.isBannerHiddenOrLandscape) {
                        if (!state.isSearchMode) {
                            adType = AdType.BADGE;
                        }
                    } else {
                        adType = AdType.BANNER;
                    }
                }
                // Relies on the enum's declaration order. Ordinals 0 and 1 make the button
                // View.VISIBLE (0), ordinal 2 makes it View.GONE (8), and any other ordinal keeps
                // the visibility set before.
                int ordinal = adType.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    mainActivity.calnoTixMenuVisibility = 0;
                } else if (ordinal == 2) {
                    mainActivity.calnoTixMenuVisibility = 8;
                }
                // The stored visibility is applied to the button on every state update, even when
                // no ordinal branch changed it.
                mainActivity.calnoTixButton.setVisibility(mainActivity.calnoTixMenuVisibility);
                boolean z = state.isExitDialogVisible;
                DialogManager loginHelper = mainActivity.dialogManager;
                // When the exit dialog is not visible, the MREC dialog held by the dialog manager
                // (its MrecExitDialog) is hidden. A null dialog is left alone.
                if (z) {
                    // A visible exit dialog starts a consent request, with the dialog manager
                    // wrapped in a SwitchLambda of kind 12 as its callback.
                    ConsentRequester.request(mainActivity, (kotlin.jvm.functions.Function1) new SwitchLambda(loginHelper, 12));
                } else {
                    MrecExitDialog mrecAdDialog = (MrecExitDialog) loginHelper.dialog;
                    if (mrecAdDialog != null) {
                        mrecAdDialog.hide();
                    }
                }
                return unit;
        }
        return unit;
    }
}
