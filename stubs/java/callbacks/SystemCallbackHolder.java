/*
 * Stand-in for Coil's internal SystemCallbacks, as the app's network monitor (AppComponent kind 9)
 * uses it: a weak reference to the image loader, the last online state, and release, which drops
 * the loader once it is gone.
 */
package callbacks;

import java.lang.ref.WeakReference;

public final class SystemCallbackHolder {
    public final WeakReference<Object> engineRef;
    public boolean online = true;
    public boolean released;

    public SystemCallbackHolder(Object engine) {
        this.engineRef = new WeakReference<>(engine);
    }

    public synchronized void release() {
        released = true;
        engineRef.clear();
    }
}
