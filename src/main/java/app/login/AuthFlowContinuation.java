/*
 * Packs fourteen suspend blocks into one coroutine lambda class, chosen by kind (0 to 13). The
 * blocks resume login continuations from KakaoSdkError or OAuthToken results, route ad events to
 * listeners and stored ad states, and apply main-screen events to a view-model state flow. Others
 * react to app foreground and background, build a file listing, relay Nid OAuth and profile
 * results to callbacks, run a blocking action tied to the caller's Job, and copy TokenData into an
 * AuthToken. The coroutine runtime calls invoke, which calls create to copy kind and the captured
 * values into a fresh instance. invokeSuspend on that instance then runs the block for its kind.
 */
package app.login;


import ad.data.AdClicked;
import ad.data.AdCollapsed;
import ad.data.AdDisplayFailed;
import ad.data.AdDisplayed;
import ad.data.AdExpanded;
import ad.data.AdExpired;
import ad.data.AdHidden;
import ad.data.AdLoadFailed;
import ad.data.AdLoadStart;
import ad.data.AdLoaded;
import ad.data.AdRevenuePaid;
import ad.data.UserRewarded;
import app.ads.MrecExitDialog;
import ad.result.AdState;
import com.google.android.gms.internal.ads.vg_2;
import app.tortedor.ui.ProxyCallback;
import app.auth.AuthToken;
import app.auth.TokenBuilder;
import app.auth3.TokenData;
import app.explorer.home.ExplorerHomeFragment;
import app.login.state.AdEvent;
import app.login.state.BannerHiddenChanged;
import app.login.state.ExitDialogChanged;
import app.login.state.LandscapeModeChanged;
import app.login.state.LoginViewModel;
import app.login.state.MainEvent;
import app.login.state.MainState;
import app.login.state.SearchModeChanged;
import log.Logger;
import app.util3.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import com.dorvira.altoolslogin.domain.entity.SocialToken;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import com.dorvira.splunk.internal.core.SessionTracker;
import com.dorvira.splunk.internal.domain.entity.AppLifecycleState;
import com.google.protobuf.MessageLite;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.KakaoSdkError;
import com.navercorp.nid.oauth.domain.vo.DisconnectResult;
import com.navercorp.nid.oauth.domain.vo.Token;
import com.navercorp.nid.oauth.util.NidOAuthCallback;
import com.navercorp.nid.profile.domain.vo.NidProfile;
import com.navercorp.nid.profile.domain.vo.NidProfileMap;
import com.navercorp.nid.profile.util.NidProfileCallback;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import archive.entries.CompressedFileEntry;
import archive.entries.DirectoryEntry;
import archive.entries.NormalFileEntry;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import job.state.CancellableJob;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import listing.ListingRequest;
import listing.ListingSource;

import kotlin.NoWhenBranchMatchedException;

import loginerror.LoginCancelledException;

