/*
 * One of the app's merged actions (its callers name it by this build name): a tap on a promoted
 * app's banner. Kind 3 is the home banner's and kind 4 the settings (my-page) banner's: the app's
 * landing page or store page opens, then the banner's own follow-up action runs.
 */
package androidx.compose.runtime;

import android.content.Context;

import app.util.GeneralUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import valtezo.Placement;
import valtezo.ValteZo;

public final class l implements Function0<Unit> {
	public final int kind;
	public final Context context;
	public final ValteZo app;
	public final Object action;

	public l(int kind, Context context, ValteZo app, Object action) {
		this.kind = kind;
		this.context = context;
		this.app = app;
		this.action = action;
	}

	@Override
	public Unit invoke() {
		GeneralUtils.openStoreOrUrl(context, app, kind == 3 ? Placement.HOME : Placement.MYPAGE);
		((Function0<?>) action).invoke();
		return Unit.INSTANCE;
	}
}
