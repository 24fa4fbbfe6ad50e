/*
 * Function0 that fetches the activity's LoginViewModel when invoked and passes a lambda to
 * ViewModelLauncher.launch. Kind 0 launches AccountDeletedLambda, and any other kind launches
 * AppSuspendLambda with 10. Both branches return the shared a0_2.a value.
 */
package webviewlogin;

import com.dorvira.altoolslogin.ui.weblogin.ESTOneIdWebViewActivity;

import app.login.AppSuspendLambda;

import kotlin.jvm.functions.Function0;

import mf.a0_2;

import zf.ViewModelLauncher;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final ESTOneIdWebViewActivity activity;

    public NavigationAction(ESTOneIdWebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // The shared value that both branches return.
        a0_2 unit = a0_2.a;
        ESTOneIdWebViewActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int ignored = ESTOneIdWebViewActivity.$r8$clinit;
                // The view model is fetched at invoke time rather than at construction, so the
                // activity's current instance is used.
                LoginViewModel viewModel = activity.getViewState();
                ViewModelLauncher.launch(viewModel, new AccountDeletedLambda(viewModel, null));
                return unit;
            }
            // Every kind other than 0 takes this branch.
            default: {
                int ignored = ESTOneIdWebViewActivity.$r8$clinit;
                LoginViewModel viewModel = activity.getViewState();
                ViewModelLauncher.launch(viewModel, new AppSuspendLambda(viewModel, null, 10));
                return unit;
            }
        }
    }
}
