package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.flow.merge.EventFlow;
import app.functions.BiFunction;
import job.state.CoroutineLauncher;

public abstract class LifecycleLaunchKt {
    // Launches the collecting block in the owner's lifecycle scope.
    public static final void launchCollect(EventFlow flow, LifecycleOwner lifecycleOwner, BiFunction biFunction) {
        // Null arguments throw NullPointerException here, before any coroutine is launched.
        flow.getClass();
        lifecycleOwner.getClass();
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, new CollectBlock(lifecycleOwner, flow, biFunction, null), 3);
    }
}
