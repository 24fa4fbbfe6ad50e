/*
 * Keeps the bound service's binder on the TorteDorAndroid object: connecting stores it as a
 * ServiceBinder, and disconnecting clears it to null.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.binder.attrs.ServiceBinder;
import com.dorvira.tortedor.TorteDorAndroid;

public final class TortedorServiceConnection implements ServiceConnection {

    public final TorteDorAndroid service;

    public TortedorServiceConnection(TorteDorAndroid instance1) {
        service = instance1;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder avAndroid) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        // The cast throws ClassCastException if the binder is not a ServiceBinder.
        service.serviceHolder = (ServiceBinder) avAndroid;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        // Readers of serviceHolder must expect null after a disconnect.
        service.serviceHolder = null;
    }
}
