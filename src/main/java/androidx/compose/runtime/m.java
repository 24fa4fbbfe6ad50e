/*
 * Implements Function1 for many unrelated one-argument callbacks. The constructor stores a
 * selector and two captured values, and invoke switches on the selector and casts the captured
 * values and the argument to the types the chosen branch expects. The branch then either acts
 * directly or delegates. Selectors 0 to 17 have their own branches, and any other value runs the
 * file-open handler for an explorer fragment. Branches that act directly return Unit, and
 * delegating branches return whatever the callee returns. A wrong pairing of selector and captured
 * types surfaces only as a ClassCastException at invoke time.
 */
package androidx.compose.runtime;

import app.lambda.Transform1;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.collection.MutableScatterSet;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.lifecycle.MediatorLiveData;

import base.CoroutineSupport;
import base.Unit;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.ui.custom.CustomFindAccountResultView;
import com.dorvira.example.data.FileOpenItem;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Ca;
import com.inmobi.media.Nf;
import com.inmobi.media.Pc;
import com.inmobi.media.pi;
import com.inmobi.media.xk;
import com.moloco.sdk.common_adapter_internal.ScreenData;
import com.moloco.sdk.internal.publisher.H;
import com.moloco.sdk.internal.publisher.J;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.O;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.O$b;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.z_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.w_2;

import descriptors.SerializerBuilder;

import dispatch.RunnableTask;

import flowops.StateFlowHolder;

import functions.BiFunction;
import functions.Function1;
import functions.NoArgAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import job.state.CoroutineScopeRef;

import kotlinx.serialization.KSerializer;

/**
 * Several single-argument lambda bodies merged into one class; {@code a} selects the body to run.
 */
public final class m implements Function1 {

    /**
     * Branch selector; values outside 0 to 17 fall through to the default branch.
     */
    public final int a;
    public final Object b_4;
    public final Object c;


