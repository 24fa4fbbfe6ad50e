/*
 * The callback that MainActivity hands to AdDialogs.launchDialog when the ad-removal button is
 * tapped (kind 21). The dialog is the whole answer to the tap, so a skip (no resumed activity in
 * time) leaves nothing more to do.
 */
package purchase;

import app.ads2.AdCallback;

public final class RemoveAdsAction implements AdCallback {
	public final int kind;

	public RemoveAdsAction(int kind) {
		this.kind = kind;
	}

	@Override
	public void onSkip() {
	}
}
