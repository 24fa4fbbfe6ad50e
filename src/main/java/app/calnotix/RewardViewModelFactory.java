/*
 * Builds AdRewardViewModel instances from the receiver and tag fixed at construction. a accepts
 * any requested class that AdRewardViewModel can be assigned to. b ignores the extras and
 * delegates to a.
 */
package app.calnotix;

import androidx.lifecycle.h1;
import androidx.lifecycle.j1_2;

import app.dialogs.DialogHelper;

import com.dorvira.tortedor.receiver.NetworkStateReceiver;

public final class RewardViewModelFactory implements j1_2 {
    public final NetworkStateReceiver receiver;
    public final String tag;

    public RewardViewModelFactory(NetworkStateReceiver receiver, String tag) {
        this.receiver = receiver;
        this.tag = tag;
    }

    @Override
    public final h1 a(Class modelClass) {
        // isAssignableFrom also lets requests for a supertype of AdRewardViewModel succeed. Any
        // other class reaches DialogHelper.fail, after which a returns null.
        if (modelClass.isAssignableFrom(AdRewardViewModel.class))
            return new AdRewardViewModel(receiver, tag);
        DialogHelper.fail("Unknown ViewModel class");
        return null;
    }

    @Override
    public final h1 b(Class modelClass, a4.d_2 extras) {
        return a(modelClass);
    }
}
