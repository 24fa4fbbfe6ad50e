/*
 * One of the app's merged callback classes (its callers name it by this build name); kind selects
 * the body. Kind 14: the main screen's permission callback, which asks for storage access for the
 * first folder load (request 1, answered in MainActivity).
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;

import util.PathUtils;

public final class fk_2 implements Runnable {

	public final int a;
	public final Object b;

	public fk_2(Object target, int kind) {
		this.b = target;
		this.a = kind;
	}

	@Override
	public void run() {
		if (a == 14) {
			PathUtils.requestStoragePermission((Activity) b, 1);
		}
	}
}
