/*
 * Serves as one click listener for two controls of FindAccountFragment, chosen by mode. Mode 0
 * goes back through the activity. Any other value launches a ResumableTask on the fragment's
 * AccountViewModel through ViewModelLauncher.
 */
package app.screen;

import android.view.View;

import app.viewmodel.ViewModelLauncher;

import ads.mrec.ResumableTask;

import kotlin.jvm.functions.Function2;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final FindAccountFragment owner;

    public ActionClickListener(FindAccountFragment findAccountFragment, int i) {
        this.mode = i;
        this.owner = findAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when the click arrives.
                this.owner.requireActivity().onBackPressed();
                break;
            default:
                AccountViewModel viewModel = this.owner.getViewModel();
                // getClass() forces a NullPointerException here, before the launch, if
                // getViewModel returned null.
                viewModel.getClass();
                ViewModelLauncher.launch(viewModel, (Function2) new ResumableTask(viewModel, null, 17));
                break;
        }
    }
}
