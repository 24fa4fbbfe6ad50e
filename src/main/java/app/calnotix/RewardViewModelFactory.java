/*
 * Builds AdRewardViewModel instances from the receiver and tag fixed at construction. create
 * accepts any requested class that AdRewardViewModel can be assigned to; the extras are ignored.
 */
package app.calnotix;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.dorvira.tortedor.receiver.NetworkStateReceiver;

public final class RewardViewModelFactory implements ViewModelProvider.Factory {
    public final NetworkStateReceiver receiver;
    public final String tag;

    public RewardViewModelFactory(NetworkStateReceiver receiver, String tag) {
        this.receiver = receiver;
        this.tag = tag;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also lets requests for a supertype of AdRewardViewModel succeed. Any
        // other class is refused.
        if (modelClass.isAssignableFrom(AdRewardViewModel.class))
            return (T) new AdRewardViewModel(receiver, tag);
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
