/*
 * Packs eleven unrelated coroutine bodies into one SuspendLambda class: the int mode picks the
 * body, and target holds the single object that body works on. The coroutine machinery calls
 * invoke, which calls create to get a fresh copy bound to the new completion and then runs
 * invokeSuspend on that copy with Unit as the prior result. The bodies read the Naver access
 * token, add or remove process lifecycle observers, detach an image request from its view target,
 * close a ProxyCallback, return the target, fetch and parse a version file over HTTP, and signal a
 * Naver init callback. They also start a signup call, trim an HTTP disk cache and post a login
 * screen event. Any throwable leaves invokeSuspend unwrapped.
 */
package app.login;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.dorvira.altoolslogin.domain.entity.IamportCertInfo;
import com.navercorp.nid.NaverIdLoginSDK;
import com.navercorp.nid.NidOAuth;
import com.navercorp.nid.core.data.datastore.NidOAuthInitializingCallback;

import androidx.lifecycle.LifecycleObserver;
import coil.request.ViewTargetRequestDelegate;
import coil.request.ViewTargetRequestManager;
import kotlinx.coroutines.Job;

import melbera.login.model.LoginType;
import melbera.login.model.NoLoginType;
import melbera.login.model.SocialLogin;
import login.screen.LoginScreenEvent;
import webviewlogin.LoginViewModel;

import app.tortedor.ui.ProxyCallback;

import kotlin.io.CloseableKt;


import app.event.Event;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Objects;


import okio.Okio;
import okhttp3.internal.cache.DiskLruCache;
import app.ads.rewards.LibraryInternals;

import org.json.JSONObject;

import join.JoinViewModel;
import join.LoginSuspendLambda;

import livedata.StateLiveData;

import update.VersionInfo;

import kotlin.NoWhenBranchMatchedException;

import app.viewmodel.ViewModelLauncher;

