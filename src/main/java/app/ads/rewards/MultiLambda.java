/*
 * Packs eleven unrelated two-argument callbacks into one Function2, and kind chooses which one
 * runs. The constructor stores the selector and a captured target. invoke then casts target and
 * both arguments to the types that kind expects. The branches build or return login objects,
 * record values handed over by a composition, queue changed snapshot objects for a recomposer or
 * pass them to a flow, apply ad state to the main activity, reapply a settings value, search text
 * for chars or strings, merge pending change sets without a lock, check which job an emission came
 * from while counting context elements, and call a composable holder.
 */
package app.ads.rewards;

import android.app.Dialog;

import androidx.compose.runtime.n1_2;
import androidx.compose.runtime.q1_2;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.w1_2;
import androidx.compose.runtime.y1_2;
import androidx.fragment.app.h0_2;
import androidx.preference.v_2;

import app.crash.MultiTaskFunction0;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.altoolslogin.MelberaLoginEventLogger;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.google.android.gms.internal.ads.ia_2;

import ad.result.AdType;

import ha.AdState;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import ki.Unit;

import li.o_2;

import o0.u_2;

import rl.g1_2;
import rl.x0_2;
import rl.y0_2;

import tl.t_2;

import wl.r_2;

import x.e0_2;
import x.k0_2;

import app.login.LoginEventHolder;

import xi.Function2;

public final class MultiLambda implements Function2 {
    /**
     * Chooses the branch of invoke, and each value fixes what target and both arguments must be;
     * if an object has the wrong type, the cast in that branch fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Always uses kind 11, which no case label matches, so invoke runs the default branch on this
     * holder; the int argument is ignored.
     */
    public MultiLambda(z.m_2 target, int i) {
        this.kind = 11;
        this.target = target;
    }

