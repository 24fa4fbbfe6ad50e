/*
 * Starts collecting a flow in a coroutine tied to a lifecycle owner; the collecting logic is
 * supplied as a two-argument function handed to CollectBlock. The coroutine runs in
 * lifecycleScope, so it is cancelled when the owner is destroyed.
 */
package app.lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;

public abstract class LifecycleLaunchKt {
    // Launches the collecting block in the owner's lifecycle scope.
    public static final void launchCollect(Flow flow, LifecycleOwner lifecycleOwner, Function2 biFunction) {
        // The getClass calls make a null flow or owner throw NullPointerException before anything
        // is launched.
        flow.getClass();
        lifecycleOwner.getClass();
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CollectBlock(lifecycleOwner, flow, biFunction, null));
    }
}
