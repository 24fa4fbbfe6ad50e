/*
 * Click handler for the password reset screen whose behavior is picked by index: 0 goes back, 1
 * launches a ResumableTask bound to the view model through ViewModelLauncher, and any other index
 * hides the soft keyboard and clears focus.
 */
package app.passwordreset;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import ads.mrec.ResumableTask;

import app.viewmodel.ViewModelLauncher;
import kotlin.jvm.functions.Function2;

import join.JoinViews;

public final class FragmentClickListener implements View.OnClickListener {

    public FragmentClickListener(ResetPasswordFragment fragment, int index) {
        this.index = index;
        fragment_ = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                fragment_.requireActivity().onBackPressed();
                return;
            case 1:
                ResetPasswordViewModel vm = fragment_.getViewModel();
                // getClass() only forces a NullPointerException here if the view model is null.
                vm.getClass();
                ViewModelLauncher.launch(
                    vm,
                    (Function2) new ResumableTask(vm, null, 22)
                );
                return;
            default: {
                // hides the soft keyboard and drops focus
                FragmentActivity activity = fragment_.requireActivity();
                JoinViews binding = fragment_.binding;
                View rootView = binding.rootView;
                // "input_method" is the Context.INPUT_METHOD_SERVICE name, so the cast to
                // InputMethodManager holds.
                Object systemService = activity.getSystemService("input_method");
                InputMethodManager inputMethodManager = (InputMethodManager) (systemService);
                // Hiding needs a token from a view attached to the window; the binding's root view
                // supplies it.
                inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                // getCurrentFocus is null when no view has focus, hence the check.
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
                return;
            }
        }

    }

    public final int index;
    public final ResetPasswordFragment fragment_;
}
