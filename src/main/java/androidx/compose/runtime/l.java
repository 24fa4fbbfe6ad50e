/*
 * One of the app's merged actions (its callers name it by this build name): a tap on a promoted
 * app's banner. Kind 3 is the home banner's and kind 4 the settings (my-page) banner's: the app's
 * landing page or store page opens, then the banner's own follow-up action runs. Kind 5 is a
 * native ad request that the consent gate (androidx.media.b_2) lets through: the ad's load task runs.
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

	public l(int kind, androidx.media.b_2 gate, ad.data.NativeAdType ad, Object action) {
		this(kind, (Context) null, null, action);
	}

	@Override
	public Unit invoke() {
		if (kind == 5) {
			((Function0<?>) action).invoke();
			return Unit.INSTANCE;
		}
		GeneralUtils.openStoreOrUrl(context, app, kind == 3 ? Placement.HOME : Placement.MYPAGE);
		((Function0<?>) action).invoke();
		return Unit.INSTANCE;
	}
}
