/*
 * Holds up to two captured objects and, on invoke, runs one of several unrelated one-argument
 * bodies chosen by the constructor index. Each case casts b, c and the argument to the types it
 * expects, so the index and the captured objects must match or invoke fails with
 * ClassCastException. Cases 3 and the default return a computed value. Every other case does its
 * work for the side effect and returns kotlin.Unit.INSTANCE.
 */
package androidx.compose.runtime;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.widget.Toast;

import app.dialogs.DuplicateFileDialogFragment;
import app.explorer.home.ExplorerFragment;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileOpenItem;

import java.util.concurrent.CancellationException;

import android.os.Handler;

import androidx.collection.MutableScatterSet;
import androidx.lifecycle.MediatorLiveData;

import app.ads.rewards.LibraryInternals;

import kotlin.ExceptionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;

// One-argument callbacks; the index in a selects which one runs.
public final class o1 implements Function1 {
    public final int a;
    public final Object b;
    public final Object c;

    public o1(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                ControlledComposition target = (ControlledComposition) this.b;
                MutableScatterSet values = (MutableScatterSet) this.c;
                // The value goes to the target first; the optional second receiver gets the same
                // value only when one was captured.
                target.recordWriteOf(obj);
                if (values != null) {
                    values.add(obj);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Recomposer recomposer = (Recomposer) this.b;
                Throwable cause = (Throwable) this.c;
                Throwable error = (Throwable) obj;
                // The whole update runs while holding the recomposer's stateLock, so the stored cause and the
                // ShutDown state are set inside one locked section.
                synchronized (LibraryInternals.get(recomposer, "stateLock")) {
                    if (cause != null) {
                        if (error != null) {
                            // A cancellation error is dropped, so only a non-cancellation error is
                            // added to cause as suppressed. With no cause, the stored value is
                            // null whatever the error was.
                            if (error instanceof CancellationException) {
                                error = null;
                            }
                            if (error != null) {
                                ExceptionsKt.addSuppressed(cause, error);
                            }
                        }
                    } else {
                        cause = null;
                    }
                    // closeCause receives the resulting cause before the state flow is given
                    // State.ShutDown.
                    LibraryInternals.set(recomposer, "closeCause", cause);
                    MutableStateFlow stateFlow = (MutableStateFlow) LibraryInternals.get(recomposer, "_state");
                    Recomposer.State recomposerState = Recomposer.State.ShutDown;
                    stateFlow.setValue(recomposerState);
                }
                return kotlin.Unit.INSTANCE;
            // Passes obj through the captured function and sets that result on the captured
            // MediatorLiveData.
            case 2:
                ((MediatorLiveData) this.b).setValue(((Function1) this.c).invoke(obj));
                return kotlin.Unit.INSTANCE;
            case 3:
                // MelberaLoginManager's completion hook: the finished fetch is forgotten only if it is still the current one
                ((java.util.concurrent.atomic.AtomicReference) LibraryInternals.get((MelberaLoginManager) this.b, "loginStateDeferredRef")).compareAndSet((kotlinx.coroutines.Deferred) this.c, null);
                return kotlin.Unit.INSTANCE;
            case 4:
                KSerializer kSerializer = (KSerializer) this.b;
                KSerializer kSerializer2 = (KSerializer) this.c;
                ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) obj;
                // Declares two elements named key and value, in that order, using the descriptors
                // of the first and second captured serializers.
                builder.element("key", kSerializer.getDescriptor(), CollectionsKt.emptyList(), false);
                builder.element("value", kSerializer2.getDescriptor(), CollectionsKt.emptyList(), false);
                return kotlin.Unit.INSTANCE;
            case 5:
                Object handlerContext = this.b;
                Runnable block = (Runnable) this.c;
                Throwable it = (Throwable) obj;
                // The throwable is ignored; whatever the reason, the captured block is removed
                // from the handler's pending callbacks.
                ((Handler) LibraryInternals.get(handlerContext, "handler")).removeCallbacks(block);
                return kotlin.Unit.INSTANCE;
            case 6:
                ExplorerFragment fragment = (ExplorerFragment) this.b;
                FileOpenItem.FileInArchive fileOpenItem = (FileOpenItem.FileInArchive) this.c;
                fileopen.OpenResult openResult = (fileopen.OpenResult) obj;
                int i = ExplorerFragment.ZERO;
                Activity activity = fragment.getActivity();
                // A result that arrives after the fragment has lost its activity, been detached or
                // dropped its view is ignored entirely, progress bar included.
                if (activity != null && fragment.isAdded() && fragment.getView() != null) {
                    // 8 is View.GONE; the progress bar is hidden for every result that passes the
                    // guard above.
                    fragment.progressBar.setVisibility(8);
                    if (openResult instanceof fileopen.Resolved) {
                        fragment.launchFile(((fileopen.Resolved) openResult).file, fileOpenItem.openType);
                    } else if (openResult instanceof fileopen.Duplicate) {
                        String duplicatedPath = ((fileopen.Duplicate) openResult).duplicatedPath;
                        FragmentTransaction beginTransaction = fragment.getFragmentManager().beginTransaction();
                        // Any dialog already under this tag is removed in the same transaction, so
                        // at most one duplicate dialog is shown.
                        Fragment findFragmentByTag = fragment.getFragmentManager().findFragmentByTag("file_duplicate_to_open_dialog");
                        if (findFragmentByTag != null) {
                            beginTransaction.remove(findFragmentByTag);
                        }
                        int defaultValue = DuplicateFileDialogFragment.defaultValue;
                        DuplicateFileDialogFragment duplicateFileDialogFragment = new DuplicateFileDialogFragment(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("duplicatedPath", duplicatedPath);
                        bundle.putParcelable("fileOpenItem", fileOpenItem);
                        duplicateFileDialogFragment.setArguments(bundle);
                        // The dialog can reach this fragment both as its target fragment and
                        // through its listener field.
                        duplicateFileDialogFragment.setTargetFragment(fragment, 0);
                        duplicateFileDialogFragment.listener = fragment;
                        // Committing with state loss allowed and then executing pending
                        // transactions shows the dialog at once, even after state was saved.
                        beginTransaction.add(duplicateFileDialogFragment, "file_duplicate_to_open_dialog").commitAllowingStateLoss();
                        fragment.getFragmentManager().executePendingTransactions();
                    } else if (openResult instanceof fileopen.Failed) {
                        // An unavailable result shows a generic error toast; result types other
                        // than these three only hide the progress bar.
                        Toast.makeText(activity, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                }
                return kotlin.Unit.INSTANCE;
            default:
                z.m_2 owner = (z.m_2) this.b;
                z.j_2 interaction = (z.j_2) this.c;
                DisposableEffectScope scope = (DisposableEffectScope) obj;
                // Hands the interaction to owner.a, sets owner.b to true, and returns an n1.d0_2
                // built from the same owner and interaction.
                owner.a.i(interaction);
                ((MutableState) owner.b).setValue(Boolean.TRUE);
                return new n1.d0_2(2, owner, interaction);
        }
    }
}
