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

import androidx.collection.MutableScatterSet;
import androidx.collection.ScatterSet;
import androidx.compose.runtime.ComposeNodeLifecycleCallback;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Recomposer;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.RememberObserverHolder;
import androidx.compose.runtime.collection.ScatterSetWrapper;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.snapshots.StateObjectImpl;

import app.crash.MultiTaskFunction0;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.altoolslogin.MelberaLoginEventLogger;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.setting.FragmentPreferences;

import ad.result.AdType;

import app.login.state.MainState;

import screen.ConsentRequester;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.flow.internal.SafeCollector;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;



import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.channels.Channel;



import app.login.LoginEventHolder;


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
    public MultiLambda(androidx.compose.ui.platform.AbstractComposeView target, int i) {
        this.kind = 11;
        this.target = target;
    }

    /**
     * Any kind other than 0 to 10 also ends in the default branch, which casts target to AbstractComposeView.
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
                    Scope scope = (Scope) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    // These getClass() calls only force a NullPointerException on a null argument;
                    // a new LoginEventHolder is built on every call.
                    scope.getClass();
                    parameters.getClass();
                    return new LoginEventHolder(logger);
                }
            case 1:
                {
                    MelberaConfig melberaConfig = (MelberaConfig) this.target;
                    Scope scope = (Scope) first;
                    ParametersHolder parameters = (ParametersHolder) second;
                    scope.getClass();
                    parameters.getClass();
                    // Returns the captured instance itself, so every call shares one config
                    // object.
                    return melberaConfig;
                }
            case 2:
                {
                    RememberManager owner = (RememberManager) this.target;
                    int slotIndex = (Integer) first;
                    // Values are sorted by the interfaces they implement; one value can match
                    // several of the three checks and then gets each treatment in turn.
                    if (second instanceof ComposeNodeLifecycleCallback) {
                        // A node callback leaving the slot table is released, ordered by its slot.
                        owner.releasing((ComposeNodeLifecycleCallback) second);
                    }
                    if (second instanceof RememberObserverHolder) {
                        owner.forgetting((RememberObserverHolder) second);
                    }
                    if (second instanceof RecomposeScopeImpl) {
                        ((RecomposeScopeImpl) second).release();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Recomposer recomposer = (Recomposer) this.target;
                    Set changed = (Set) first;
                    Snapshot snapshot = (Snapshot) second;
                    // The state check and the queuing both run under the recomposer's state lock,
                    // so they see one consistent state.
                    synchronized (LibraryInternals.get(recomposer, "stateLock")) {
                        // Changes that arrive while the state compares below Idle are dropped, and
                        // the state is not derived, so result stays null.
                        if (((Recomposer.State) recomposer.getCurrentState().getValue()).compareTo(Recomposer.State.Idle) >= 0) {
                            MutableScatterSet pending = (MutableScatterSet) LibraryInternals.get(recomposer, "snapshotInvalidations");
                            // The ScatterSetWrapper is unwrapped so its backing scatter set can be
                            // scanned directly rather than through an iterator.
                            if (changed instanceof ScatterSetWrapper) {
                                ScatterSet scatterSet = ((ScatterSetWrapper) changed).getSet$runtime();
                                Object[] elements = scatterSet.elements;
                                long[] metadata = scatterSet.metadata;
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
                                                    // A state object is queued only when it was read
                                                    // in composition (reader kind 1); every other
                                                    // object is queued unconditionally.
                                                    if (!(element instanceof StateObjectImpl) || (Boolean) LibraryInternals.call(element, "isReadIn", 1)) {
                                                        pending.add(element);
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
                                    if (element instanceof StateObjectImpl && !(Boolean) LibraryInternals.call(element, "isReadIn", 1)) {
                                        continue;
                                    }
                                    pending.add(element);
                                }
                            }
                            // The state is derived once per notification, after all elements are
                            // queued; a non-null result is a continuation to resume.
                            result = LibraryInternals.call(recomposer, "deriveStateLocked");
                        }
                    }
                    // The continuation is resumed after the synchronized block ends, so the
                    // resumed code never runs while the state lock is held.
                    if (result != null) {
                        Unit unit = Unit.INSTANCE;
                        ((CancellableContinuation) result).resumeWith(unit);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Channel flow = (Channel) this.target;
                    Set changed = (Set) first;
                    Snapshot snapshot = (Snapshot) second;
                    if (changed instanceof ScatterSetWrapper) {
                        ScatterSet scatterSet = ((ScatterSetWrapper) changed).getSet$runtime();
                        Object[] elements = scatterSet.elements;
                        long[] metadata = scatterSet.metadata;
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
                                            // Unlike case 3, this asks for reader kind 4 (snapshot
                                            // flow) and stops at the first element that qualifies,
                                            // so the set is sent at most once per notification and
                                            // whole, not filtered.
                                            if (!(element instanceof StateObjectImpl) || (Boolean) LibraryInternals.call(element, "isReadIn", 4)) {
                                                LibraryInternals.call(flow, "trySend", changed);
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
                            // Skips state objects not read by a snapshot flow; the loop exits by
                            // break only at a qualifying element, and returns without emitting when
                            // there is none.
                            if (element instanceof StateObjectImpl && !(Boolean) LibraryInternals.call(element, "isReadIn", 4)) {
                                continue;
                            }
                            break;
                        }
                        return Unit.INSTANCE;
                    }
                    LibraryInternals.call(flow, "trySend", changed);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AdType adType = AdType.NONE;
                    MainActivity mainActivity = (MainActivity) this.target;
                    MainState adState = (MainState) first;
                    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) second;
                    Class activityClass = MainActivity.fragmentClass;
                    // Ad removal gives NONE. Otherwise, a hidden banner or landscape without search
                    // mode gives BADGE, the same in search mode keeps NONE, and else BANNER.
                    if (!adState.isAdRemoved) {
                        if (adState.isBannerHiddenOrLandscape) {
                            if (!adState.isSearchMode) {
                                adType = AdType.BADGE;
                            }
                        } else {
                            adType = AdType.BANNER;
                        }
                    }
                    // Ordinals 0 and 1 set the menu visibility to View.VISIBLE (0) and ordinal 2 sets
                    // View.GONE (8); any other ordinal keeps the previous value, still applied below.
                    int ordinal = adType.ordinal();
                    if (ordinal != 0 && ordinal != 1) {
                        if (ordinal == 2) {
                            mainActivity.calnoTixMenuVisibility = 8;
                        }
                    } else {
                        mainActivity.calnoTixMenuVisibility = 0;
                    }
                    mainActivity.calnoTixButton.setVisibility(mainActivity.calnoTixMenuVisibility);
                    // A visible exit dialog asks the premium check, whose answer goes to the exit dialog
                    // logic bound to the holder; otherwise only a dialog that already exists is
                    // hidden, and a null one is left alone.
                    boolean showDialog = adState.isExitDialogVisible;
                    popup.DialogManager dialogHolder = mainActivity.dialogManager;
                    if (showDialog) {
                        dialogHolder.getClass();
                        ConsentRequester.request(mainActivity, new DispatchFunction(dialogHolder, 17));
                    } else {
                        Dialog dialog = dialogHolder.dialog;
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
                    // pending in settingsFragment.privacyConsent and does nothing while that is null.
                    Boolean value = (Boolean) first;
                    kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) second;
                    Boolean pending = settingsFragment.privacyConsent;
                    if (pending != null) {
                        settingsFragment.updatePromotedBanner(pending);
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
                    int index = StringsKt.indexOfAny(charSequence, chars, startIndex, false);
                    if (index >= 0) {
                        Integer position = index;
                        Integer length = 1;
                        result = new Pair(position, length);
                    }
                    return result;
                }
            case 8:
                {
                    List list = (List) this.target;
                    CharSequence charSequence = (CharSequence) first;
                    int startIndex = (Integer) second;
                    charSequence.getClass();
                    Pair match;
                    found: {
                        if (list.size() == 1) {
                            String single = (String) CollectionsKt.single(list);
                            int index = StringsKt.indexOf(charSequence, single, startIndex, false);
                            if (index >= 0) {
                                Integer position = index;
                                match = new Pair(position, single);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start is clamped to 0. Positions then advance by the
                            // range's step until its bound b, and at each position the strings are
                            // tried in list order.
                            IntProgression indices = new IntRange(startIndex = startIndex < 0 ? 0 : startIndex, charSequence.length());
                            int step = indices.getStep();
                            int last = indices.getLast();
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
                                            match = new Pair(position, matched);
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
                                    } while (!StringsKt.regionMatchesImpl(text, 0, charSequence, startIndex, text.length(), false));
                                    String matched = (String) candidate;
                                    if (matched != null) {
                                        Integer position = startIndex;
                                        match = new Pair(position, matched);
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
                        Object position = match.getFirst();
                        Integer length = ((String) match.getSecond()).length();
                        result = new Pair(position, length);
                    }
                    return result;
                }
            case 9:
                {
                    SnapshotStateObserver observer = (SnapshotStateObserver) this.target;
                    Set changed = (Set) first;
                    Snapshot snapshot = (Snapshot) second;
                    // pendingChanges holds null, a Set or a List of notifications not yet
                    // processed, and this loop adds the new set to it without a lock.
                    AtomicReference pendingChanges = (AtomicReference) LibraryInternals.get(observer, "pendingChanges");
                    while (true) {
                        Object current = pendingChanges.get();
                        Collection collection;
                        if (current == null) {
                            // A null value takes changed as it is. A stored Set is combined with
                            // changed into a list of both, and a stored List is extended with
                            // changed; any other value reports an error and throws.
                            collection = (Collection) changed;
                        } else if (current instanceof Set) {
                            collection = CollectionsKt.listOf(new Set[]{(Set) current, changed});
                        } else {
                            if (!(current instanceof List)) {
                                androidx.compose.runtime.ComposerKt.composeRuntimeError("Unexpected notification");
                                throw new kotlin.KotlinNothingValueException();
                            }
                            Collection previous = (Collection) current;
                            collection = CollectionsKt.plus(previous, CollectionsKt.listOf(changed));
                        }
                        do {
                            // After a successful swap, the change executor gets a task for this
                            // observer if draining the changes found any. A failed swap is retried while d still holds
                            // current; once d has moved on, the outer loop rebuilds the collection
                            // from the newer value.
                            if (pendingChanges.compareAndSet(current, collection)) {
                                if ((Boolean) LibraryInternals.call(observer, "drainChanges")) {
                                    ((kotlin.jvm.functions.Function1) LibraryInternals.get(observer, "onChangedExecutor")).invoke(new MultiTaskFunction0((Object) observer, 24));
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
                    SafeCollector collector = (SafeCollector) this.target;
                    int count = (Integer) first;
                    kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) second;
                    kotlin.coroutines.CoroutineContext.Key key = element.getKey();
                    kotlin.coroutines.CoroutineContext.Element collectElement = collector.collectContext.get(key);
                    // For the job key, the emitting job is followed upward through scope coroutines
                    // until it reaches the expected parent or a job that is not a scope coroutine.
                    if (key == Job.Key) {
                        Job parent = (Job) collectElement;
                        Job job = (Job) element;
                        // climb out of scope coroutines to the nearest real job
                        while (job != null) {
                            if (job == parent || !(job instanceof ScopeCoroutine)) {
                                result = job;
                                break;
                            }
                            ScopeCoroutine scopeJob = (ScopeCoroutine) job;
                            // A scope coroutine without a parent ends the walk with null, which
                            // passes only when parent is also null.
                            Job handle = scopeJob.getParent();
                            if (handle != null) {
                                job = handle;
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
                    // Reached by kind 11 from the AbstractComposeView constructor; it passes the composer and
                    // the value from updateChangedFlags(1) to holder.Content, while the second argument is only
                    // null-checked.
                    androidx.compose.ui.platform.AbstractComposeView holder = (androidx.compose.ui.platform.AbstractComposeView) this.target;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                    ((Integer) second).getClass();
                    holder.Content(composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
