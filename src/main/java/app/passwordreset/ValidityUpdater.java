/*
 * Recomputes form validity for the validity mediator whenever one of its sources changes; the
 * index records which source, but every branch does the same thing.
 */
package app.passwordreset;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValidityUpdater implements Function1 {
    public ValidityUpdater(MediatorLiveData prop, ResetPasswordViewModel vm, int index) {
        this.index = index;
        prop_ = prop;
        vm_ = vm;
    }

    @Override
    public final Object invoke(Object arg) {
        Object returnObj;
        switch(index){
            case 0: {
                String text = (String)arg;
                // The incoming value is only cast, not used; isValid reads all three fields from
                // the view model, which already holds the new value when LiveData dispatches it.
                Boolean valid = vm_.isValid();
                prop_.setValue(valid);
                returnObj = Unit.INSTANCE;
                break;
            }
            case 1: {
                String text = (String)arg;
                Boolean valid = vm_.isValid();
                prop_.setValue(valid);
                returnObj = Unit.INSTANCE;
                break;
            }
            default: {
                // The casts still throw ClassCastException if a source emits the wrong type.
                Boolean loading = (Boolean)arg;
                Boolean valid = vm_.isValid();
                prop_.setValue(valid);
                returnObj = Unit.INSTANCE;
                break;
            }
        }

        return returnObj;
    }

    public final int index;
    public final MediatorLiveData prop_;

    public final ResetPasswordViewModel vm_;
}
