/*
 * Binder that holds the service instance, so a client in the same process can cast it and call the
 * service directly.
 */
package app.binder.attrs;

import android.os.Binder;

import com.dorvira.tortedor.service.TorteDorService;

public final class ServiceBinder extends Binder {

    public final TorteDorService service;

    public ServiceBinder(TorteDorService service) {
        this.service = service;
    }
}
