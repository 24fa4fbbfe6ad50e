/*
 * The notice path raises pendingLoggedOutNotice before checking anything. If the fragment is not
 * added, or its child manager's state is saved, the flag stays raised and no dialog is shown.
 */
package app.session;

import androidx.fragment.app.FragmentManager;

import app.util3.AppUtils;
import app.dialog.LoggedOutNoticeDialogFragment;
import app.promo.PromoBannerController;
import valtezo.ValteZo;

import com.dorvira.tortedor.setting.FragmentPreferences;

import java.util.Collections;
import java.util.Map;

/// A task for a {@linkplain FragmentPreferences.SettingsFragment}: mode 0 reports a
/// promoted-app impression, any other mode shows the logged-out notice dialog.
public final class DeferredAction implements Runnable {
	public final int mode;
	public final FragmentPreferences.SettingsFragment owner;

	public DeferredAction(FragmentPreferences.SettingsFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void run() {
		switch (mode) {
			// Arrow cases do not fall through, so mode 0 never reaches the notice path.
			case 0 -> {
				// The cast assumes the helper's slot is a PromoBannerController; any other type throws
				// ClassCastException.
				PromoBannerController state = (PromoBannerController) owner.adHelper.c;
				ValteZo app = state.currentPromo;
				// An impression is logged only when an app is present and the controller records
				// it (once per session).
				if (app != null && state.recordImpression()) {
					Map<String, String> params = Collections.singletonMap("app_id", app.getId());
					AppUtils.logAnalyticsEvent("my_page_promoted_impression", params);
				}
			}
			default -> {
				FragmentPreferences.SettingsFragment f = owner;
				f.pendingLoggedOutNotice = true;
				if (f.isAdded() && f.pendingLoggedOutNotice && !f.getChildFragmentManager().isStateSaved()) {
					// Cleared before showing, so one raising of the flag leads to at most one
					// attempt.
					f.pendingLoggedOutNotice = false;
					FragmentManager childFragmentManager = f.getChildFragmentManager();
					// Looking up the tag first stops a second copy from stacking when the dialog
					// is already present.
					if (!childFragmentManager.isStateSaved() && childFragmentManager.findFragmentByTag("LoggedOutNoticeDialogFragment") == null) {
						new LoggedOutNoticeDialogFragment().show(childFragmentManager, "LoggedOutNoticeDialogFragment");
					}
				}
			}
		}
	}
}
