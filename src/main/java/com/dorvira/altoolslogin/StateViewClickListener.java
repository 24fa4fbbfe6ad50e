/*
 * Click listener shared by two controls of the login state view. Action 0 calls its login handler
 * and any other action calls its my-page handler, passing the state view and the clicked View.
 */
package com.dorvira.altoolslogin;

import android.view.View;

public final class StateViewClickListener implements View.OnClickListener {
    public final int action;
    public final MelberaLoginStateView stateView;

    public StateViewClickListener(MelberaLoginStateView melberaLoginStateView, int i) {
        this.action = i;
        this.stateView = melberaLoginStateView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MelberaLoginStateView.onLoginClick(this.stateView, view);
                return;
            default:
                MelberaLoginStateView.onMyPageClick(this.stateView, view);
                return;
        }
    }
}
