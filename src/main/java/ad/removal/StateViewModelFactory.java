/*
 * Builds the RemoveAdViewModel for a ViewModelProvider from the stored NetworkStateReceiver and
 * key; both create overloads take the same path and the CreationExtras are ignored.
 */
package ad.removal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dorvira.tortedor.receiver.NetworkStateReceiver;

import job.state.ImageLog;

public final class StateViewModelFactory implements ViewModelProvider.Factory {

    public final NetworkStateReceiver receiver;
    public final String key;

    public StateViewModelFactory(NetworkStateReceiver o, String k) {
        super();
        this.receiver = o;
        this.key = k;
    }

    @Override
    public final ViewModel create(Class c) {
        // isAssignableFrom passes when c is RemoveAdViewModel or any supertype of it, such as
        // ViewModel; any other class goes to ImageLog.fail and, if that returns, yields null.
        if (c.isAssignableFrom(RemoveAdViewModel.class)) {
            return new RemoveAdViewModel(receiver, key);
        }
        ImageLog.fail("Unknown ViewModel class");
        return null;
    }

    @Override
    public final ViewModel create(Class c, CreationExtras extras) {
        return create(c);
    }
}
