/*
 * Handles the two buttons of MrecAdDialog. The kind given at construction picks one of two
 * actions: finishing the scheduler's activity, or closing the dialog and telling the main view
 * model that landscape mode is off.
 */
package ads.mrec;

import app.login.state.LandscapeModeChanged;
import main.MainViewModel;

import android.view.View;

/**
 * Click handler of the exit dialog: kind 0 closes the activity, any other kind dismisses the dialog.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final int kind;

    public final MrecAdDialog dialog;

    public DialogClickListener(MrecAdDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.scheduler.activity.finish();
                break;
            default:
                MrecAdDialog mrecAdDialog = this.dialog;
                // Goes through MrecAdDialog.dismiss, which also pauses auto refresh of the shared
                // MREC ad.
                mrecAdDialog.dismiss();
                MainViewModel viewModel = mrecAdDialog.scheduler.activity.viewModel;
                viewModel.dispatch(new LandscapeModeChanged(false), viewModel.state.getValue());
                break;
        }
    }

}
