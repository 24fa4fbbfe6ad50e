/*
 * The app's merged result callback (its R8 name kept, as its callers name it). Kind 1 is a
 * rename and kind 2 a new folder that home.ExplorerFragment started on path: success lists the
 * folder again, an error status or message goes to the explorer's error dialog, a cancel ends
 * the task quietly.
 */
package com.google.android.gms.common.api.internal;

import app.explorer.home.ExplorerFragment;
import app.transfer.callbacks.RequestCallback;

public final class n_2 implements RequestCallback {
    public final Object target;
    public final Object arg;
    public final int kind;

    public n_2(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        ((ExplorerFragment) target).reloadCurrentFolder();
    }

    @Override
    public void onProgress(int status) {
        ((ExplorerFragment) target).onTaskFailed((String) arg, status, true, false);
    }

    @Override
    public void onError(Object error) {
        ((ExplorerFragment) target).onTaskError(String.valueOf(error), (String) arg, true, false);
    }

    @Override
    public void onFailure2(Object value) {
        ((ExplorerFragment) target).onTaskCancelled((String) arg, true, false);
    }

    @Override
    public void onComplete() {
    }
}
