/*
 * ViewModel that, when built, subscribes an ImageRequestHelper wrapping a ProxyCallback (made from
 * this view model and 9) and the UseCaseParams to that params object's repository; liveData starts
 * with no value.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.social.UseCaseParams;
import app.imageconfig.ImageRequestHelper;
import app.tortedor.ui.ProxyCallback;

public final class SessionViewModel extends ViewModel {

    // Long-lived dependencies
    public final MutableLiveData liveData;
    public final UseCaseParams repository;
    public final ProxyCallback callback;

    public SessionViewModel(UseCaseParams d) {
        super();
        // Store dependencies
        this.repository = d;

        this.liveData = new MutableLiveData();

        this.callback = new ProxyCallback(this, 9);
        d.repository.subscribe(new ImageRequestHelper(callback, d));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Ends the subscription made in the constructor once the superclass hook has run, so the
        // repository stops calling into a cleared view model.
        repository.repository.unsubscribe();
    }
}
