/*
 * Zero-argument callback for ResetPasswordFragment chosen by index: 0 returns the fragment's
 * arguments Bundle, and any other index posts a Finish event to the view model's state and returns
 * Unit.
 */
package app.passwordreset;

import android.os.Bundle;

import app.event.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FragmentFunction0 implements Function0 {

    public FragmentFunction0(ResetPasswordFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Object returnObj;
        switch (index) {
            case 0:
                Bundle arguments = fragment.getArguments();
                // getClass() makes a missing arguments Bundle fail at once with
                // NullPointerException instead of returning null.
                arguments.getClass();
                returnObj = arguments;
                break;
            default:
                // any other index emits the finish event
                fragment.getViewModel().state.setValue(new Event(Finish.instance));
                returnObj = Unit.INSTANCE;
                break;
        }

        return returnObj;
    }

    public final int index;
    public final ResetPasswordFragment fragment;
}
