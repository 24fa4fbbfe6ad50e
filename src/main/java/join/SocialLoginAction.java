/*
 * Deferred action for the existing-account dialogs. Kind 0 treats its args as
 * LinkExistingAccountDialogArgs and any other kind as ReplaceExistingAccountDialogArgs. When the
 * args carry a ci value, it launches SocialLoginLambda on the view model with the ci, the provider
 * and the social token, plus 0 for the link args or 1 for the replace args.
 */
package join;

import com.dorvira.altoolslogin.domain.entity.SocialToken;

import melbera.login.model.SocialProvider;
import app.login2.DialogArgs;
import app.login2.LinkExistingAccountDialogArgs;
import app.login2.ReplaceExistingAccountDialogArgs;
import kotlin.jvm.functions.Function0;
import app.viewmodel.ViewModelLauncher;

public final class SocialLoginAction implements Function0 {
    public final JoinFragment fragment;
    public final DialogArgs state;
    public final int kind;

    /**
     * The state must match the kind: LinkExistingAccountDialogArgs for 0 and
     * ReplaceExistingAccountDialogArgs otherwise, or invoke throws ClassCastException.
     */
    public SocialLoginAction(DialogArgs dialogArgs, JoinFragment joinFragment, int i) {
        this.kind = i;
        this.state = dialogArgs;
        this.fragment = joinFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                LinkExistingAccountDialogArgs linkExistingAccountDialogArgs = (LinkExistingAccountDialogArgs) this.state;
                String str = linkExistingAccountDialogArgs.getCi();
                // A null ci skips the launch and still returns Unit.
                if (str != null) {
                    JoinViewModel viewModel = this.fragment.getViewModel();
                    SocialProvider snsType = linkExistingAccountDialogArgs.getSnsType();
                    SocialToken socialToken = linkExistingAccountDialogArgs.getSocialToken();
                    viewModel.getClass();
                    // A null social token throws NullPointerException here, before any coroutine
                    // starts.
                    socialToken.getClass();
                    // The trailing 0 here and the 1 in the other branch are the only difference
                    // between the two launches.
                    ViewModelLauncher.launch(viewModel, new SocialLoginLambda(viewModel, str, snsType, socialToken, null, 0));
                }
                return kotlin.Unit.INSTANCE;
            default:
                ReplaceExistingAccountDialogArgs replaceExistingAccountDialogArgs = (ReplaceExistingAccountDialogArgs) this.state;
                String str2 = replaceExistingAccountDialogArgs.getCi();
                if (str2 != null) {
                    JoinViewModel viewModel2 = this.fragment.getViewModel();
                    SocialProvider snsType2 = replaceExistingAccountDialogArgs.getSnsType();
                    SocialToken socialToken2 = replaceExistingAccountDialogArgs.getSocialToken();
                    viewModel2.getClass();
                    socialToken2.getClass();
                    ViewModelLauncher.launch(viewModel2, new SocialLoginLambda(viewModel2, str2, snsType2, socialToken2, null, 1));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
