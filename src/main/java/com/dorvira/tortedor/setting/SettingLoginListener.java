/*
 * Handles the settings login widget's three buttons for one settings fragment: login goes straight
 * to the fragment's loginSession, logout first shows a confirmation dialog, and my-page builds a
 * new SessionV2, registers a callback on the fragment's saved-state view model, then opens the
 * page.
 */
package com.dorvira.tortedor.setting;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.session.SavedStateViewModel;
import app.ui.callbacks.SwitchedClickListener;
import app.tortedor.callbacks.LoginResultListener;

import com.dorvira.altoolslogin.MelberaLoginManager;
import com.dorvira.altoolslogin.MelberaLoginStateView;
import com.dorvira.tortedor.R;

import app.archive2.NoOpClickListener;

public final class SettingLoginListener implements MelberaLoginStateView.Listener {

    /**
     * The fragment must be attached when any callback fires, since requireContext and
     * ViewModelProvider both use it.
     */
    public final FragmentPreferences.SettingsFragment fragment;

    public SettingLoginListener(FragmentPreferences.SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginClicked() {
        this.fragment.loginSession.login();
    }

    @Override
    public void onLogoutClicked() {
        new AlertDialog.Builder(this.fragment.requireContext())
                .setTitle(R.string.logout_alert_title)
                .setPositiveButton(R.string.logout_alert_yes, new NoOpClickListener())
                .setNegativeButton(R.string.logout_alert_no, new SwitchedClickListener(this, 0))
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void onMyPageClicked() {
        // Scoped to the fragment, so each click gets the same SavedStateViewModel while the
        // fragment lives.
        SavedStateViewModel viewModel = new ViewModelProvider(this.fragment).get(SavedStateViewModel.class);
        MelberaLoginManager.SessionV2 session = MelberaLoginManager.Companion.getInstance().new SessionV2();
        // The callback goes on this session before openMyPage is called on it.
        session.registerLoginCallback(viewModel.savedState, new LoginResultListener(0));
        session.openMyPage();
    }
}
