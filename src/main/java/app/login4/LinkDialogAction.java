/*
 * Confirm action for the link-account and replace-account dialogs. classId 0 expects
 * LinkExistingAccountDialogArgs, and any other value expects ReplaceExistingAccountDialogArgs.
 * Either branch reads the provider and token from the args and launches a SocialLoginContinuation
 * on the view model.
 */
package app.login4;

import com.dorvira.altoolslogin.domain.entity.SocialToken;

import kotlin.Unit;

import melbera.login.model.SocialProvider;

import app.login2.DialogArgs;
import app.login2.LinkExistingAccountDialogArgs;
import app.login2.ReplaceExistingAccountDialogArgs;

import kotlin.jvm.functions.Function0;

import app.viewmodel.ViewModelLauncher;

public final class LinkDialogAction implements Function0 {
  public final int classId;
  public final DialogArgs event;
  public final LoginFragment owner;

  public LinkDialogAction(LoginFragment owner, DialogArgs event, int classId) {
    this.classId = classId;
    this.owner = owner;
    this.event = event;
  }

  @Override
  public Object invoke() {
    switch (classId) {
      case 0:
        LoginViewModel viewModel = owner.getViewModel();
        // A classId that does not match the event's runtime type fails here with
        // ClassCastException.
        LinkExistingAccountDialogArgs linkArgs = (LinkExistingAccountDialogArgs) event;
        SocialProvider snsType = linkArgs.getSnsType();
        SocialToken socialToken = linkArgs.getSocialToken();
        viewModel.getClass();
        socialToken.getClass();

        // The final argument is 0 here and 1 in the replace branch; apart from the args type, that
        // is the only difference between the two launches.
        ViewModelLauncher.launch(viewModel, new SocialLoginContinuation(viewModel, snsType, socialToken, null, 0));
        break;
      default:
        LoginViewModel viewModel_ = owner.getViewModel();
        ReplaceExistingAccountDialogArgs replaceArgs = (ReplaceExistingAccountDialogArgs) event;
        SocialProvider snsType_ = replaceArgs.getSnsType();
        SocialToken socialToken_ = replaceArgs.getSocialToken();
        viewModel_.getClass();
        socialToken_.getClass();

        ViewModelLauncher.launch(viewModel_, new SocialLoginContinuation(viewModel_, snsType_, socialToken_, null, 1));
    }

    // Returns Unit as the Function0 result; the result of the launch is not used.
    return Unit.INSTANCE;
  }
}
