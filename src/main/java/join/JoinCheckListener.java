/*
 * Dispatches checkbox and chip check changes by kind. Kinds 0 to 2 rebuild the view model's
 * JoinTerms with one flag replaced (age, document, marketing) and publish it. Kind 3 is an
 * agree-all box that pushes its state onto the three individual boxes. Any other kind forwards a
 * Chip's change to the chip's own internal and public listeners. The target must be a JoinFragment
 * for kinds 0 to 3 and a Chip otherwise, or the cast throws ClassCastException.
 */
package join;

import app.ads.rewards.LibraryInternals;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import melbera.login.model.JoinTerms;
import app.media.TaggedHolder;

public final class JoinCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public JoinCheckListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                JoinFragment joinFragment = (JoinFragment) this.target;
                compoundButton.getClass();
                JoinViewModel viewModel = joinFragment.getViewModel();

                // JoinTerms takes (agreeAge, agreeDocument, agreeMarketing), and the new instance
                // copies the two untouched flags from the current checkState; for example,
                // checking age while the state is (false, true, false) gives (true, true, false).
                JoinTerms terms = new JoinTerms(z, viewModel.checkState.agreeDocument, viewModel.checkState.agreeMarketing);
                // checkState is replaced before setValue, so code that reads checkState directly,
                // as updateJoinEnabled does, agrees with the value being published.
                viewModel.checkState = terms;

                viewModel.checkLiveData.setValue(terms);
                break;
            case 1:
                JoinFragment joinFragment2 = (JoinFragment) this.target;
                compoundButton.getClass();
                JoinViewModel viewModel2 = joinFragment2.getViewModel();

                JoinTerms terms2 = new JoinTerms(viewModel2.checkState.agreeAge, z, viewModel2.checkState.agreeMarketing);
                viewModel2.checkState = terms2;

                viewModel2.checkLiveData.setValue(terms2);
                break;
            case 2:
                JoinFragment joinFragment3 = (JoinFragment) this.target;
                compoundButton.getClass();
                JoinViewModel viewModel3 = joinFragment3.getViewModel();

                JoinTerms terms3 = new JoinTerms(viewModel3.checkState.agreeAge, viewModel3.checkState.agreeDocument, z);
                viewModel3.checkState = terms3;

                viewModel3.checkLiveData.setValue(terms3);
                break;
            case 3:
                JoinFragment joinFragment4 = (JoinFragment) this.target;
                compoundButton.getClass();
                // An unchecked "agree all" only clears the others when the user pressed it
                if (!z) {
                    LoginBinding loginBinding = joinFragment4.binding;
                    loginBinding.getClass();
                    Object value4 = loginBinding.agreeAllCheckBox.getValue();
                    value4.getClass();
                    if (!((CheckBox) value4).isPressed()) {
                        return;
                    }
                }
                // Reached on every check and on a pressed uncheck; all three boxes then take the
                // same state as the agree-all box.
                LoginBinding loginBinding2 = joinFragment4.binding;
                loginBinding2.getClass();
                Object value5 = loginBinding2.ageCheckBox.getValue();
                value5.getClass();
                ((CheckBox) value5).setChecked(z);
                LoginBinding loginBinding3 = joinFragment4.binding;
                loginBinding3.getClass();
                Object value6 = loginBinding3.documentCheckBox.getValue();
                value6.getClass();
                ((CheckBox) value6).setChecked(z);
                LoginBinding loginBinding4 = joinFragment4.binding;
                loginBinding4.getClass();
                Object value7 = loginBinding4.marketingCheckBox.getValue();
                value7.getClass();
                ((CheckBox) value7).setChecked(z);
                break;
            default:
                Chip chip = (Chip) this.target;
                // Both listeners are private chip fields read by name through LibraryInternals;
                // either may be null, in which case that step is skipped.
                com.google.android.material.internal.MaterialCheckable.OnCheckedChangeListener checkedListener = (com.google.android.material.internal.MaterialCheckable.OnCheckedChangeListener) LibraryInternals.get(chip, "onCheckedChangeListenerInternal");
                if (checkedListener != null) {
                    // The chip group's listener (CheckableGroup) checks or unchecks the chip and then
                    // reports the group's new state when that changed it.
                    checkedListener.onCheckedChanged(chip, z);
                }
                // The public listener runs second, after the internal one, and receives the
                // original compoundButton.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (CompoundButton.OnCheckedChangeListener) LibraryInternals.get(chip, "mOnCheckedChangeListener");
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    break;
                }
                break;
        }
    }
}
