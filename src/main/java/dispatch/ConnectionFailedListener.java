/*
 * Stateless connection-failure listener that passes every failed connection's ConnectionResult
 * straight to ub_2.a. With no fields, one instance can serve any number of clients.
 */
package dispatch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.ub_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override // com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        ub_2.a(connectionResult);
    }
}
