/*
 * One of the app's merged click listeners (its callers name it by this build name): a tap runs
 * the action it was built with. Kinds 8 and 10 open a promoted app (home banner, settings
 * banner); kind 9 closes the home banner.
 */
package com.applovin.mediation.nativeAds;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class a_2 implements View.OnClickListener {
	public final Object a;
	public final int b;

	public a_2(Object action, int kind) {
		this.a = action;
		this.b = kind;
	}

	@Override
	public void onClick(View view) {
		((Function0<?>) a).invoke();
	}
}
