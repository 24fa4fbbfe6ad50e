/*
 * Runs one of three jobs, chosen by mode. Mode 0 rejects a client: it drops the client's binder
 * from the service's map b, calls the service's a, logs, and sends a message to the client's
 * messenger. Mode 1 registers a client: it stores a new a_2 for the binder in b and links it to
 * the binder's death. Mode 2 reports precache progress to a zzckh as a map of strings. The fields
 * are shared across modes and mean different things in each.
 */
package androidx.media;

import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzckh;

import java.util.HashMap;

import binding.ServiceHolder;

import callbacks.ClientCallbacks;

public final class d_2 implements Runnable {
    /**
     * In modes 0 and 1, client holds ClientCallbacks, and in mode 2 it holds the cached source
     * String; pid and uid hold byte counts in mode 2.
     */
    public final Object client;
    public final String clientPackage;
    public final int pid;
    public final int uid;
    public final Object owner;
    public final int mode;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                Messenger messenger = (Messenger) ((ClientCallbacks) this.client).messenger;
                IBinder binder = messenger.getBinder();
                ServiceHolder holder = (ServiceHolder) this.owner;
                ((MediaBrowserServiceCompat) holder.service).b.remove(binder);
                HashMap connection = new HashMap();
                String packageName = this.clientPackage;
                int pid = this.pid;
                int uid = this.uid;
                new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
                ((MediaBrowserServiceCompat) holder.service).a();
                Log.i("MBServiceCompat", "No root for client " + packageName + " from service " + d_2.class.getName());
                try {
                    Message m = Message.obtain();
                    m.what = 2;
                    m.arg1 = 2;
                    m.setData(null);
                    // The catch below logs this message as onConnectFailed; a RemoteException from
                    // a client that is already gone is logged and ignored.
                    messenger.send(m);
                } catch (RemoteException unused) {
                    Log.w("MBServiceCompat", "Calling onConnectFailed() failed. Ignoring. pkg=".concat(packageName));
                }
                break;
            }
            case 1: {
                ClientCallbacks client2 = (ClientCallbacks) this.client;
                IBinder binder2 = ((Messenger) client2.messenger).getBinder();
                ServiceHolder holder = (ServiceHolder) this.owner;
                ((MediaBrowserServiceCompat) holder.service).b.remove(binder2);
                MediaBrowserServiceCompat server = (MediaBrowserServiceCompat) holder.service;
                int pid = this.pid;
                int uid = this.uid;
                String packageName = this.clientPackage;
                a_2 recipient = new a_2(server, packageName, pid, uid, client2);
                server.b.put(binder2, recipient);
                try {
                    // linkToDeath throws RemoteException if the client has already died; then only
                    // a warning is logged and the recipient stays in b.
                    binder2.linkToDeath(recipient, 0);
                } catch (RemoteException unused2) {
                    Log.w("MBServiceCompat", "IBinder is already dead.");
                }
                break;
            }
            default: {
                // All values are strings: the byte counts come from pid and uid and are converted
                // with Integer.toString.
                HashMap hmap = new HashMap<>();
                hmap.put("event", "precacheProgress");
                hmap.put("src", this.clientPackage);
                hmap.put("cachedSrc", (String) this.client);
                hmap.put("bytesLoaded", Integer.toString(this.pid));
                hmap.put("totalBytes", Integer.toString(this.uid));
                // Progress events from this runnable always report cacheReady as "0".
                hmap.put("cacheReady", "0");
                ((zzckh) this.owner).s(hmap);
                break;
            }
        }
    }

    public d_2(ServiceHolder holder, ClientCallbacks client, String clientPackage, int pid, int uid, Bundle extras, int mode) {
        this.mode = mode;
        this.owner = holder;
        this.client = client;
        this.clientPackage = clientPackage;
        this.pid = pid;
        this.uid = uid;
    }

    /**
     * This constructor always sets mode 2 and stores the cached source in client and the byte
     * counts in pid and uid, matching the field reads in the default branch.
     */
    public d_2(zzckh owner, String source, String cachedSource, int bytesLoaded, int totalBytes) {
        mode = 2;
        this.clientPackage = source;
        this.client = cachedSource;
        this.pid = bytesLoaded;
        this.uid = totalBytes;
        this.owner = owner;
    }
}
