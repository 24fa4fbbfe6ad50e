/*
 * Click handler shared by the two MrecExitDialog buttons; the action code given at construction
 * picks exit or cancel.
 */
package app.ads;

import android.view.View;

import com.dorvira.tortedor.MainActivity;

import main.MainViewModel;
import app.login.state.ExitDialogChanged;

/** Buttons of {@link MrecExitDialog}: action 0 exits the app, any other cancels the dialog. */
public final class DialogButtonListener implements View.OnClickListener {
    public final MrecExitDialog dialog;
    public final int action;

    public DialogButtonListener(final MrecExitDialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                ((MainActivity) this.dialog.activityRef.b).finish();
                return;
            }

            default: {
                final MrecExitDialog dialog = this.dialog;
                dialog.dismiss();
                final MainViewModel viewModel = ((MainActivity) dialog.activityRef.b).viewModel;
                // dismiss() also pauses the MREC ad; the view model then receives ExitDialogChanged(false)
                // together with its current state value.
                viewModel.dispatch(new ExitDialogChanged(false), viewModel.state.getValue());
                return;
            }
        }
    }
}