    public m(final int n, final Object firstArg, final Object secondArg) {
        this.a = n;
        this.b_4 = firstArg;
        this.c = secondArg;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.a) {
            default: {
                // Expects b_4 to be the fragment, c the archived file item and the argument an
                // open result.
                final app.explorer2.ExplorerFragment explorerFragment = (app.explorer2.ExplorerFragment) this.b_4;
                final FileOpenItem.FileInArchive fileInArchive = (FileOpenItem.FileInArchive) this.c;
                final fileopen.OpenResult openResult = (fileopen.OpenResult) o;
                final int zeroValue = app.explorer2.ExplorerFragment.ZERO_VALUE;
                final Activity activity = explorerFragment.getActivity();
                // All three checks must pass before the progress bar or fragment manager is
                // touched; if the fragment is detached or its view gone, the result is dropped
                // silently.
                if (activity != null) {
                    if (explorerFragment.isAdded()) {
                        if (explorerFragment.getView() != null) {
                            // 8 is View.GONE, hiding the progress bar for every result type,
                            // including ones matching none of the three branches below.
                            explorerFragment.progressBar.setVisibility(8);
                            if (openResult instanceof fileopen.OpenResultSuccess) {
                                explorerFragment.openFileByType(((fileopen.OpenResultSuccess) openResult).value, fileInArchive.openType);
                            } else {
                                if (openResult instanceof fileopen.OpenResultDuplicate) {
                                    final String duplicatedPath = ((fileopen.OpenResultDuplicate) openResult).duplicatedPath;
                                    final FragmentTransaction beginTransaction = explorerFragment.getFragmentManager().beginTransaction();
                                    final String tag = "file_duplicate_to_open_dialog";
                                    // Any dialog left under the same tag is removed in the same
                                    // transaction, so repeated results do not stack duplicate-file
                                    // dialogs under this tag.
                                    final Fragment fragmentByTag = explorerFragment.getFragmentManager().findFragmentByTag(tag);
                                    if (fragmentByTag != null) {
                                        beginTransaction.remove(fragmentByTag);
                                    }
                                    final int defaultCode = app.dialog2.DuplicateFileDialog.defaultCode;
                                    final app.dialog2.DuplicateFileDialog duplicateFileDialog = new app.dialog2.DuplicateFileDialog(0);
                                    final Bundle arguments = new Bundle();
                                    arguments.putString("duplicatedPath", duplicatedPath);
                                    // The archive item travels in the arguments bundle as a
                                    // Parcelable, so the dialog can read it back after recreation;
                                    // the fragment is set both as target and as direct listener.
                                    arguments.putParcelable("fileOpenItem", fileInArchive);
                                    duplicateFileDialog.setArguments(arguments);
                                    duplicateFileDialog.setTargetFragment(explorerFragment, 0);
                                    duplicateFileDialog.listener = explorerFragment;
                                    // commitAllowingStateLoss avoids an IllegalStateException if
                                    // state was already saved, at the cost of possibly losing this
                                    // dialog; executePendingTransactions then applies it
                                    // immediately.
                                    beginTransaction.add(duplicateFileDialog, tag).commitAllowingStateLoss();
                                    explorerFragment.getFragmentManager().executePendingTransactions();
                                }
                                else if (openResult instanceof fileopen.OpenResultError) {
                                    Toast.makeText(activity, com.dorvira.tortedor.R.string.error_unknown, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                final handlers.HandlerHolder handlerHolder = (handlers.HandlerHolder)this.b_4;
                final RunnableTask runnableTask = (RunnableTask)this.c;
                final Throwable t = (Throwable)o;
                // The thrown value is ignored, so the runnable is unscheduled whether it arrives
                // null or not.
                handlerHolder.handler.removeCallbacks(runnableTask);
                return Unit.INSTANCE;
            }
            case 16: {
                final String s = (String)this.b_4;
                final ArrayList list = (ArrayList)this.c;
                final View view = (View)o;
                // These getClass calls act as null checks: a missing view throws
                // NullPointerException here rather than later.
                view.getClass();
                final View viewById = view.findViewById(com.dorvira.tortedor.R.id.al_layout_stub);
                viewById.getClass();
                final View viewById2 = viewById.findViewById(com.dorvira.tortedor.R.id.alFindAccountResultView);
                viewById2.getClass();
                ((CustomFindAccountResultView)viewById2).bindAccounts(s, list);
                return Unit.INSTANCE;
            }
            case 15: {
                // Branches 15 to 12 and 10 to 3 only cast and delegate, returning the callee's
                // result; the captured pair and the argument types differ per branch.
                return Pc.a((Pc)this.b_4, (xk)this.c, (InMobiNative)o);
            }
            case 14: {
                return Pc.a((Pc)this.b_4, (InMobiAdRequestStatus)this.c, (InMobiNative)o);
            }
            case 13: {
                return Pc.a((Pc)this.b_4, (AdMetaInfo)this.c, (InMobiNative)o);
            }
            case 12: {
                return Ca.a((Ca)this.b_4, (Nf)this.c, (pi)o);
            }
            case 11: {
                // Element order follows call order, so key is added before value.
                final KSerializer keySerializer = (KSerializer)this.b_4;
                final KSerializer valueSerializer = (KSerializer)this.c;
                final SerializerBuilder builder = (SerializerBuilder)o;
                SerializerBuilder.addElement(builder, "key", keySerializer.getDescriptor());
                SerializerBuilder.addElement(builder, "value", valueSerializer.getDescriptor());
                return Unit.INSTANCE;
            }
            case 10: {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e_2)this.b_4, (ScreenData)this.c, (List)o);
            }
            case 9: {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.c_2.a((BiFunction)this.b_4, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a_2)this.c, (Context)o);
            }
            case 8: {
                return z_2.a((Function1)this.b_4, (MutableState)this.c, (com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2)o);
            }
            case 7: {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers.a_2.a((com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2)this.b_4, (Function1)this.c, (LayoutCoordinates)o);
            }
            case 6: {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.m.a((NoArgAction)this.b_4, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l)this.c, (String)o);
            }
            case 5: {
                return O$b.a((O)this.b_4, (w_2)this.c, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b_2)o);
            }
            case 4: {
                // Unboxing throws NullPointerException if the argument is null.
                return H.a((J)this.b_4, (H)this.c, ((Boolean)o).booleanValue());
            }
            case 3: {
                return MelberaLoginManager.clearLoginStateDeferred((MelberaLoginManager)this.b_4, (CoroutineScopeRef)this.c, (Throwable)o);
            }
            case 2: {
                ((MediatorLiveData)this.b_4).setValue(((Transform1)this.c).invoke(o));
                return Unit.INSTANCE;
            }
            case 1: {
                final Recomposer recomposer = (Recomposer)this.b_4;
                // t2 is the cause stored at construction, t3 the one passed now; either may be
                // null.
                Throwable t2 = (Throwable)this.c;
                Throwable t3 = (Throwable)o;
                // Holding recomposer.b makes the cause record and the ShutDown transition one step
                // for other code synchronized on the same object.
                synchronized (recomposer.b) {
                    // The stored cause wins. If t2 is an IllegalStateException and t3 an
                    // IOException, t2 is recorded with t3 suppressed. If t3 is a
                    // CancellationException, t2 is recorded alone, and if t2 is null, null is
                    // recorded whatever t3 is.
                    if (t2 != null) {
                        if (t3 != null) {
                            // A cancellation is not recorded as a suppressed cause.
                            if (t3 instanceof CancellationException) {
                                t3 = null;
                            }
                            if (t3 != null) {
                                CoroutineSupport.addSuppressed(t2, t3);
                            }
                        }
                    } else {
                        t2 = null;
                    }
                    recomposer.d = t2;
                    final StateFlowHolder stateHolder = recomposer.u;
                    stateHolder.updateState(null, Recomposer.State.ShutDown);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final ControlledComposition controlledComposition = (ControlledComposition)this.b_4;
                final MutableScatterSet set = (MutableScatterSet)this.c;
                final StateFlowHolder y = Recomposer.y;
                // The argument goes to the composition first, then is recorded in the set when one
                // was supplied; a null set skips recording.
                controlledComposition.r(o);
                if (set != null) {
                    set.d(o);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
