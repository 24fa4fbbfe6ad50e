/*
 * Click handler whose kind picks the action on the sign-up screen. Kinds 0 and 2 post a web-page
 * event with a terms title and URL taken from string resources. Kind 1 hands the click to the
 * activity's back handling, and kind 3 toggles the privacy agreement and animates the terms card.
 * Kind 4 and every higher kind launch view-model coroutines.
 */
package join;

import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;

import com.dorvira.tortedor.R;
import com.google.android.material.card.MaterialCardView;

import app.login.AppSuspendLambda;
import app.login2.JoinUiState;
import app.login2.WebViewEvent;
import app.event.Event;
import app.viewmodel.ViewModelLauncher;

public final class JoinClickListener implements View.OnClickListener {
    public final JoinFragment fragment;
    public final int kind;

    public JoinClickListener(JoinFragment joinFragment, int i) {
        this.kind = i;
        this.fragment = joinFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                JoinFragment joinFragment = this.fragment;
                JoinUiState uiState = joinFragment.getUiState();
                String string = joinFragment.getString(R.string.al_document_terms);
                string.getClass();
                String string2 = joinFragment.getString(R.string.al_document_terms_url);
                string2.getClass();
                // The title and URL are paired in a WebViewEvent, wrapped in an Event and set on
                // the shared UI state; nothing is opened here directly.
                uiState.webPageEvent.setValue(new Event(new WebViewEvent(string, string2)));
                return;
            case 1:
                JoinFragment joinFragment2 = this.fragment;
                joinFragment2.requireActivity().onBackPressed();
                return;
            case 2:
                JoinFragment joinFragment3 = this.fragment;
                JoinUiState uiState2 = joinFragment3.getUiState();
                String string3 = joinFragment3.getString(R.string.al_marketing_terms);
                string3.getClass();
                String string4 = joinFragment3.getString(R.string.al_marketing_terms_url);
                string4.getClass();
                uiState2.webPageEvent.setValue(new Event(new WebViewEvent(string3, string4)));
                return;
            case 3:
                JoinFragment joinFragment4 = this.fragment;
                // Unboxing throws if privacyAgreedState holds null; JoinViewModel starts it at
                // false.
                boolean booleanValue = ((Boolean) joinFragment4.getViewModel().privacyAgreedState.getValue()).booleanValue();
                // The value read above is inverted once, and that same result drives both the
                // state and setTermsVisible; for example, false becomes true and
                // setTermsVisible(true) is called.
                joinFragment4.getViewModel().privacyAgreedState.setValue(!booleanValue);
                LoginBinding loginBinding = joinFragment4.binding;
                loginBinding.getClass();
                Object value = loginBinding.termsCardView.getValue();
                value.getClass();
                MaterialCardView materialCardView = (MaterialCardView) value;
                TransitionSet autoTransition = new AutoTransition();
                autoTransition.setDuration(180L);
                // The transition must begin before setTermsVisible changes the layout, so that the
                // change inside the card is animated over 180 ms.
                TransitionManager.beginDelayedTransition(materialCardView, autoTransition);
                joinFragment4.setTermsVisible(!booleanValue);
                return;
            case 4:
                JoinFragment joinFragment5 = this.fragment;
                JoinViewModel viewModel = joinFragment5.getViewModel();
                viewModel.getClass();
                // Runs JoinCheckSuspendLambda with kind 2 on the view model; the view model's
                // constructor starts the same lambda type with kind 0.
                ViewModelLauncher.launch(viewModel, new JoinCheckSuspendLambda(viewModel, null, 2));
                return;
            // Every kind above 4 takes this branch.
            default:
                JoinFragment joinFragment6 = this.fragment;
                JoinViewModel viewModel2 = joinFragment6.getViewModel();
                viewModel2.getClass();
                ViewModelLauncher.launch(viewModel2, new AppSuspendLambda(viewModel2, null, 8));
                return;
        }
    }
}
