/*
 * Closed listener of the main screen's sliding menu (kind 13 of a merged callback): once the
 * content shows again, the action bar buttons come back.
 */
package common;

import android.view.View;

import com.dorvira.tortedor.MainActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public final class SlidingMenuClosedListener implements SlidingMenu.OnClosedListener {

	public final MainActivity activity;
	public final int kind;

	public SlidingMenuClosedListener(MainActivity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClosed() {
		activity.setActionBarVisibility(View.VISIBLE);
	}
}
