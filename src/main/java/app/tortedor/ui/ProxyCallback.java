/*
 * Serves as one adapter object for many unrelated callback interfaces. Each constructor stores a
 * target object and an integer kind, and each interface method casts target to the one type it
 * needs, such as a StartActivity, a LoginViewModel, a CancellableContinuation or an
 * ExtendedFloatingActionButton. Only onShown, get, onLoaded, onProgress, onClosed and handleResult
 * act differently by kind; the rest rely on target alone. An instance must therefore be built with
 * the target type that matches the interface it is registered under, or the cast throws
 * ClassCastException. The ad listener methods send kind 7 to home banner analytics on an
 * ExplorerHomeFragment, and every other kind to the start screen's intro ad flow.
 */
package app.tortedor.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import ad.data.AdManager;
import ads.result.AdListener;
import melbera.login.model.JsonMapper;
import melbera.login.model.SocialLoginUserInfo;
import melbera.login.model.TokenAndUserInfo;
import uptime.UptimeSource;
import analytics.EventReceiver;
import animation.keyframe.GradientKeyframe;
import com.google.android.gms.internal.ads.vg_2;
import app.dialog.DecompressPasswordDialog;
import app.auth.social.EmptyHolder;
import app.auth.social.SnsJoinResult;
import app.dialogs.CheckDialogFragment;
import app.explorer.home.ExplorerHomeFragment;
import app.extract.callback.ExtractCallback;
import app.transfer.callbacks.BundleCallback;
import app.holder2.AppComponent;
import app.imagesize.SizeResolver;
import app.login4.UnspecifiedError;
import app.model.Mode;
import app.model.SessionViewModel;
import models.FileNode;
import models.TransferStats;
import app.ui.ListenerAdapter;
import app.tortedor.callbacks.DialogOptionListener;
import app.tortedor.callbacks.PasswordDialogListener;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import breadcrumb.BreadcrumbRegistry;
import com.dorvira.altoolslogin.domain.entity.SocialToken;
import com.dorvira.tortedor.TortedorImageViewerActivity;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.StartActivity;
import com.dorvira.example.data.FileItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.kakao.sdk.auth.model.AgtResponse;
import common.JsonException;
import kotlinx.coroutines.CancellableContinuation;
import crash.BreadcrumbRecorder;
import crash.BreadcrumbWriteTask;
import crash.CrashController;
import crash.CrashCore;
import crash.CrashTaskHolder;
import app.event.Event;
import eventstore.EventDatabaseHelper;
import factory.ValueFactory;
import ad.data.BannerAdType;
import flowops.MappedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import host.CallbackHost;
import kakaoapi.AuthApiHolder;
import kotlin.jvm.functions.Function2;
import kakaoerror.ErrorTranslator;
import clock.WallTimeSource;
import layout.PaddingValues;
import loginerror.LoginAccountException;
import loginerror.LoginAuthException;
import loginerror.LoginCancelledException;
import loginerror.LoginNetworkException;
import loginerror.LoginResponseException;
import loginerror.LoginServerException;
import loginerror.LoginStateException;
import menu.PageSelectedListener;
import org.json.JSONException;
import org.json.JSONObject;
import provider.ValueProvider;
import kotlin.ResultKt;
import kotlin.Result.Failure;
import kotlin.Lazy;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import kotlin.coroutines.Continuation;
import javax.inject.Provider;
import util.CommonUtils;
import webviewlogin.EvaluateJavascriptEvent;
import webviewlogin.LoginViewModel;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;

