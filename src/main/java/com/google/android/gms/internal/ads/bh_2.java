/*
 * One of the app's merged callback classes (its callers name it by this build name); kind selects
 * the body. Kind 22: the main screen's shutdown callback; b is the MainActivity that the exit
 * dialog closes.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class bh_2 implements Runnable {

	public final int a;
	public final Object b;

	public bh_2(Object target, int kind) {
		this.b = target;
		this.a = kind;
	}

	@Override
	public void run() {
		if (a == 22) {
			((Activity) b).finish();
		}
	}
}
