// Stand-in for Firebase internals (no registry serves Firebase): the main-thread executor of the Firebase
// components (okio.a_2's default kind).
package com.google.firebase.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum UiExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