public final class AppSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The single object each mode acts on; its runtime type must match the cast that create and
     * invokeSuspend make for the current mode, or a ClassCastException follows.
     */
    public final Object target;
    /**
     * Selects the body: 0 to 9 each pick their own case, and any other value runs the default
     * case, which expects a LoginViewModel.
     */
    public final int mode;

    /**
     * The arity 2 passed to super matches Function2, since invoke takes a scope and a completion.
     */
    public AppSuspendLambda(Object target, Continuation completion, int mode){
        super(2, completion);
        this.target = target;
        this.mode = mode;
    }

    /**
     * Copies target and mode into a new instance tied to completion and ignores value, the scope.
     * Any mode outside 0 to 9 is stored as 10 in the copy, so mode 42 yields a copy with mode 10
     * that still runs the default body.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (mode) {
            case 0:
                return new AppSuspendLambda((Continuation) this.target, completion, 0);
            case 1:
                return new AppSuspendLambda((LifecycleObserver) this.target, completion, 1);
            case 2:
                return new AppSuspendLambda((LifecycleEventObserver) this.target, completion, 2);
            case 3:
                return new AppSuspendLambda((ViewTargetRequestManager) this.target, completion, 3);
            case 4:
                return new AppSuspendLambda((ProxyCallback) this.target, completion, 4);
            case 5:
                return new AppSuspendLambda((Object) this.target, completion, 5);
            case 6:
                return new AppSuspendLambda((MessageHolder) this.target, completion, 6);
            case 7:
                return new AppSuspendLambda((NidOAuthInitializingCallback) this.target, completion, 7);
            case 8:
                return new AppSuspendLambda((JoinViewModel) this.target, completion, 8);
            case 9:
                return new AppSuspendLambda((DiskLruCache) this.target, completion, 9);
            default:
                return new AppSuspendLambda((LoginViewModel) this.target, completion, 10);

        }
    }

    /**
     * Modes 5, 6 and 9 return what invokeSuspend returns (the target, a VersionInfo, or Unit);
     * every other mode drops that result and returns Unit. Mode 5 alone skips the CoroutineScope
     * cast on scope.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        Continuation cont = (Continuation) completion;
        switch (mode) {
            case 0:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                return ((AppSuspendLambda) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
            case 7:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                return ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
            default:
                ((AppSuspendLambda) create((CoroutineScope) scope, cont)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        try {
        // Every case calls ResultKt.throwOnFailure before its real work, so a failed prior result
        // is thrown instead of being acted on.
        switch (mode) {
            case 0:
                ResultKt.throwOnFailure(obj);
                Continuation continuation = (Continuation) target;

                // A null token resumes the continuation with an empty string instead, so the
                // waiting caller never receives null here.
                String persistedToken = NaverIdLoginSDK.INSTANCE.getAccessToken();

                continuation.resumeWith(persistedToken != null ? persistedToken : "");
                return unit;
            case 1:

                LifecycleObserver lifecycleObserver = (LifecycleObserver) this.target;

                ResultKt.throwOnFailure(obj);
                // ProcessLifecycleOwner.get() returns the process-wide owner, so the observer sees
                // whole-app foreground and background events; adding or removing observers on this
                // lifecycle must happen on the main thread.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
                return unit;

            case 2:

                LifecycleEventObserver observer = (LifecycleEventObserver) this.target;

                ResultKt.throwOnFailure(obj);
                // Mode 2 undoes mode 1 for a LifecycleEventObserver on the same process lifecycle.
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
                return unit;

            case 3:

                ViewTargetRequestManager holder = (ViewTargetRequestManager) this.target;

                ResultKt.throwOnFailure(obj);
                // Detach order: cancel the job, then remove the optional observer, then the
                // request itself. The current request is cleared even when it was already null.
                ViewTargetRequestDelegate command = (ViewTargetRequestDelegate) LibraryInternals.get(holder, "currentRequest");
                if (command != null) {
                    // The lifecycle, job and target fields are read through LibraryInternals by
                    // field name strings, so those strings must match the delegate's field names.
                    Object padding = LibraryInternals.get(command, "lifecycle");

                    ((Job) LibraryInternals.get(command, "job")).cancel(null);
                    Object padding2 = LibraryInternals.get(command, "target");
                    // Without braces this if guards only the next statement: the target is
                    // unregistered only when it is itself a LifecycleObserver, while the delegate
                    // is unregistered in either case.
                    if(padding2 instanceof LifecycleObserver)
                    ((Lifecycle) padding).removeObserver((LifecycleObserver) padding2);
                    ((Lifecycle) padding).removeObserver(command);

                }
                LibraryInternals.set(holder, "currentRequest", null);
                return unit;

            case 4:

                ProxyCallback callback = (ProxyCallback) this.target;

                ResultKt.throwOnFailure(obj);
                callback.onClosed();
                return unit;
            case 5:

                Object holder1 = (Object) this.target;

                ResultKt.throwOnFailure(obj);
                // Mode 5 returns its own target unchanged (a database handle; no caller names its type).
                return holder1;
            case 6:

                MessageHolder holder2 = (MessageHolder) this.target;

                ResultKt.throwOnFailure(obj);

                // The URL is holder2.text with a slash and a fixed JSON file name appended, so
                // text must be a base URL without a trailing slash. The cast below throws
                // ClassCastException for non-HTTP schemes.
                URLConnection con = new URL(holder2.text + "/alzipm_version_info.json").openConnection();

                HttpURLConnection httpConn = (HttpURLConnection) con;
                BufferedReader reader;
                try {
                    httpConn.setRequestMethod("GET");
                    // Connect and read each time out after 10000 ms; the resulting exception goes
                    // through the catch, which disconnects before rethrowing.
                    httpConn.setConnectTimeout(10000);
                    httpConn.setReadTimeout(10000);

                    int responseCode = httpConn.getResponseCode();
                    // Only 200 passes; any other status, such as 204 or 404, becomes an
                    // IOException that names the code.
                    if (responseCode != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP error code: " + responseCode);
                    }
                    // The 8192-char buffer and UTF-8 are fixed, so the body is decoded as UTF-8
                    // whatever charset the server declares.
                    reader = new BufferedReader(new InputStreamReader(
                            httpConn.getInputStream(), StandardCharsets.UTF_8), 8192);
                } catch (Throwable ex) {
                    httpConn.disconnect();
                    throw ex;
                }

                String content;
                try {
                    content = TextStreamsKt.readText(reader);
                } catch (Throwable ex) {
                    // closes the reader while keeping the read failure, then always disconnects
                    try {
                        CloseableKt.closeFinally(reader, ex);
                        throw ex;
                    } catch (Throwable closeError) {
                        httpConn.disconnect();
                        throw closeError;
                    }
                }

                VersionInfo info;
                try {
                    // The reader is closed before parsing, and a JSON error below still
                    // disconnects through the catch.
                    reader.close();

                    JSONObject response = new JSONObject(content);

                    // The body must be an object holding a version_android object with string
                    // fields recommend and forced, or getJSONObject or getString throws
                    // JSONException; e.g. {"version_android":{"recommend":"2.1","forced":"1.0"}}
                    // gives VersionInfo("2.1", "1.0").
                    JSONObject versionInfo = response.getJSONObject("version_android");

                    String version = versionInfo.getString("recommend");
                    String forced = versionInfo.getString("forced");
                    info = new VersionInfo(Objects.requireNonNull(version), Objects.requireNonNull(forced));
                } catch (Throwable ex) {
                    httpConn.disconnect();
                    throw ex;
                }
                // Disconnect on the success path; each failure path above disconnects in its own
                // catch, so the connection is released whichever way the method leaves.
                httpConn.disconnect();
                return info;
            case 7:

                NidOAuthInitializingCallback callback2 = (NidOAuthInitializingCallback) this.target;

                ResultKt.throwOnFailure(obj);
                // callback2 may be null, and the process lifecycle owner is registered with the
                // Naver SDK either way, after the callback runs.
                if(callback2 != null){
                    callback2.onSuccess();
                }
                NidOAuth.INSTANCE.registerProcessLifecycleOwner();

                return unit;
            case 8:

                JoinViewModel viewModel = (JoinViewModel) this.target;

                ResultKt.throwOnFailure(obj);
                // order refers to certInfoState and state to emailState.
                StateLiveData order = viewModel.certInfoState;
                StateLiveData state = viewModel.emailState;
                LoginType loginType = (LoginType) viewModel.loginTypeState.getValue();

                // NoLoginType signs up with email, nickname and password. SocialLogin uses the
                // provider and socialToken, and does nothing when socialToken is null. Any other
                // type fails.
                if(loginType instanceof NoLoginType){
                    // The state values are read inside the lambda, so they are taken when that
                    // lambda runs, not when mode 8 runs. Variant 0 of LoginSuspendLambda gets
                    // name, email, password, cert info and checkState.
                    ViewModelLauncher.launch(viewModel,
                                                    (scope, cont) -> new LoginSuspendLambda(0, viewModel, (String)viewModel.nameState.getValue(), (String)state.getValue(), (String)viewModel.passwordState.getValue(), (IamportCertInfo)order.getValue(), viewModel.checkState).run(cont));
                } else if(loginType instanceof SocialLogin){

                    if(viewModel.socialToken != null) {
                        // Variant 1 gets email, the provider from the SocialLogin, socialToken,
                        // cert info and checkState; name and password are not passed.
                        ViewModelLauncher.launch(viewModel,
                                                    (scope, cont) -> new LoginSuspendLambda(1, viewModel, (String)state.getValue(), ((SocialLogin)loginType).provider, viewModel.socialToken, (IamportCertInfo)order.getValue(), viewModel.checkState).run(cont));
                    }
                } else {
                    // A null login type also lands here, because instanceof is false for null.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 9:

                DiskLruCache session = (DiskLruCache) this.target;

                ResultKt.throwOnFailure(obj);
                // An IOException from either step is held in a flag instead of propagating. The
                // second also swaps the journal writer for a buffered blackhole sink, which discards all writes.
                synchronized (session) {
                    // Holding the cache's own monitor keeps these steps from interleaving with
                    // other code synchronized on it. A cache not yet initialized, or already
                    // closed, is left untouched and mode 9 returns Unit.
                    if (((Boolean) LibraryInternals.get(session, "initialized")) && !session.getClosed$okhttp()) {

                        try {
                            // Each step has its own try, so a trim failure does not stop the
                            // rebuild check below.
                            session.trimToSize();
                        } catch (IOException ignored) {
                            LibraryInternals.set(session, "mostRecentTrimFailed", true);
                        }

                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            // The journal is rebuilt once redundantOpCount reaches 2000: 1999
                            // skips it, and 2000 or more rebuilds.
                            if ((Integer) LibraryInternals.get(session, "redundantOpCount") >= 2000) {
                                session.rebuildJournal$okhttp();
                            }
                        } catch (IOException ignored) {
                            LibraryInternals.set(session, "mostRecentRebuildFailed", true);
                            LibraryInternals.set(session, "journalWriter", Okio.buffer(Okio.blackhole()));
                        }
                    }

                }
                return unit;
            default:

                final LoginViewModel loginViewModel = (LoginViewModel) this.target;

                ResultKt.throwOnFailure(obj);
                // Each call wraps the same LoginScreenEvent.INSTANCE in a new Event, so two calls
                // post two distinct values.
                final Event msg = new Event(LoginScreenEvent.INSTANCE);
                loginViewModel.loginStateData.setValue(msg);

                return unit;
        }
        } catch (Throwable undeclared) {
            // Checked exceptions such as IOException or JSONException leave invokeSuspend, which
            // declares none, without a wrapper.
            throw rethrowUnchecked(undeclared);
        }
    }

    // Rethrows any throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original object is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
