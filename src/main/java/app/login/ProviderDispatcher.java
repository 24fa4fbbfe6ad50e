/*
 * One class serves many callback interfaces, and the final kind field decides what the
 * kind-dependent members return. x() builds an empty collection, and getValue() returns one value
 * read from an external provider, with each kind mapped to one getter. The static fields are
 * preset instances for kinds 10 to 28. The static method and the remaining overrides ignore kind:
 * resolveStep picks the next LoginStep from sort mode, variance and adapter contents. then turns a
 * Void result into a true Task, a(...) builds a list summary, and the OAuth callbacks log
 * failures.
 */
package app.login;

import android.text.TextUtils;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import navigation.BrowseFragment;
import navigation.LoginStep;
import navigation.ProviderStep;
import navigation.StepFactory;

import com.dorvira.tortedor.R;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.internal.ads.ao;
import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.internal.measurement.zzpi;
import com.google.android.gms.internal.measurement.zzpj;
import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.internal.stats.zze;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback;

import assertions.AppAssertions;
import app.descriptor.scope.TypeParameterDescriptor;
import app.events.ValueSupplier;
import holders.ContextHolder;
import mapping.SortIndexMapper;
import sorting.SortOption;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ProviderDispatcher implements SuccessContinuation, androidx.preference.m_2, com.google.gson.internal.l, InitializationStatus, NidOAuthInitializingCallback, zze, ValueSupplier {

    /**
     * Static and mutable; nothing in this class assigns it.
     */
    public static ProviderDispatcher instance;

    /**
     * Selects the branch in x() and getValue(); no other member reads it.
     */
    public final int kind;

    public ProviderDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object x() {
        // Kind 5 gets an insertion-ordered LinkedHashSet; every other kind, including all the
        // preset instances below, gets a new empty ConcurrentHashMap. Each call returns a fresh
        // instance.
        switch (kind) {
            case 5:
                return new LinkedHashSet();
            default:
                return new ConcurrentHashMap();
        }
    }

    public static LoginStep resolveStep(TypeParameterDescriptor typeParameterDescriptor, SortOption sortOption, ao adLoaderCallback, BrowseFragment browseFragment) {
        // Null checks on sortOption and adLoaderCallback: getClass throws NullPointerException
        // before any work if either is null.
        sortOption.getClass();
        adLoaderCallback.getClass();
        // A disabled option is replaced by a copy from SortOption.copy, and that copy is what
        // StepFactory.create receives further down.
        if (!sortOption.enabled) {
            sortOption = SortOption.copy(sortOption, 1, false, null, null, 61);
        }
        int modeIndex = SortIndexMapper.ordinalOf(sortOption.type);
        // Mode indexes 0 and 1 share the variance path, and 2 goes straight to step kind 1 for the
        // fragment. Any other index reports an unmatched branch and returns null, so callers must
        // cope with a null step.
        if (modeIndex != 0 && modeIndex != 1) {
            if (modeIndex != 2) {
                AppAssertions.noWhenBranchMatched();
                return null;
            }
            return new ProviderStep(1, browseFragment);
        } else {
            // Only variance 2 skips the item check.
            boolean needsItemCheck = false;
            // Variance values outside 1 to 3 throw a NullPointerException via throw null.
            switch (typeParameterDescriptor.getVariance()) {
                case 1:
                    needsItemCheck = true;
                    break;
                case 2:
                    break;
                case 3:
                    needsItemCheck = true;
                    break;
                default:
                    throw null;
            }
            if (!needsItemCheck) {
                // Variance 2: the step targets the descriptor's current context instead of the
                // fragment.
                return new ProviderStep(1, ContextHolder.of(typeParameterDescriptor).current());
            }
            Collection items = browseFragment.getAdapter().getItems();
            items.getClass();
            // Example: mode index 1, variance 3 and an adapter with two items give ProviderStep(3,
            // browseFragment); the same with no items falls through to StepFactory.create.
            if (!items.isEmpty()) {
                return new ProviderStep(3, browseFragment);
            }
            return StepFactory.create(typeParameterDescriptor, sortOption);
        }
    }

    @Override
    public Task then(Object obj) {
        // The Void input is only cast, so any non-null, non-Void argument throws
        // ClassCastException. The returned Task is always already completed with TRUE.
        Void unused = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Preset instances, one per getValue branch; kinds 10 to 27 each have their own case, and 28
     * lands in the default case.
     */
    public static final ProviderDispatcher flagProvider = new ProviderDispatcher(10);

    public static final ProviderDispatcher listProvider = new ProviderDispatcher(11);

    public static final ProviderDispatcher textProvider = new ProviderDispatcher(12);

    public static final ProviderDispatcher countProvider = new ProviderDispatcher(13);

    public static final ProviderDispatcher setProvider = new ProviderDispatcher(14);

    public static final ProviderDispatcher valueProvider = new ProviderDispatcher(15);

    public static final ProviderDispatcher itemProvider = new ProviderDispatcher(16);

    public static final ProviderDispatcher sizeProvider = new ProviderDispatcher(17);

    public static final ProviderDispatcher nameProvider = new ProviderDispatcher(18);

    public static final ProviderDispatcher keyProvider = new ProviderDispatcher(19);

    public static final ProviderDispatcher mapProvider = new ProviderDispatcher(20);

    public static final ProviderDispatcher pathProvider = new ProviderDispatcher(21);

    public static final ProviderDispatcher labelProvider = new ProviderDispatcher(22);

    public static final ProviderDispatcher stampProvider = new ProviderDispatcher(23);

    public static final ProviderDispatcher urlProvider = new ProviderDispatcher(24);

    public static final ProviderDispatcher tokenProvider = new ProviderDispatcher(25);

    public static final ProviderDispatcher idProvider = new ProviderDispatcher(26);

    public static final ProviderDispatcher tagProvider = new ProviderDispatcher(27);

    public static final ProviderDispatcher modeProvider = new ProviderDispatcher(28);

    @Override
    public Object getValue() {
        // Every case but 10 reads zzfy.a before the flag lookup.
        switch (kind) {
            case 10:
                // Kind 10 is the only branch that wraps its result in a Boolean; the others return
                // the getter's value directly.
                return new Boolean(((zzpj) (zzpi.b.a.a)).zzb());
            case 11: {
                List list = zzfy.a;
                return zzpc.b.get().zzb();
            }
            case 12: {
                List list = zzfy.a;
                return zzpc.b.get().L();
            }
            case 13: {
                List list = zzfy.a;
                // Kinds 13, 22 and 25 cast the getter result to int, so getValue hands back an
                // Integer for them.
                return (int) zzpc.b.get().J();
            }
            case 14: {
                List list = zzfy.a;
                return zzpc.b.get().S();
            }
            case 15: {
                List list = zzfy.a;
                return zzpc.b.get().V1();
            }
            case 16: {
                List list = zzfy.a;
                return zzpc.b.get().m();
            }
            case 17: {
                List list = zzfy.a;
                return zzpc.b.get().k();
            }
            case 18: {
                List list = zzfy.a;
                return zzpc.b.get().z1();
            }
            case 19: {
                List list = zzfy.a;
                return zzpc.b.get().T1();
            }
            case 20: {
                List list = zzfy.a;
                return zzpc.b.get().c();
            }
            case 21: {
                List list = zzfy.a;
                return zzpc.b.get().y();
            }
            case 22: {
                List list = zzfy.a;
                return (int) zzpc.b.get().L1();
            }
            case 23: {
                List list = zzfy.a;
                // Kinds 23 and 24 read from zzqm.b; all other kinds after 10 read from zzpc.b.
                return zzqm.b.get().K();
            }
            case 24: {
                List list = zzfy.a;
                return zzqm.b.get().zzb();
            }
            case 25: {
                List list = zzfy.a;
                return (int) zzpc.b.get().M1();
            }
            case 26: {
                List list = zzfy.a;
                return zzpc.b.get().I();
            }
            case 27: {
                List list = zzfy.a;
                return zzpc.b.get().e();
            }
            default: {
                // Reached by kind 28 and by any kind outside 10 to 27, such as 5.
                List list = zzfy.a;
                return zzpc.b.get().j();
            }
        }
    }

    @Override
    public CharSequence a(Preference preference) {
        // Throws ClassCastException if given any Preference that is not a ListPreference.
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.T;
        int entryIndex = listPreference.z(listPreference.V);
        CharSequence charSequence = null;
        // Falls back to the not_set string when the index is negative, the entry array is null, or
        // the entry there is empty. For example, index -1 returns not_set without touching the
        // array.
        if (TextUtils.isEmpty(entryIndex >= 0 && entries != null ? entries[entryIndex] : null)) {
            return listPreference.a.getString(R.string.not_set);
        }
        // The index is looked up again with the same arguments, and the entry at it is returned as
        // is.
        int selectedIndex = listPreference.z(listPreference.V);
        if (selectedIndex >= 0 && entries != null) {
            charSequence = entries[selectedIndex];
        }
        return charSequence;
    }

    @Override
    public void onFailure(Exception exc) {
        // Throws NullPointerException on a null exception before logging. Otherwise the failure is
        // only logged at error level under the tag shown and is not rethrown.
        exc.getClass();
        Log.e("ESTSolsaVia", "Failed to initialize Naver OAuth", exc);
    }

    @Override
    public void onSuccess() {
    }
}