import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import debug.DebugSettings;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthFlowContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // selects which suspend block this instance runs
    public final int kind;
    /**
     * Holds the per-kind input. It is not final because kinds 4, 12 and 13 are built with the
     * two-argument constructor and get the lambda's first argument assigned here afterwards.
     */
    public Object subject;
    /**
     * Value captured when the lambda was built, such as a callback, view model, tracker or token
     * data; its type depends on kind.
     */
    public final Object captured;

    /**
     * Used by kinds whose block needs two captured values; the subject is fixed at construction.
     */
    public AuthFlowContinuation(Object subject, Object captured, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.subject = subject;
        this.captured = captured;
    }

    /**
     * Used by kinds 4, 12 and 13, whose subject is only known when the lambda is invoked, so
     * subject stays null until the caller sets it.
     */
    public AuthFlowContinuation(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.captured = obj;
    }

    /**
     * Builds a fresh instance with the same kind and captured values so each invocation runs on
     * its own state. Only kinds 4, 12 and the default (13) keep obj, storing it as subject; the
     * other kinds ignore obj. The default branch always produces kind 13, so the kind numbers here
     * must stay in step with invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        Object obj2 = this.captured;
        Object obj3 = this.subject;
        switch (i) {
            case 0:
                return new AuthFlowContinuation((CancellableContinuation) obj3, (Throwable) obj2, continuation, 0);
            case 1:
                return new AuthFlowContinuation((CancellableContinuation) obj3, (OAuthToken) obj2, continuation, 1);
            case 2:
                return new AuthFlowContinuation((ad.data.AdEvent) obj3, (MrecExitDialog) obj2, continuation, 2);
            case 3:
                return new AuthFlowContinuation((MainEvent) obj3, (LoginViewModel) obj2, continuation, 3);
            case 4:
                AuthFlowContinuation authFlowContinuation = new AuthFlowContinuation((SessionTracker) obj2, continuation, 4);
                authFlowContinuation.subject = obj;
                return authFlowContinuation;
            case 5:
                return new AuthFlowContinuation((ad.data.AdEvent) obj3, (vg_2) obj2, continuation, 5);
            case 6:
                return new AuthFlowContinuation((ListingRequest) obj3, (ListingSource) obj2, continuation, 6);
            case 7:
                return new AuthFlowContinuation((Function1) obj3, (Throwable) obj2, continuation, 7);
            case 8:
                return new AuthFlowContinuation((NidOAuthCallback) obj3, (DisconnectResult) obj2, continuation, 8);
            case 9:
                return new AuthFlowContinuation((NidProfile) obj3, (NidProfileCallback) obj2, continuation, 9);
            case 10:
                return new AuthFlowContinuation((NidProfileMap) obj3, (NidProfileCallback) obj2, continuation, 10);
            case 11:
                return new AuthFlowContinuation((Token) obj3, (NidOAuthCallback) obj2, continuation, 11);
            case 12:
                AuthFlowContinuation authFlowContinuation2 = new AuthFlowContinuation((Function0) obj2, continuation, 12);
                authFlowContinuation2.subject = obj;
                return authFlowContinuation2;
            default:
                AuthFlowContinuation authFlowContinuation3 = new AuthFlowContinuation((TokenData) obj2, continuation, 13);
                authFlowContinuation3.subject = obj;
                return authFlowContinuation3;
        }
    }

    /**
     * Casts obj to the type each kind expects: a CoroutineScope for most kinds and an AuthToken
     * for the default. Kinds 6, 12 and 13 return the block's result. The others discard it and
     * return Unit. Kind 4 builds its instance directly instead of through create, but the result
     * is the same.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                // The lambda's first argument is the lifecycle state, which becomes the subject
                // read by the kind 4 block.
                AuthFlowContinuation authFlowContinuation = new AuthFlowContinuation((SessionTracker) this.captured, (Continuation) obj2, 4);
                authFlowContinuation.subject = (AppLifecycleState) obj;
                authFlowContinuation.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                return ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                return ((AuthFlowContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AuthFlowContinuation) create((AuthToken) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Each branch first calls throwOnFailure, which rethrows if obj carries a failure result, and
     * then runs the block for this kind. None of the blocks suspend, so each finishes in one call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Resumes the waiting caller with a failure, turning a KakaoSdkError into a
                // LoginCancelledException with the same message. A captured value of another
                // Throwable type fails the cast instead.
                ResultKt.throwOnFailure(obj);
                ((CancellableContinuation) this.subject).resumeWith(ResultKt.createFailure(new LoginCancelledException(((KakaoSdkError) ((Throwable) this.captured)).getMessage())));
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                // Passing a plain value to resumeWith resumes the caller successfully. The
                // SocialToken carries the access and refresh tokens, with null as its middle
                // argument.
                OAuthToken oAuthToken = (OAuthToken) this.captured;
                ((CancellableContinuation) this.subject).resumeWith(new SocialToken(oAuthToken.getAccessToken(), (String) null, oAuthToken.getRefreshToken()));
                return Unit.INSTANCE;
            case 2:
                // Read before throwOnFailure, so a bad cast here fails before the result is
                // checked.
                ad.result.AdListener adListener = ((MrecExitDialog) this.captured).adUnit;
                ResultKt.throwOnFailure(obj);
                // Each load or display outcome is forwarded to the listener, and four of them are
                // recorded as an AdState. Click, expand, revenue and the other listed events are
                // accepted but ignored.
                ad.data.AdEvent adHolder = (ad.data.AdEvent) this.subject;
                // Every branch records its result in STATE after notifying the listener, then
                // returns.
                if (adHolder instanceof AdLoaded) {
                    adListener.onAdLoaded(((AdLoaded) adHolder).metaData.networkName);
                    // STATE is static, so every MrecExitDialog shares this last recorded result.
                    MrecExitDialog.STATE.set(AdState.LOAD_SUCCEED);
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdLoadFailed) {
                    adListener.onLoadFailed();
                    MrecExitDialog.STATE.set(AdState.LOAD_FAILED);
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdDisplayed) {
                    adListener.onDisplayed(((AdDisplayed) adHolder).metaData.networkName);
                    MrecExitDialog.STATE.set(AdState.SHOW_SUCCEED);
                    return Unit.INSTANCE;
                }
                if (adHolder instanceof AdDisplayFailed) {
                    AdDisplayFailed adDisplayFailedEvent = (AdDisplayFailed) adHolder;
                    String errorValue = adDisplayFailedEvent.error.getMessage();
                    adListener.onDisplayFailed(errorValue);
                    MrecExitDialog.STATE.set(AdState.SHOW_FAILED);
                    return Unit.INSTANCE;
                }
                // These events need no listener call and do not change STATE.
                if (adHolder instanceof AdClicked ? true : adHolder instanceof AdCollapsed ? true : adHolder instanceof AdExpanded ? true : adHolder instanceof AdExpired ? true : adHolder instanceof AdHidden ? true : adHolder instanceof AdLoadStart ? true : adHolder instanceof AdRevenuePaid ? true : adHolder instanceof UserRewarded) {
                    return Unit.INSTANCE;
                }
                // Any AdEvent subtype not matched above ends up here and fails.
                throw new NoWhenBranchMatchedException();
            case 3:
                // compareAndSet compares the whole state value, so a write by another coroutine
                // between getValue and the swap makes it fail, and the loop re-reads and copies
                // again.
                MutableStateFlow stateFlow = ((LoginViewModel) this.captured).uiState;
                ResultKt.throwOnFailure(obj);
                // This AdEvent is app.login.state.AdEvent, a MainEvent singleton compared by
                // equals. It is not the ad.data.AdEvent used by kinds 2 and 5.
                MainEvent mainEvent = (MainEvent) this.subject;
                // each loop retries until the copied state is swapped in atomically
                if (mainEvent.equals(AdEvent.INSTANCE)) {
                    Object value;
                    // Each branch passes only its event's value to MainState.copy, with a
                    // different final int per branch. Every other flag argument is passed as
                    // false.
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), MainState.copy((MainState) value, false, false, false, false, 29))) {
                    }
                } else if (mainEvent instanceof SearchModeChanged) {
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), MainState.copy((MainState) value, false, ((SearchModeChanged) mainEvent).value, false, false, 27))) {
                    }
                } else if (mainEvent instanceof BannerHiddenChanged) {
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), MainState.copy((MainState) value, ((BannerHiddenChanged) mainEvent).value, false, false, false, 30))) {
                    }
                } else if (mainEvent instanceof ExitDialogChanged) {
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), MainState.copy((MainState) value, false, false, ((ExitDialogChanged) mainEvent).value, false, 23))) {
                    }
                } else if (mainEvent instanceof LandscapeModeChanged) {
                    Object value;
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), MainState.copy((MainState) value, false, false, false, ((LandscapeModeChanged) mainEvent).value, 15))) {
                    }
                } else {
                    // An event type not handled above leaves the state untouched and fails.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 4:
                // The flag and the job both belong to the shared SessionTracker, so this block
                // changes state that other tracker code reads.
                SessionTracker sessionTracker = (SessionTracker) this.captured;
                AtomicBoolean foregroundFlag = sessionTracker.foregroundFlag;
                ResultKt.throwOnFailure(obj);
                // Ordinal 0 is handled as foreground and 1 as background. Reordering
                // AppLifecycleState would swap these branches, and any other ordinal fails.
                int ordinal2 = ((AppLifecycleState) this.subject).ordinal();
                if (ordinal2 == 0) {
                    if (DebugSettings.isLogEnabled) {
                        Logger.log("app foreground", 1, null);
                    }
                    // The flag is set before onForeground runs, so that call already sees the app
                    // as in the foreground.
                    foregroundFlag.set(true);
                    sessionTracker.onForeground();
                    return Unit.INSTANCE;
                }
                if (ordinal2 != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                if (DebugSettings.isLogEnabled) {
                    Logger.log("app background", 1, null);
                }
                // Going to the background clears the flag, cancels any running flush job and then
                // posts a signal. When no flush job exists, only the flag and the signal change.
                foregroundFlag.set(false);
                Job flushJob = sessionTracker.flushJob;
                if (flushJob != null) {
                    flushJob.cancel(null);
                }
                // Sends Unit to the background channel. The value returned by offer is not
                // checked.
                sessionTracker.backgroundSignal.offer(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                // The controller's fields are cast here: g to the shared AtomicReference of
                // AdState, h to an optional ProxyCallback, and i to an optional load action. Any
                // of h or i may be null, so each is checked before use.
                vg_2 bannerController = (vg_2) this.captured;
                AtomicReference atomicReference = (AtomicReference) bannerController.g;
                ResultKt.throwOnFailure(obj);
                ad.data.AdEvent adHolder2 = (ad.data.AdEvent) this.subject;
                if (adHolder2 instanceof AdLoadStart) {
                    ProxyCallback proxyCallback = (ProxyCallback) bannerController.h;
                    if (proxyCallback != null) {
                        proxyCallback.onShown();
                    }
                } else if (adHolder2 instanceof AdLoaded) {
                    ProxyCallback proxyCallback2 = (ProxyCallback) bannerController.h;
                    if (proxyCallback2 != null) {
                        proxyCallback2.onLoaded(((AdLoaded) adHolder2).metaData.networkName);
                    }
                    // The state is stored before the action runs, so anything the action reads
                    // from this reference already shows LOAD_SUCCEED.
                    atomicReference.set(AdState.LOAD_SUCCEED);
                    Function0 loadedAction = (Function0) bannerController.i;
                    if (loadedAction != null) {
                        loadedAction.invoke();
                    }
                } else if (adHolder2 instanceof AdLoadFailed) {
                    ProxyCallback proxyCallback3 = (ProxyCallback) bannerController.h;
                    if (proxyCallback3 != null) {
                        proxyCallback3.onProgress(((AdLoadFailed) adHolder2).error.code);
                    }
                    // A failed load reports the error code as progress and records LOAD_FAILED.
                    // Display outcomes only update the state, with no callback.
                    atomicReference.set(AdState.LOAD_FAILED);
                } else if (adHolder2 instanceof AdDisplayed) {
                    atomicReference.set(AdState.SHOW_SUCCEED);
                } else if (adHolder2 instanceof AdDisplayFailed) {
                    atomicReference.set(AdState.SHOW_FAILED);
                } else if (adHolder2 instanceof AdClicked) {
                    ProxyCallback proxyCallback4 = (ProxyCallback) bannerController.h;
                    // The click is logged only when a callback exists and its owner reports a
                    // loaded ad. The owner must be an ExplorerHomeFragment or the cast fails.
                    if (proxyCallback4 != null && ExplorerHomeFragment.isBannerReady((ExplorerHomeFragment) proxyCallback4.target)) {
                        AppUtils.logAnalyticsEvent("a8_coupang_ban_main_click", MapsKt.emptyMap());
                    }
                } else if (adHolder2 instanceof AdCollapsed ? true : adHolder2 instanceof AdExpanded ? true : adHolder2 instanceof AdExpired ? true : adHolder2 instanceof AdHidden ? true : adHolder2 instanceof AdRevenuePaid ? true : adHolder2 instanceof UserRewarded) {
                } else {
                    // Unmatched AdEvent subtypes fail, and adState keeps its previous
                    // value.
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                // Turns the folder's children into list entries. A missing folder gives an empty
                // list rather than an error.
                FileItem fileItem = ((ListingRequest) this.subject).folder;
                if (fileItem == null) {
                    return CollectionsKt.emptyList();
                }
                // until excludes its end, so a folder with 3 children visits indices 0, 1 and 2. A
                // count of 0 gives an empty range.
                IntRange range = RangesKt.until(0, fileItem.getChildCount(false));
                ArrayList arrayList = new ArrayList();
                IntIterator iterator = range.iterator();
                while (iterator.hasNext()) {
                    // Each entry keeps its child index, so indices stay tied to the folder's
                    // positions even when entries are skipped. If child 1 is null, the list holds
                    // entries with indices 0 and 2.
                    int nextInt = iterator.nextInt();
                    FileItem child = fileItem.getChild(nextInt);
                    FileItem fileItem2 = child != null ? child : null;
                    Object listItem;
                    // A null child gives no entry; the null is filtered out below.
                    if (fileItem2 == null) {
                        listItem = null;
                    } else if (!fileItem2.isDirectory() && !fileItem2.isParentEntry()) {
                        // Regular files that are FileInfo instances become CompressedFileEntry
                        // with extra archive fields. Any other regular file becomes
                        // NormalFileEntry.
                        if (fileItem2 instanceof FileInfo) {
                            FileInfo fileInfo = (FileInfo) fileItem2;
                            // encrypted entries are marked with a trailing asterisk
                            String name = fileInfo.isProtected
                                    ? fileInfo.getName() + "*"
                                    : fileInfo.getName();
                            // Hidden status is taken from the raw name, so the asterisk added for
                            // protected entries does not affect it.
                            boolean hidden = fileInfo.getName().startsWith(".");
                            long size = fileInfo.getSize();
                            long modifiedTime = fileInfo.lastModified;
                            String absolutePath = fileInfo.path;
                            boolean validDir = !fileInfo.isPartial;
                            String parentPath = fileInfo.getExtension();
                            int itemType = fileInfo.childCount2;
                            String innerPath = fileInfo.getRelativePath();
                            String extension = fileInfo.getExtension();
                            // A protected entry is an encrypted one; otherwise the name is used unchanged.
                            boolean encrypted = fileInfo.isProtected;
                            listItem = new CompressedFileEntry(nextInt, itemType, size, modifiedTime, name, absolutePath, parentPath, innerPath, extension, hidden, validDir, encrypted);
                        } else {
                            String name = fileItem2.getName();
                            boolean hidden = name.startsWith(".");
                            long size = fileItem2.getSize();
                            long modifiedTime = fileItem2.lastModified;
                            String absolutePath = fileItem2.path;
                            boolean validDir = !fileItem2.isPartial;
                            String parentPath = fileItem2.getExtension();
                            listItem = new NormalFileEntry(nextInt, name, hidden, size, modifiedTime, absolutePath, validDir, parentPath);
                        }
                    } else {
                        String name = fileItem2.getName();
                        // A parent entry is never hidden, even when its name starts with a dot.
                        boolean hidden = name.startsWith(".") && !fileItem2.isParentEntry();
                        long size = fileItem2.getSize();
                        long modifiedTime = fileItem2.lastModified;
                        String absolutePath = fileItem2.path;
                        boolean validDir = !fileItem2.isPartial;
                        String parentPath = fileItem2.getExtension();
                        // A complete listing selects the cached count and skips calling
                        // getChildCount(true).
                        int childCount = validDir ? fileItem2.childCount : fileItem2.getChildCount(true);
                        boolean dotDot = fileItem2.isParentEntry();
                        // Directories and parent entries both become DirectoryEntry, with dotDot
                        // telling them apart.
                        listItem = new DirectoryEntry(nextInt, childCount, size, modifiedTime, name, absolutePath, parentPath, hidden, validDir, dotDot);
                    }
                    if (listItem != null) {
                        arrayList.add(listItem);
                    }
                }
                return arrayList;
            case 7:
                ResultKt.throwOnFailure(obj);
                // A null callback means nothing runs; otherwise the callback receives the captured
                // error.
                Function1 function1 = (Function1) this.subject;
                if (function1 != null) {
                    function1.invoke((Throwable) this.captured);
                }
                return Unit.INSTANCE;
            case 8:
                ResultKt.throwOnFailure(obj);
                ((NidOAuthCallback) this.subject).onFailure(((DisconnectResult) this.captured).getError().getCode(), ((DisconnectResult) this.captured).getErrorDescription());
                return Unit.INSTANCE;
            case 9:
                ResultKt.throwOnFailure(obj);
                // A valid profile goes to onSuccess. Otherwise onFailure gets the profile's error
                // code and description.
                if (((NidProfile) this.subject).isValid()) {
                    ((NidProfileCallback) this.captured).onSuccess((NidProfile) this.subject);
                } else {
                    ((NidProfileCallback) this.captured).onFailure(((NidProfile) this.subject).getError().getCode(), ((NidProfile) this.subject).getErrorDescription());
                }
                return Unit.INSTANCE;
            case 10:
                ResultKt.throwOnFailure(obj);
                // Same split as kind 9, but for the map form of the profile.
                if (((NidProfileMap) this.subject).isValid()) {
                    ((NidProfileCallback) this.captured).onSuccess((NidProfileMap) this.subject);
                } else {
                    ((NidProfileCallback) this.captured).onFailure(((NidProfileMap) this.subject).getError().getCode(), ((NidProfileMap) this.subject).getErrorDescription());
                }
                return Unit.INSTANCE;
            case 11:
                ResultKt.throwOnFailure(obj);
                // A successful token only triggers onSuccess with no arguments; the token itself
                // is not passed on.
                if (((Token) this.subject).isOAuthSuccess()) {
                    ((NidOAuthCallback) this.captured).onSuccess();
                } else {
                    ((NidOAuthCallback) this.captured).onFailure(((Token) this.subject).getError().getCode(), ((Token) this.subject).getErrorDescription());
                }
                return Unit.INSTANCE;
            case 12:
                ResultKt.throwOnFailure(obj);
                // Runs the captured blocking action with a completion handler on this coroutine's
                // Job, so cancellation of that Job can reach the blocking call.
                CoroutineContext coroutineContext = ((CoroutineScope) this.subject).getCoroutineContext();
                Function0 action = (Function0) this.captured;
                try {
                    // the block may throw InterruptedException without declaring it
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    CancellableJob cancellableJob = new CancellableJob();
                    // The handle is kept on the job object so that dispose, run in the finally
                    // below, can detach it whether the action returns or throws.
                    cancellableJob.handle = JobKt.invokeOnCompletion(JobKt.getJob(coroutineContext), true, cancellableJob);
                    AtomicIntegerFieldUpdater stateUpdater = CancellableJob.stateUpdater;
                    // States 0, 2 and 3 all go on to run the action. Any other state is passed to
                    // illegalState, and the throw after it is never reached.
                    while (true) {
                        int state = stateUpdater.get(cancellableJob);
                        if (state != 0) {
                            if (state != 2 && state != 3) {
                                CancellableJob.illegalState(state);
                                throw null;
                            }
                        } else if (!stateUpdater.compareAndSet(cancellableJob, state, 0)) {
                            continue;
                        }
                        try {
                            // The action's result becomes the block's result, which invoke returns
                            // to the caller.
                            return action.invoke();
                        } finally {
                            cancellableJob.dispose();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is reported as cancellation, keeping the InterruptedException
                    // as the cause so the original stack is kept.
                    CancellationException cancellationException = new CancellationException("Blocking call was interrupted due to parent cancellation");
                    cancellationException.initCause(e);
                    throw cancellationException;
                }
            default:
                ResultKt.throwOnFailure(obj);
                // Starts from a builder copy of the current token, so fields not set below keep
                // their current values.
                TokenBuilder builder = (TokenBuilder) ((AuthToken) this.subject).toBuilder();
                TokenData tokenData = (TokenData) this.captured;
                // Grant type, access token, refresh token and expiry are all taken from the
                // captured TokenData and replace the current values.
                builder.setGrantType(tokenData.grantType);
                builder.setAccessToken(tokenData.accessToken);
                builder.setRefreshToken(tokenData.refreshToken);
                builder.setExpiresIn(tokenData.expiresIn);
                // The built message is returned as the block's result, and invoke passes it back
                // as the updated token.
                MessageLite message = builder.build();
                return message;
        }
    }
}
