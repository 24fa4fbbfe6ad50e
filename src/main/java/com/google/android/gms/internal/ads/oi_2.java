/*
 * One of the app's merged callback classes (its callers name it by this build name); kind selects
 * the body. Kind 17: the main screen's exit listener, whose onLoaded closes the MainActivity held
 * in b (the exit path when no exit ad is shown).
 */
package com.google.android.gms.internal.ads;

import com.dorvira.tortedor.MainActivity;

import ad.result.AdListener;

public final class oi_2 implements AdListener {

	public final int a;
	public final Object b;

	public oi_2(Object target, int kind) {
		this.b = target;
		this.a = kind;
	}

	@Override
	public void onLoaded() {
		if (a == 17) {
			((MainActivity) b).finish();
		}
	}

	@Override
	public void onAdLoaded(String info) {
	}

	@Override
	public void onLoadFailed() {
	}

	@Override
	public void onHidden(String info) {
	}

	@Override
	public void onDisplayFailed(String info) {
	}

	@Override
	public void onDisplayed(String info) {
	}

	@Override
	public void onLoadStarted() {
	}
}
