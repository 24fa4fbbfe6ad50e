package app.ui.callbacks;

import account.api.LogoutFlow;

import androidx.compose.ui.geometry.Offset;

import cg.p_2;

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

import ee.b0_2;

import files.ActivityRunner;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kg.n;
import kg.u_2;

import lambda.LoginHelper;
import app.lambda.SwitchLambda;

import mf.a0_2;

import ads.mrec.MrecAdDialog;

import nf.q_2;

import job.state.d1_2;
import job.state.e1_2;
import job.state.n1;
import job.state.o_2;

import qg.r_2;

import ads.result.AdType;

import app.flow.merge.v_2;

import app.login.state.MainState;

import ud.i;

import webviewlogin.LoginViewModel;

import client.plugins.q0_2;
import client.plugins.s0_2;

/**
 * Single callback class whose kind, fixed at construction, selects one of eighteen behaviours. Any
 * kind outside 0 to 17 runs the MainActivity branch. Cases that break instead of returning yield
 * the shared unit value.
 */
public final class SwitchedFunction2 implements p_2 {
    public final int kind;
    public final Object target;

    public SwitchedFunction2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        a0_2 unit = a0_2.a;
        Object target = this.target;
        switch (kind) {
            case 0:
                FragmentPreferences.LoginFragment fragment = (FragmentPreferences.LoginFragment) target;
                Boolean it = (Boolean) obj;
                rf.c_2 continuation = (rf.c_2) obj2;
                // The boolean argument is ignored. Only a stored pending value is applied, and
                // nothing happens when none is stored.
                Boolean pending = fragment.pendingValue;
                if (pending != null) {
                    fragment.applyPending(pending);
                }
                break;
            case 1:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.b_2) target, (s0_2) obj, (ae.c_2) obj2);
            case 2:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.d_2) target, (s0_2) obj, (ae.c_2) obj2);
            case 3:
                return b_2$a.a((r_2) target, (File) obj, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.c_2.d_2) obj2);
            case 4:
                return a_2$b.a((h_2) target, (Offset) obj, (Offset) obj2);
            case 5:
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.h_2.a((k) target, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2) obj, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2.a_4) obj2);
            case 6:
                ((b0_2) target).i.a((String) obj, (Iterable) obj2);
                break;
            case 7:
                MelberaLoginEventLogger melberaLoginEventLogger = (MelberaLoginEventLogger) target;
                gi.b_2 single = (gi.b_2) obj;
                di.a_2 params = (di.a_2) obj2;
                // Both arguments are ignored. Each call builds a fresh LogoutFlow, while case 8
                // returns the same config instance every time.
                return new LogoutFlow(melberaLoginEventLogger);
            case 8:
                MelberaConfig melberaConfig = (MelberaConfig) target;
                gi.b_2 single2 = (gi.b_2) obj;
                di.a_2 params2 = (di.a_2) obj2;
                return melberaConfig;
            case 9:
                ((d6.c_2) target).a((String) obj, (Iterable) obj2);
                break;
            case 10:
                // Index of the first of the chars at or after the start index, paired with a match length of 1.
                char[] chars = (char[]) target;
                CharSequence sequence = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                int charIndex = n.N0(sequence, chars, startIndex, false);
                return charIndex >= 0 ? new mf.k(charIndex, 1) : null;
            case 11:
                // Index of the first of the strings at or after the start index, paired with the matched length.
                List strings = (List) target;
                CharSequence text = (CharSequence) obj;
                int fromIndex = ((Integer) obj2).intValue();
                Collection candidates = (Collection) strings;
                mf.k match = null;
                // A lone candidate is searched through n.M0 from the original index. Only the
                // multi-candidate path clamps a negative index to 0.
                if (candidates.size() == 1) {
                    String singleString = (String) q_2.p1((Iterable) candidates);
                    int singleIndex = n.M0(text, singleString, fromIndex, false, 4);
                    if (singleIndex >= 0) {
                        match = new mf.k(singleIndex, singleString);
                    }
                } else {
                    if (fromIndex < 0) {
                        fromIndex = 0;
                    }
                    ig.d_2 range = new ig.f(fromIndex, text.length(), 1);
                    boolean isString = text instanceof String;
                    int step = range.c;
                    int last = range.b;
                    // Positions run up to and including the text length, so a candidate can also
                    // be tested at the very end of the text.
                    if (step > 0 && fromIndex <= last || step < 0 && last <= fromIndex) {
                        int position = fromIndex;
                        while (true) {
                            // Candidates are tried in list order, and the first one that matches
                            // at a position wins, not the longest. For "ab" and "abc" at the same
                            // spot, the result length is 2. An empty list never matches and yields
                            // null.
                            for (Object candidate : candidates) {
                                String candidateString = (String) candidate;
                                boolean matches = isString
                                        ? candidateString.regionMatches(0, (String) text, position, candidateString.length())
                                        : n.U0(candidateString, 0, text, position, candidateString.length(), false);
                                if (matches) {
                                    match = new mf.k(position, candidateString);
                                    break;
                                }
                            }
                            if (match != null || position == last) {
                                break;
                            }
                            position += step;
                        }
                    }
                }
                return match != null ? new mf.k(match.a, ((String) match.b).length()) : null;
            case 12:
                return Z5.a((Z5) target, (String) obj, (Map) obj2);
            case 13:
                return cb_2.a((cb_2) target, (String) obj, (Map) obj2);
            case 14:
                v_2 collector = (v_2) target;
                int i2 = ((Integer) obj).intValue();
                rf.e_2 element = (rf.e_2) obj2;
                rf.f key = element.getKey();
                rf.e_2 element2 = collector.s.get(key);
                if (key == d1_2.a) {
                    // The emitting job, skipping scope coroutines, must be the collecting job.
                    e1_2 job = (e1_2) element2;
                    Object childJob = null;
                    e1_2 it4 = (e1_2) element;
                    // Climbs parent handles while the element is a tg.q_2 other than the
                    // collecting job. A missing parent ends the walk with null, which passes only
                    // when the collector has no job either.
                    while (it4 != null) {
                        if (it4 == job || !(it4 instanceof tg.q_2)) {
                            childJob = it4;
                            break;
                        }
                        o_2 parentHandle = (o_2) n1.b.get((tg.q_2) it4);
                        it4 = parentHandle != null ? parentHandle.getParent() : null;
                    }
                    if (childJob != job) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + childJob + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job element counts toward the total only when the collector's own
                    // context holds a job.
                    if (job != null) {
                        i2++;
                    }
                } else if (element == element2) {
                    i2++;
                } else {
                    // A mismatched element forces the count to Integer.MIN_VALUE, so later
                    // increments keep it far negative.
                    i2 = Integer.MIN_VALUE;
                }
                return Integer.valueOf(i2);
            case 15:
                vd.c_2 handle = (vd.c_2) target;
                String key2 = (String) obj;
                List values = (List) obj2;
                List list = ee.p_2.a;
                // Header names are compared case-sensitively. Content-Length and Content-Type are
                // skipped here, and names in i.a get one call per value.
                if ("Content-Length".equals(key2) || "Content-Type".equals(key2)) {
                    break;
                } else if (i.a.contains(key2)) {
                    Iterator<String> it5 = values.iterator();
                    while (it5.hasNext()) {
                        handle.invoke(key2, it5.next());
                    }
                    break;
                } else {
                    // Other headers are joined into one value. For example, ["a", "b"] becomes
                    // "a,b", while Cookie values ["x=1", "y=2"] become "x=1; y=2".
                    String separator = "Cookie".equals(key2) ? "; " : ",";
                    handle.invoke(key2, q_2.d1(values, separator, null, null, null, 62));
                    break;
                }
            case 16:
                ESTOneIdWebViewActivity webViewActivity = (ESTOneIdWebViewActivity) target;
                String value = (String) obj;
                String ignored = (String) obj2;
                LoginViewModel viewModel = webViewActivity.getViewModel();
                // Only the first string is passed on, and the second argument is ignored.
                zf.a_2.c(viewModel, new sg.l(viewModel, value, null, 5));
                break;
            case 17:
                // A Retry-After header (in seconds) sets the minimum delay.
                p_2 calculateDelay = (p_2) target;
                q0_2 retryContext = (q0_2) obj;
                Integer retryCount = (Integer) obj2;
                Long retryAfterMillis = null;
                ee.q_2 response = retryContext.a;
                if (response != null) {
                    ie.i headers = response.a();
                    if (headers != null) {
                        List defaults = ee.p_2.a;
                        String retryAfter = headers.get("Retry-After");
                        if (retryAfter != null) {
                            // A value of "3" gives 3000 ms, so the result is max(calculated delay,
                            // 3000). When the header is absent or C0 yields null, only the
                            // calculated delay counts.
                            Long seconds = u_2.C0(retryAfter);
                            if (seconds != null) {
                                retryAfterMillis = seconds * 1000;
                            }
                        }
                    }
                }
                return Long.valueOf(Math.max(((Number) calculateDelay.invoke(retryContext, retryCount)).longValue(), retryAfterMillis != null ? retryAfterMillis.longValue() : 0L));
            default:
                MainActivity mainActivity = (MainActivity) target;
                MainState state = (MainState) obj;
                rf.c_2 continuation2 = (rf.c_2) obj2;
                Class cls = MainActivity.menuClass;
                AdType adType = AdType.NONE;
                // A removed ad gives NONE. A hidden banner or landscape layout gives BADGE, except
                // in search mode, which gives NONE. Every other state gives BANNER.
                if (!state.isAdRemoved) {
                    if (state.isBannerHiddenOrLandscape) {
                        if (!state.isSearchMode) {
                            adType = AdType.BADGE;
                        }
                    } else {
                        adType = AdType.BANNER;
                    }
                }
                // Visibility follows AdType declaration order. Ordinals 0 and 1 set View.VISIBLE
                // (0), ordinal 2 sets View.GONE (8), and any other ordinal keeps the previous
                // value, so reordering the enum changes which ad types show the button.
                int ordinal = adType.ordinal();
                if (ordinal == 0 || ordinal == 1) {
                    mainActivity.calnoTixVisibility = 0;
                } else if (ordinal == 2) {
                    mainActivity.calnoTixVisibility = 8;
                }
                mainActivity.calnoTixButton.setVisibility(mainActivity.calnoTixVisibility);
                boolean z = state.isExitDialogVisible;
                LoginHelper loginHelper = mainActivity.loginHelper;
                // When the exit dialog is not visible, any MrecAdDialog held by the login helper
                // is hidden. A null dialog is left alone.
                if (z) {
                    ActivityRunner.runOn(mainActivity, new SwitchLambda(loginHelper, 12));
                } else {
                    MrecAdDialog mrecAdDialog = (MrecAdDialog) loginHelper.dialog;
                    if (mrecAdDialog != null) {
                        mrecAdDialog.hide();
                    }
                }
                return unit;
        }
        return unit;
    }
}
