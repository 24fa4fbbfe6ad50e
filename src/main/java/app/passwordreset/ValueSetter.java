/*
 * Two-argument callback that copies a text value and a loading flag into the view model: index 0
 * writes id, any other index writes password, and both then write loading.
 */
package app.passwordreset;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueSetter implements Function2 {

    public ValueSetter(ResetPasswordFragment fragment, int index) {
        this.index = index;
        fragment_ = fragment;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        String text = (String)arg;
        Boolean loading = (Boolean)arg2;
        // The getClass() calls reject a null loading flag or null text with NullPointerException
        // before any value is written.
        loading.getClass();
        switch (index) {
            case 0: {
                text.getClass();
                ResetPasswordFragment fragment = fragment_;
                fragment.getViewModel().id.setValue(text);
                // Text is written before loading, so validity is recomputed twice and the first
                // pass still sees the old loading value.
                fragment.getViewModel().loading.setValue(loading);
                break;
            }
            default: {
                text.getClass();
                ResetPasswordFragment fragment = fragment_;
                fragment.getViewModel().password.setValue(text);
                fragment.getViewModel().loading.setValue(loading);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public final int index;
    public final ResetPasswordFragment fragment_;
}
