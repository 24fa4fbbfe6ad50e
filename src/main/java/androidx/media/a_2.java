/*
 * Records one connected media browser client, with its package name, callbacks and an empty
 * connection map. As a binder death recipient, it reacts to that client's death by handing work to
 * the service.
 */
package androidx.media;

import android.media.session.MediaSessionManager;
import android.os.IBinder;

import java.util.HashMap;

import callbacks.ClientCallbacks;

import tasks.PostedTask;

public final class a_2 implements IBinder.DeathRecipient {
    public final MediaBrowserServiceCompat service;
    public final HashMap connections;
    public final String packageName;
    public final ClientCallbacks client;

    public a_2(MediaBrowserServiceCompat service, String packageName, int pid, int uid, ClientCallbacks client) {
        this.service = service;
        this.connections = new HashMap<>();
        this.packageName = packageName;
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
        this.client = client;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        // The work is not done inline; it is posted through the service's c as a PostedTask of
        // kind 6 that carries this record.
        service.c.post(new PostedTask(this, 6));
    }
}