    /**
     * Any kind other than 0 to 10 also ends in the default branch, which casts target to z.m_2.
     */
    public MultiLambda(
            final Object obj,
            final int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(
            final Object first,
            final Object second) {
        int kind = this.kind;
        // Shared result slot that stays null unless a branch sets it; cases 7 and 8 return it
        // directly, so null there means no match.
        Object result = null;
        switch (kind) {
            case 0:
                {
                    MelberaLoginEventLogger logger = (MelberaLoginEventLogger) this.target;
                    un.a_2 scope = (un.a_2) first;
                    rn.a_2 parameters = (rn.a_2) second;
                    // These getClass() calls only force a NullPointerException on a null argument;
                    // a new LoginEventHolder is built on every call.
                    scope.getClass();
                    parameters.getClass();
                    return new LoginEventHolder(logger);
                }
            case 1:
                {
                    MelberaConfig melberaConfig = (MelberaConfig) this.target;
                    un.a_2 scope = (un.a_2) first;
                    rn.a_2 parameters = (rn.a_2) second;
                    scope.getClass();
                    parameters.getClass();
                    // Returns the captured instance itself, so every call shares one config
                    // object.
                    return melberaConfig;
                }
            case 2:
                {
                    ia_2 owner = (ia_2) this.target;
                    ((Integer) first).getClass();
                    // Values are sorted by the interfaces they implement; one value can match
                    // several of the three checks and then gets each treatment in turn.
                    if (second instanceof androidx.compose.runtime.i_2) {
                        androidx.compose.runtime.i_2 instance = (androidx.compose.runtime.i_2) second;
                        e0_2 instances = (e0_2) owner.i;
                        // The set in owner.i is created on the first i_2 value and reused
                        // afterwards; each such value is recorded both there and in owner.g.
                        if (instances == null) {
                            int ignored = k0_2.a;
                            instances = new e0_2();
                            owner.i = instances;
                        }
                        instances.i(instance);
                        ((g0.e_2) owner.g).i(instance);
                    }
                    if (second instanceof y1_2) {
                        owner.m((y1_2) second);
                    }
                    if (second instanceof n1_2) {
                        ((n1_2) second).c();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    w1_2 recomposer = (w1_2) this.target;
                    Set changed = (Set) first;
                    o0.f_2 snapshot = (o0.f_2) second;
                    // The state check and the queuing both run under recomposer.b, so they see one
                    // consistent state.
                    synchronized (recomposer.b) {
                        // Changes that arrive while the state compares below Idle are dropped, and
                        // v() is not called, so result stays null.
                        if (((q1_2) recomposer.t.getValue()).compareTo(q1_2.Idle) >= 0) {
                            e0_2 pending = recomposer.g;
                            // The g0.h_2 wrapper is unwrapped so its backing scatter set can be
                            // scanned directly rather than through an iterator.
                            if (changed instanceof g0.h_2) {
                                e0_2 scatterSet = ((g0.h_2) changed).a;
                                Object[] elements = scatterSet.b;
                                long[] metadata = scatterSet.a;
                                // The metadata array holds one long more than the groups scanned,
                                // so an array of a single long gives -1 and nothing is visited.
                                int lastIndex = metadata.length - 2;
                                if (lastIndex >= 0) {
                                    int group = 0;
                                    // walk the packed metadata, eight slots per long, and visit the occupied ones
                                    while (true) {
                                        long slots = metadata[group];
                                        // When the masked value equals the constant, the whole
                                        // group is skipped without visiting its slots.
                                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Every group but the last gets 8 slots and the last
                                            // gets 7. For example, with lastIndex 2, group 0 gives
                                            // ~(-2) = 1 and 1 >>> 31 = 0, so 8 slots; group 2
                                            // gives ~0 = -1 and -1 >>> 31 = 1, so 7 slots.
                                            int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                            for (int slot = 0; slot < slotCount; slot++) {
                                                // A slot is used when its control byte is below 128,
                                                // that is, its top bit is clear; the shift at the
                                                // end of the loop brings the next slot's byte into
                                                // the low position.
                                                if ((slots & 0xffL) < 128L) {
                                                    // Slot s of group g sits at element index g*8+s; for
                                                    // example, group 1 slot 3 is elements[11].
                                                    Object element = elements[(group << 3) + slot];
                                                    // A u_2 element is queued only when c(1) reports
                                                    // true; every other object is queued
                                                    // unconditionally.
                                                    if (!(element instanceof u_2) || ((u_2) element).c(1)) {
                                                        pending.a(element);
                                                    }
                                                }
                                                slots >>= 8;
                                            }
                                            // Only the last group yields fewer than 8 slots, so
                                            // this ends the scan; the index check below ends it
                                            // when the mask test skipped that last group.
                                            if (slotCount != 8) {
                                                break;
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break;
                                        }
                                        group++;
                                    }
                                }
                            } else {
                                for (Object element : changed) {
                                    if (element instanceof u_2 && !((u_2) element).c(1)) {
                                        continue;
                                    }
                                    pending.a(element);
                                }
                            }
                            // v() is called once per notification, after all elements are queued;
                            // a non-null result is a continuation to resume.
                            result = recomposer.v();
                        }
                    }
                    // The continuation is resumed after the synchronized block ends, so the
                    // resumed code never runs while recomposer.b is held.
                    if (result != null) {
                        Unit unit = Unit.INSTANCE;
                        ((rl.g_2) result).resumeWith(unit);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    t_2 flow = (tl.e_2) this.target;
                    Set changed = (Set) first;
                    o0.f_2 snapshot = (o0.f_2) second;
                    if (changed instanceof g0.h_2) {
                        e0_2 scatterSet = ((g0.h_2) changed).a;
                        Object[] elements = scatterSet.b;
                        long[] metadata = scatterSet.a;
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int group = 0;
                            // walk the packed metadata, eight slots per long, and visit the occupied ones
                            while (true) {
                                long slots = metadata[group];
                                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                    int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        if ((slots & 0xffL) < 128L) {
                                            Object element = elements[(group << 3) + slot];
                                            // Unlike case 3, this uses c(4) and stops at the first
                                            // element that qualifies, so q runs at most once per
                                            // notification and receives the whole set, not a
                                            // filtered one.
                                            if (!(element instanceof u_2) || ((u_2) element).c(4)) {
                                                flow.q(changed);
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        slots >>= 8;
                                    }
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (group == lastIndex) {
                                    break;
                                }
                                group++;
                            }
                        }
                        return Unit.INSTANCE;
                    }
                    // Sets of other types go through an iterator, and an empty collection returns
                    // early without emitting.
                    Iterable iterable = (Iterable) changed;
                    if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
                        return Unit.INSTANCE;
                    }
                    Iterator iterator = iterable.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Object element = iterator.next();
                            // Skips u_2 elements whose c(4) is false; the loop exits by break only
                            // at a qualifying element, and returns without emitting when there is
                            // none.
                            if (element instanceof u_2 && !((u_2) element).c(4)) {
                                continue;
                            }
                            break;
                        }
                        return Unit.INSTANCE;
                    }
                    flow.q(changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AdType adType = AdType.NONE;
                    MainActivity mainActivity = (MainActivity) this.target;
                    AdState adState = (AdState) first;
                    oi.c_2 continuation = (oi.c_2) second;
                    Class activityClass = MainActivity.G;
                    // A true a gives NONE. Otherwise, f true with d false gives BADGE, f true with
                    // d true keeps NONE, and f false gives BANNER.
                    if (!adState.a) {
                        if (adState.f) {
                            if (!adState.d) {
                                adType = AdType.BADGE;
                            }
                        } else {
                            adType = AdType.BANNER;
                        }
                    }
                    // Ordinals 0 and 1 set h to View.VISIBLE (0) and ordinal 2 sets View.GONE (8);
                    // any other ordinal keeps the previous h, which is still applied below.
                    int ordinal = adType.ordinal();
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal == 2) {
                            mainActivity.h = 8;
                        }
                    } else {
                        mainActivity.h = 0;
                    }
                    mainActivity.o.setVisibility(mainActivity.h);
                    // A true e shows the dialog through n9.d_2.a with a listener bound to the
                    // holder; otherwise only a dialog that already exists is hidden, and a null
                    // one is left alone.
                    boolean showDialog = adState.e;
                    ak.f_2 dialogHolder = mainActivity.A;
                    if (showDialog) {
                        dialogHolder.getClass();
                        n9.d_2.a(mainActivity, new HistoryClickListener(dialogHolder, 17));
                    } else {
                        Dialog dialog = (i8.m_2) dialogHolder.f;
                        if (dialog != null) {
                            dialog.hide();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    FragmentPreferences.SettingsFragment settingsFragment = (FragmentPreferences.SettingsFragment) this.target;
                    // The emitted Boolean is not used; the branch only reapplies the value already
                    // pending in settingsFragment.q and does nothing while that is null.
                    Boolean value = (Boolean) first;
                    oi.c_2 continuation = (oi.c_2) second;
                    Boolean pending = settingsFragment.q;
                    if (pending != null) {
                        settingsFragment.n(pending);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    char[] chars = (char[]) this.target;
                    CharSequence charSequence = (CharSequence) first;
                    int startIndex = (Integer) second;
                    charSequence.getClass();
                    // A found index yields the pair (index, 1), because a single matched char
                    // always has length 1; no match returns null.
                    int index = nl.k_2.t0(charSequence, chars, startIndex, false);
                    if (index >= 0) {
                        Integer position = index;
                        Integer length = 1;
                        result = new ki.k_2(position, length);
                    }
                    return result;
                }
            case 8:
                {
                    List list = (List) this.target;
                    CharSequence charSequence = (CharSequence) first;
                    int startIndex = (Integer) second;
                    charSequence.getClass();
                    ki.k_2 match;
                    found: {
                        if (list.size() == 1) {
                            String single = (String) o_2.V0(list);
                            int index = nl.k_2.s0(charSequence, single, startIndex, 4);
                            if (index >= 0) {
                                Integer position = index;
                                match = new ki.k_2(position, single);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start is clamped to 0. Positions then advance by the
                            // range's step until its bound b, and at each position the strings are
                            // tried in list order.
                            ej.b_2 indices = new ej.d_2(startIndex = startIndex < 0 ? 0 : startIndex, charSequence.length(), 1);
                            int step = indices.c;
                            int last = indices.b;
                            if (charSequence instanceof String) {
                                if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                    while (true) {
                                        Iterator iterator = list.iterator();
                                        Object candidate;
                                        String text;
                                        do {
                                            if (!iterator.hasNext()) {
                                                candidate = null;
                                                break;
                                            }
                                            candidate = iterator.next();
                                            text = (String) candidate;
                                        } while (!text.regionMatches(0, (String) charSequence, startIndex, text.length()));
                                        String matched = (String) candidate;
                                        if (matched != null) {
                                            Integer position = startIndex;
                                            match = new ki.k_2(position, matched);
                                            break found;
                                        }
                                        // The scan stops after testing the bound position itself,
                                        // and then reports no match.
                                        if (startIndex == last) {
                                            break;
                                        }
                                        startIndex += step;
                                    }
                                    match = null;
                                } else {
                                    match = null;
                                }
                            } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                                while (true) {
                                    Iterator iterator = list.iterator();
                                    Object candidate;
                                    String text;
                                    do {
                                        if (!iterator.hasNext()) {
                                            candidate = null;
                                            break;
                                        }
                                        candidate = iterator.next();
                                        text = (String) candidate;
                                    } while (!nl.k_2.A0(text, 0, charSequence, startIndex, text.length(), false));
                                    String matched = (String) candidate;
                                    if (matched != null) {
                                        Integer position = startIndex;
                                        match = new ki.k_2(position, matched);
                                        break found;
                                    }
                                    if (startIndex == last) {
                                        break;
                                    }
                                    startIndex += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        }
                    }
                    // The matched string is replaced by its length, so both search paths return
                    // (position, length) or null.
                    if (match != null) {
                        Object position = match.a;
                        Integer length = ((String) match.b).length();
                        result = new ki.k_2(position, length);
                    }
                    return result;
                }
            case 9:
                {
                    v_2 observer = (v_2) this.target;
                    Set changed = (Set) first;
                    o0.f_2 snapshot = (o0.f_2) second;
                    // d holds null, a Set or a List of notifications not yet processed, and this
                    // loop adds the new set to it without a lock.
                    AtomicReference pendingChanges = (AtomicReference) observer.d;
                    while (true) {
                        Object current = pendingChanges.get();
                        Collection collection;
                        if (current == null) {
                            // A null value takes changed as it is. A stored Set is combined with
                            // changed through Y, and a stored List is extended through T0 with the
                            // X form of changed; any other value reports an error and throws.
                            collection = (Collection) changed;
                        } else if (current instanceof Set) {
                            collection = a.a_2.Y(new Set[]{(Set) current, changed});
                        } else {
                            if (!(current instanceof List)) {
                                s_2.d("Unexpected notification");
                                throw new h0_2(5);
                            }
                            Collection previous = (Collection) current;
                            collection = o_2.T0(a.a_2.X(changed), previous);
                        }
                        do {
                            // After a successful swap, c is called with a task for this observer
                            // if a() is true. A failed swap is retried while d still holds
                            // current; once d has moved on, the outer loop rebuilds the collection
                            // from the newer value.
                            if (pendingChanges.compareAndSet(current, collection)) {
                                if (observer.a()) {
                                    ((n1.n_2) observer.c).invoke(new MultiTaskFunction0(observer, 24));
                                }
                                return Unit.INSTANCE;
                            }
                        } while (pendingChanges.get() == current);
                    }
                }
            case 10:
                {
                    // Called with a running count and one context element, which is compared with
                    // the element stored under the same key in the collector's context b.
                    vl.v_2 collector = (vl.v_2) this.target;
                    int count = (Integer) first;
                    oi.f_2 element = (oi.f_2) second;
                    oi.g_2 key = element.getKey();
                    oi.f_2 collectElement = collector.b.get(key);
                    // For the job key, the emitting job is followed upward through r_2 jobs until
                    // it reaches the expected parent or a job that is not an r_2.
                    if (key == x0_2.a) {
                        y0_2 parent = (y0_2) collectElement;
                        y0_2 job = (y0_2) element;
                        // climb out of scope coroutines to the nearest real job
                        while (job != null) {
                            if (job == parent || !(job instanceof r_2)) {
                                result = job;
                                break;
                            }
                            r_2 scopeJob = (r_2) job;
                            // An r_2 without a handle ends the walk with null, which passes only
                            // when parent is also null.
                            rl.j_2 handle = (rl.j_2) g1_2.b.get(scopeJob);
                            if (handle != null) {
                                job = handle.getParent();
                                continue;
                            }
                            job = null;
                        }
                        // Any other end point means the emission came from a different job, and it
                        // is rejected with this exception.
                        if (result != parent) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + result + ", expected child of " + parent
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // A matching job counts once, and a null expected job adds nothing.
                        if (parent != null) {
                            count++;
                        }
                    } else if (element != collectElement) {
                        // A differing element sets Integer.MIN_VALUE, so later increments leave
                        // the total negative.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            default:
                {
                    // Reached by kind 11 from the z.m_2 constructor; it passes the composer and
                    // the value from b_2.r(1) to holder.a, while the second argument is only
                    // null-checked.
                    z.m_2 holder = (z.m_2) this.target;
                    androidx.compose.runtime.r_2 composer = (androidx.compose.runtime.r_2) first;
                    ((Integer) second).getClass();
                    holder.a(composer, androidx.compose.runtime.b_2.r(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