public final class ProxyCallback
        implements ViewSize, ValueProvider, PageSelectedListener, AdListener, Callback, EventReceiver, BreadcrumbRegistry,
        SizeResolver, ValueFactory, SuccessContinuation, JsonMapper, OnCompleteListener, ExtractCallback {
    /** Selects which of the implemented callbacks this instance serves. */
    public final int kind;
    public Object target;

    private void ignoreTitle(String text) {}

    /**
     * The collapsed button's size through the public API: the icon plus the smaller horizontal
     * padding on both sides.
     */
    private static int collapsedSize(ExtendedFloatingActionButton button) {
        // Example: padding start 16, end 20 and icon 24 give min(16, 20) * 2 + 24 = 56; the larger
        // padding is ignored.
        return Math.min(button.getPaddingStart(), button.getPaddingEnd()) * 2 + button.getIconSize();
    }

    /** The collapsed button's padding: the room left around the icon, split evenly. */
    private static int collapsedPadding(ExtendedFloatingActionButton button) {
        // With the numbers above, (56 - 24) / 2 = 16; the result always equals the smaller
        // padding, because collapsedSize adds it twice.
        return (collapsedSize(button) - button.getIconSize()) / 2;
    }

    private void ignoreMessage(String text) {}

    private void ignoreCode(int code, String text) {}

    private void ignoreDetail(int code, String text) {}

    private void ignoreName(String text) {}

    private void ignoreValue(String text) {}

    /**
     * One parameter entry is written per bundle key; a bundle holding count=3 with name "open"
     * gives {"name":"open","parameters":{"count":3}}. A JSONException from an unsupported value
     * goes to the caller.
     */
    public static String buildEventJson(Bundle bundle, String name) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    @Override
    public void registerAnalyticsReceiver(BreadcrumbRecorder recorder) {
        // Replaces whatever target the constructor stored. logBreadcrumb casts target back to
        // BreadcrumbRecorder, so breadcrumbs logged before this call are dropped. Level 3 is
        // Log.DEBUG.
        this.target = recorder;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void onPrompt(int type, TransferStats progressCounter, FileNode fileNode, BundleCallback resultCallback) {
        // Target must be the image viewer activity. Type 1 shows the duplicate-name dialog, type 2
        // shows the password dialog, and any other type does nothing; both dialogs first register
        // resultCallback with the activity's taskRunner under its threadId.
        TortedorImageViewerActivity tortedorImageViewerActivity = (TortedorImageViewerActivity)this.target;
        if (type == 1) {
            String title = tortedorImageViewerActivity.getString(R.string.dialog_duplicate_title);
            FileItem fileItem = fileNode.targetFile;
            String prefix = fileNode.prefix;
            // The shown name is the prefix, except when a target file exists and the prefix is
            // empty; then the target file's path is used.
            String name = prefix;
            if (fileItem != null) {
                name = prefix;
                if (prefix.isEmpty()) name = fileNode.targetFile.path;
            }
            // The suggested new name is formatted with the copy number that
            // StorageUtils.parseCopyNumber reads from the suffix.
            String newName = String.format(tortedorImageViewerActivity.getResources().getString(R.string.dialog_duplicate_new_name), new Object[] { Integer.valueOf(StorageUtils.parseCopyNumber(fileNode.suffix)) });
            String message = String.format(tortedorImageViewerActivity.getString(R.string.dialog_duplicate_message), new Object[] { name });
            tortedorImageViewerActivity.taskRunner.registerTask(tortedorImageViewerActivity.threadId, resultCallback, 0);
            DialogOptionListener queryOptionListener = new DialogOptionListener(resultCallback, 1);
            FragmentTransaction fragmentTransaction = tortedorImageViewerActivity.getFragmentManager().beginTransaction();
            Fragment fragment = tortedorImageViewerActivity.getFragmentManager().findFragmentByTag("check_dialog");
            // Any earlier dialog under the same tag is removed in the same transaction, so at most
            // one check_dialog is attached; executePendingTransactions runs the commit right away
            // instead of on a later main loop pass.
            if (fragment != null) fragmentTransaction.remove(fragment);
            fragmentTransaction.add(CheckDialogFragment.newInstance(title, message, 0, queryOptionListener, 0, 0, 0, false, true, newName, true), "check_dialog").commitAllowingStateLoss();
            tortedorImageViewerActivity.getFragmentManager().executePendingTransactions();
        } else if (type == 2) {
            int defaultFlags = TortedorImageViewerActivity.DEFAULT_VALUE;
            String title = tortedorImageViewerActivity.getString(R.string.dialog_decompress_enter_password);
            String prefix = fileNode.prefix;
            String message;
            // flags equal to 1 selects the first-time prompt; any other value selects the prompt
            // to enter the password again.
            if (fileNode.flags == 1)
                message = prefix +
                        "\n" +
                        tortedorImageViewerActivity.getString(R.string.dialog_decompress_msg_enter_password);
            else {
                message =
                        prefix +
                                "\n" +
                                tortedorImageViewerActivity.getString(R.string.dialog_decompress_msg_enter_password_again);
            }
            tortedorImageViewerActivity.taskRunner.registerTask(tortedorImageViewerActivity.threadId, resultCallback, 0);
            PasswordDialogListener passwordDialogListener = new PasswordDialogListener(tortedorImageViewerActivity, (BundleCallback) resultCallback);
            // When the activity is destroyed no dialog is shown, although the callback was already
            // registered above.
            if (!tortedorImageViewerActivity.destroyed) {
                FragmentTransaction fragmentTransaction = tortedorImageViewerActivity.getFragmentManager().beginTransaction();
                Fragment fragment = tortedorImageViewerActivity.getFragmentManager().findFragmentByTag("password_dialog");
                if (fragment != null) fragmentTransaction.remove(fragment);
                DecompressPasswordDialog dialogFragment = DecompressPasswordDialog.newInstance(title, message, 0, passwordDialogListener);
                // An exception while attaching or executing the dialog transaction is caught and
                // dropped, and no dialog appears.
                try {
                    fragmentTransaction.add(dialogFragment, "password_dialog").commitAllowingStateLoss();
                    tortedorImageViewerActivity.getFragmentManager().executePendingTransactions();
                } catch (Exception exception) {}
            }
        }
    }

    @Override
    public void logBreadcrumb(Bundle bundle, String name) {
        BreadcrumbRecorder recorder = (BreadcrumbRecorder)this.target;
        // A null target, as before registerAnalyticsReceiver runs, drops the breadcrumb without
        // any log.
        if (recorder == null) return;
        try {
            String breadcrumb = "$A$:" + buildEventJson(bundle, name);
            CrashCore core = recorder.core;
            // The breadcrumb is stamped with milliseconds since core.startTime: a start of 1000
            // and a current time of 4500 give 3500. The write runs on the common worker's
            // executor, so this method returns before the breadcrumb is stored.
            long elapsed = System.currentTimeMillis() - core.startTime;
            core.workers.commonWorker.executor.submit(new BreadcrumbWriteTask(core, elapsed, breadcrumb, 0));
        } catch (JSONException jSONException) {
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
        }
    }

    @Override
    public void map(Object result) throws JSONException {
        // Target must be the web view login model. Both branches post a JavaScript call, wrapped
        // in an Event, to its loginStateData, and LiveData.setValue must run on the main thread.
        MutableLiveData liveData = ((LoginViewModel)this.target).loginStateData;
        boolean isFailure = result instanceof Failure;
        if (!isFailure) {
            if (isFailure) result = null;
            TokenAndUserInfo tokenAndUserInfo = (TokenAndUserInfo)result;
            SocialToken socialToken = tokenAndUserInfo.socialToken;
            SocialLoginUserInfo socialLoginUserInfo = tokenAndUserInfo.userInfo;
            JSONObject jsonObject = new JSONObject();
            String provider = socialLoginUserInfo.snsLoginType.name();
            Locale locale = Locale.ROOT;
            provider = provider.toLowerCase(locale);
            // provider and authorizeToken are always written, while refreshToken, ci and email are
            // added only when non-null.
            jsonObject.put("provider", provider);
            jsonObject.put("authorizeToken", socialToken.getAuthorizationToken());
            String value = socialToken.getRefreshToken();
            if (value != null) jsonObject.put("refreshToken", value);
            value = socialLoginUserInfo.ci;
            if (value != null) jsonObject.put("ci", value);
            value = socialLoginUserInfo.email;
            if (value != null) jsonObject.put("email", value);
            StringBuilder script = new StringBuilder();
            script.append("window.onNativeSnsLoginResult(");
            script.append(jsonObject);
            script.append(")");
            // The JSON text becomes the single argument of the call, for example
            // window.onNativeSnsLoginResult({"provider":"example","authorizeToken":"t"}).
            liveData.setValue(new Event(new EvaluateJavascriptEvent(script.toString())));
        } else {
            Throwable throwable = result instanceof Failure ? ((Failure) result).exception : null;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", "sdk_error");
            String message;
            // A failure with no exception, or one with a null message, still gets a message field
            // set to an empty string next to the fixed code sdk_error.
            if (throwable == null || (message = throwable.getMessage()) == null) {
                message = "";
            }
            jsonObject.put("message", message);
            StringBuilder script = new StringBuilder();
            script.append("window.onNativeSnsLoginError(");
            script.append(jsonObject);
            script.append(")");
            liveData.setValue(new Event(new EvaluateJavascriptEvent(script.toString())));
        }
    }

    @Override
    public Object getSize(Continuation continuation) {
        MutableStateFlow stateFlowHolder = ((PaddingValues)this.target).sizeFlow;
        // Suspends until the flow built over sizeFlow emits its first value; like any suspending
        // call, it may return the coroutine suspension marker instead of the value.
        return FlowKt.first(new MappedFlow(stateFlowHolder, 2), continuation);
    }

    /**
     * General constructor; the other three fix kind at 16, 2 or 11.
     */
    public ProxyCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The string argument is ignored. The then method reads this CrashTaskHolder target.
     */
    public ProxyCallback(CrashTaskHolder holder, String unused) {
        this.kind = 16;
        this.target = holder;
    }

    public ProxyCallback(CallbackHost host) {
        this.kind = 2;
        // getClass() throws NullPointerException for a null host, so the failure happens here
        // rather than at first use.
        host.getClass();
        this.target = host;
    }

    public ProxyCallback() {
        // Target stays null, so only methods that don't read target, such as the default branch of
        // onShown, can run on this instance.
        this.kind = 11;
    }

    @Override
    public void onShown() {
        // kind 7 is the home banner with an ExplorerHomeFragment target, and isBannerReady picks the a8 or the
        // a4 event name. Every other kind logs the intro event.
        switch (this.kind) {
            case 7:
                if (ExplorerHomeFragment.isBannerReady((ExplorerHomeFragment)this.target)) {
                    AppUtils.logAnalyticsEvent("a8_coupang_ban_main_load_try", Collections.emptyMap());
                } else {
                    AppUtils.logAnalyticsEvent("a4_ban_main_load_try", Collections.emptyMap());
                }
                break;
            default:
                AppUtils.logAnalyticsEvent("a1_itst_intro_load_try", Collections.emptyMap());
                break;
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 3:
                // Kind 3 builds an AppComponent from the ListenerAdapter's delegate, which must be
                // a Context. Every other kind builds the event database helper from the Context
                // that the Provider target supplies. Each call creates a new object.
                return new AppComponent((Context)((ListenerAdapter)this.target).delegate, new WallTimeSource(5), new UptimeSource(5), 26);
        }
        return new EventDatabaseHelper((Context)((Provider)this.target).get(), "com.google.android.datatransport.events", Integer.valueOf(EventDatabaseHelper.SCHEMA_VERSION));
    }

    @Override
    public int getHeight() {
        // Width and height both equal collapsedSize, so the collapsed button is square: 56 by 56
        // with the example numbers above.
        return collapsedSize((ExtendedFloatingActionButton)this.target);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton)this.target;
        return new ViewGroup.LayoutParams(
                collapsedSize(extendedFloatingActionButton), collapsedSize(extendedFloatingActionButton));
    }

    @Override
    public int getPaddingEnd() {
        // Start and end padding are equal, each the smaller of the button's current paddings.
        return collapsedPadding((ExtendedFloatingActionButton)this.target);
    }

    @Override
    public int getPaddingStart() {
        return collapsedPadding((ExtendedFloatingActionButton)this.target);
    }

    @Override
    public int getWidth() {
        return collapsedSize((ExtendedFloatingActionButton)this.target);
    }

    @Override
    public void onLoaded(String adapter) {
        // Kind 7 records a home banner load, naming the adapter only when the banner is not ready.
        // The default kind records the intro ad load and then calls startCheckTask, so its target
        // must be a StartActivity.
        switch (this.kind) {
            case 7:
                if (ExplorerHomeFragment.isBannerReady((ExplorerHomeFragment)this.target)) {
                    AppUtils.logAnalyticsEvent("a8_coupang_ban_main_load_succ", Collections.emptyMap());
                    break;
                }
                CommonUtils.singletonMapPut("adapter", adapter, "a4_ban_main_load_succ");
                break;
            default:
                CommonUtils.singletonMapPut("adapter", adapter, "a1_itst_intro_load_succ");
                ((StartActivity)this.target).startCheckTask();
                break;
        }
    }

    @Override
    public void onClicked(String text) {
        // Clicks are ignored for every kind, and so are errors in onError and display events in
        // onDisplayed.
        switch (this.kind) {
            case 7:
                break;
        }
    }

    @Override
    public void onError(int code, String text) {
        switch (this.kind) {
            case 7:
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        CancellableContinuation suspendedCall = (CancellableContinuation)this.target;
        Exception exception = task.getException();
        // The exception is checked first. A cancelled task with no exception cancels the
        // continuation, and any other task resumes it with its raw result.
        if (exception != null) {
            suspendedCall.resumeWith(new Failure(exception));
        } else if (task.isCanceled()) {
            suspendedCall.cancel(null);
        } else {
            suspendedCall.resumeWith(task.getResult());
        }
    }

    @Override
    public void onFailure(Call call, Throwable throwable) {
        // The getClass calls reject null arguments. The callback receives (null, throwable), the
        // error slot of the same value-and-error pair that onResponse fills.
        call.getClass();
        throwable.getClass();
        ((Function2)this.target).invoke(null, throwable);
    }

    @Override
    public void onPageSelected(int position) {
        SlidingMenu.OnOpenListener listener = ((SlidingMenu)this.target).getOnOpenListener();
        if (listener != null) {
            MainActivity mainActivity = (MainActivity)listener;
            // Page 1 shows the action bar (0 is View.VISIBLE), and every other page hides it (8 is
            // View.GONE). The open listener must be the MainActivity; with no listener nothing
            // changes.
            if (position == 1) {
                mainActivity.setActionBarVisibility(0);
                return;
            }
            mainActivity.setActionBarVisibility(8);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        call.getClass();
        response.getClass();
        AgtResponse agtResponse = (AgtResponse)response.body();
        Function2 callback = (Function2)this.target;
        // Retrofit's body() is null for unsuccessful responses, so a missing body is wrapped in an
        // HttpException and translated. Otherwise the agt value goes in the first slot with a null
        // error.
        if (agtResponse != null) {
            callback.invoke(agtResponse.getAgt(), null);
            return;
        }
        Lazy lazyValue = AuthApiHolder.instance;
        callback.invoke(null, ErrorTranslator.translate(new HttpException(response)));
    }

    @Override
    public void onProgress(int errorCode) {
        switch (this.kind) {
            case 7:
                // Kind 7 hides the banner container whether or not the banner was ready, and only
                // the not-ready branch records the error code.
                ExplorerHomeFragment homeFragment = (ExplorerHomeFragment)this.target;
                if (ExplorerHomeFragment.isBannerReady(homeFragment)) {
                    AppUtils.logAnalyticsEvent("a8_coupang_ban_main_load_fail", Collections.emptyMap());
                } else {
                    Map map = Collections.singletonMap("error_code", Integer.valueOf(errorCode));
                    map.getClass();
                    AppUtils.logAnalyticsEvent("a4_ban_main_load_fail", map);
                }
                homeFragment.bannerContainer.setVisibility(8);
                break;
            default:
                // The default kind records the failure with its error code and still calls
                // startCheckTask, as onLoaded does on success.
                Map map = Collections.singletonMap("error_code", Integer.valueOf(errorCode));
                map.getClass();
                AppUtils.logAnalyticsEvent("a1_itst_intro_load_fail", map);
                ((StartActivity)this.target).startCheckTask();
                break;
        }
    }

    @Override
    public void onClosed() {
        switch (this.kind) {
            case 7:
                ExplorerHomeFragment homeFragment = (ExplorerHomeFragment)this.target;
                int i = ExplorerHomeFragment.DEFAULT_MODE;
                // Closing the home banner hides its container and passes the controller's c field
                // to AdManager.pauseAd. The default kind calls startCheckTask, as onLoaded and
                // onProgress do.
                homeFragment.bannerContainer.setVisibility(8);
                vg_2 bannerController = homeFragment.bannerAdManager;
                bannerController.getClass();
                Object logger2 = AdManager.eventChannel;
                AdManager.pauseAd((BannerAdType) bannerController.c);
                break;
            default:
                ((StartActivity)this.target).startCheckTask();
                break;
        }
    }

    @Override
    public void onDisplayed(String text) {
        switch (this.kind) {
            case 7:
                break;
        }
    }

    @Override
    public Task then(Object settings) {
        // A non-null value that isn't a GradientKeyframe throws ClassCastException here.
        settings = (GradientKeyframe)settings;
        CrashController controller = ((CrashTaskHolder)this.target).controller;
        // Without settings, the returned task is already complete with null, and no reports are
        // sent.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        // Sending pending events and sending reports start together. The returned task succeeds
        // when both have succeeded and fails if either fails.
        return Tasks.whenAll(new Task[] { CrashController.sendPendingEvents(controller), controller.reporter.sendReports(null, controller.workers.commonWorker.executor) });
    }

    public void handleResult(Object result) {
        switch (this.kind) {
            case 9: {
                // Every path ends by posting FINISHED.
                Mode finished = Mode.FINISHED;
                MutableLiveData liveData = ((SessionViewModel)this.target).liveData;
                try {
                    // throwOnFailure rethrows the exception of a failed result. A success value
                    // that is null or not an EmptyHolder never reaches SUCCESS and ends in the
                    // catch below.
                    ResultKt.throwOnFailure(result);
                    if (!((EmptyHolder)result instanceof EmptyHolder)) {
                        throw new JsonException(7);
                    }
                    liveData.setValue(new Event(Mode.SUCCESS));
                } catch (Throwable throwable) {
                    try {
                        ResultKt.createFailure(throwable);
                        Mode mode;
                        // Exception types map to modes in this order. Server, response and state
                        // failures share SERVER_ERROR, and any other throwable becomes
                        // OTHER_ERROR, so observers see the result mode and then FINISHED.
                        if (throwable instanceof LoginCancelledException) {
                            mode = Mode.CANCELLED;
                        } else if (throwable instanceof LoginAuthException) {
                            mode = Mode.AUTH_ERROR;
                        } else if (throwable instanceof LoginAccountException) {
                            mode = Mode.ACCOUNT_ERROR;
                        } else if (throwable instanceof LoginNetworkException) {
                            mode = Mode.NETWORK_ERROR;
                        } else if (!(throwable instanceof LoginServerException) && !(throwable instanceof LoginResponseException) && !(throwable instanceof LoginStateException)) {
                            mode = Mode.OTHER_ERROR;
                        } else {
                            mode = Mode.SERVER_ERROR;
                        }
                        liveData.setValue(new Event(mode));
                    } catch (Throwable throwable1) {
                        liveData.setValue(new Event(finished));
                        throw throwable1;
                    }
                }
                liveData.setValue(new Event(finished));
                break;
            }
            default: {
                app.login4.LoginViewModel viewModel = (app.login4.LoginViewModel)this.target;
                try {
                    ResultKt.throwOnFailure(result);
                    // A success value that isn't a SnsJoinResult throws ClassCastException, which
                    // the catch below handles like any other failure that isn't a cancel.
                    viewModel.handleEvent((SnsJoinResult)result);
                } catch (Throwable throwable) {
                    // A cancelled login posts no error event. resetState runs after success
                    // and after any caught failure.
                    if (!(throwable instanceof LoginCancelledException))
                        viewModel.errorEvent.setValue(new Event(new UnspecifiedError()));
                    ResultKt.createFailure(throwable);
                }
                viewModel.resetState();
                break;
            }
        }
    }
}
