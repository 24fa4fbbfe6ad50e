/*
 * Stand-in for Coil's network observer (whether the device is online) (the image loader's request classes; the app names them in package requestutil).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package requestutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class ConnectivityMonitor {
    public final Context context;
    public boolean online = true;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    /** Reads the active network's state again. */
    public void refresh() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        this.online = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
