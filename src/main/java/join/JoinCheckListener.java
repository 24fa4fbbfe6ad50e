package join;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import melbera.login.model.JoinTerms;
import app.media.TaggedHolder;

/**
 * Kinds 0 to 2 each set one JoinTerms flag, kind 3 drives the three boxes, and any other kind
 * forwards a Chip change.
 */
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

                // Each kind puts z in a different position with its own final int; keep each pair
                // together as written.
                JoinTerms terms = JoinTerms.copy(viewModel.checkState, z, false, false, 14);
                // checkState must be replaced before posting, because updateJoinEnabled reads
                // checkState rather than the LiveData value.
                viewModel.checkState = terms;

                viewModel.checkLiveData.setValue(terms);
                break;
            case 1:
                JoinFragment joinFragment2 = (JoinFragment) this.target;
                compoundButton.getClass();
                JoinViewModel viewModel2 = joinFragment2.getViewModel();

                JoinTerms terms2 = JoinTerms.copy(viewModel2.checkState, false, z, false, 13);
                viewModel2.checkState = terms2;

                viewModel2.checkLiveData.setValue(terms2);
                break;
            case 2:
                JoinFragment joinFragment3 = (JoinFragment) this.target;
                compoundButton.getClass();
                JoinViewModel viewModel3 = joinFragment3.getViewModel();

                JoinTerms terms3 = JoinTerms.copy(viewModel3.checkState, false, false, z, 7);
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
                // Checking always propagates to the three boxes, whether or not agree-all was
                // pressed.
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
                // target must be a Chip for this kind.
                Chip chip = (Chip) this.target;
                // The group holder reacts first, and the chip's own listener is called afterwards.
                com.google.android.material.internal.i checkedListener = chip.j;
                if (checkedListener != null) {
                    // A non-null chip.j must be a TaggedHolder, or the cast throws.
                    TaggedHolder holder = (TaggedHolder) checkedListener;
                    com.google.android.material.internal.a_2 chipGroup = (com.google.android.material.internal.a_2) holder.delegate;
                    if (z ? chipGroup.a(chip) : chipGroup.e(chip, chipGroup.e)) {
                        // Called only when the preceding a or e call returns true.
                        chipGroup.d();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.i;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    break;
                }
                break;
        }
    }
}
