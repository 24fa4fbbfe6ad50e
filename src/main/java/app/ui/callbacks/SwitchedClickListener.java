/*
 * Turns a dialog button click into one of four actions, picked by the kind passed to the
 * constructor, with the target cast to the type that kind expects. Kind 0 logs out through the
 * settings fragment's login session, kinds 1 and 2 hand the click to the target, and any other
 * kind asks the host activity to start a login.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;

import login.LoginRequester;

import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.setting.FragmentPreferences;
import com.dorvira.tortedor.setting.SettingLoginListener;
import com.vungle.ads.internal.presenter.NativeAdPresenter;

import ads.mrec.ServiceFactory;

import app.tortedor.callbacks.StartActivityAction;

public final class SwitchedClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. The target must have the type that branch casts to, or the
     * click throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public SwitchedClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SettingLoginListener listener = (SettingLoginListener) this.target;
                FragmentPreferences.SettingsFragment loginFragment = listener.fragment;
                // The logout is tied to the fragment's view lifecycle owner, and
                // getViewLifecycleOwner throws if the fragment has no view when the click arrives.
                loginFragment.loginSession.logout(loginFragment.getViewLifecycleOwner(), new ServiceFactory(9));
                break;
            case 1:
                NativeAdPresenter.a((NativeAdPresenter) this.target, dialogInterface, i);
                break;
            case 2:
                ((StartActivityAction) this.target).invoke();
                break;
            // Every kind other than 0, 1 and 2 lands here, so for those kinds the target must be a
            // Fragment.
            default:
                Fragment activityProvider = (Fragment) this.target;
                FragmentActivity activity = activityProvider.getActivity();
                // A host activity that is not a LoginRequester makes the click do nothing.
                LoginRequester loginCapable = activity instanceof LoginRequester ? (LoginRequester) activity : null;
                if (loginCapable != null) {
                    ((MainActivity) loginCapable).loginSession.login();
                }
                break;
        }
    }
}
