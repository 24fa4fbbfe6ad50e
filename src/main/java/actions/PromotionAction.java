/*
 * What follows a tap on a promoted app once its page has opened: the click is reported with the
 * app's id, as the impressions are (kind 0 the home banner, kind 1 the settings banner).
 */
package actions;

import java.util.Collections;

import app.util3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import valtezo.ValteZo;

public final class PromotionAction implements Function0<Unit> {
	public final ValteZo app;
	public final int kind;

	public PromotionAction(ValteZo app, int kind) {
		this.app = app;
		this.kind = kind;
	}

	@Override
	public Unit invoke() {
		AppUtils.logAnalyticsEvent(kind == 0 ? "home_promoted_click" : "my_page_promoted_click",
				Collections.singletonMap("app_id", app.getId()));
		return Unit.INSTANCE;
	}
}
