/*
 * Lifecycle observer whose onStart only null-checks the owner and whose onStop does nothing.
 */
package ui.lifecycle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleLogger implements DefaultLifecycleObserver {
    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getClass();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }
}
