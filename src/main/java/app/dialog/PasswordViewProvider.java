/*
 * Looks up one child of a CustomPasswordCheckView per call, chosen by index. Indices 0 and 2
 * return the input layouts of the password and its confirmation. Indices 1 and 3 delegate to the
 * view's static finders for the edit fields. Any other index returns the error TextView.
 */
package app.dialog;

import android.widget.TextView;

import com.dorvira.altoolslogin.ui.custom.CustomPasswordCheckView;
import com.dorvira.tortedor.R;
import com.google.android.material.textfield.TextInputLayout;

import functions.NoArgAction;

public final class PasswordViewProvider implements NoArgAction {
    public final int index;
    public final CustomPasswordCheckView checkView;

    public PasswordViewProvider(CustomPasswordCheckView checkView, int index) {
        this.index = index;
        this.checkView = checkView;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        CustomPasswordCheckView checkView = this.checkView;
        // Any index outside 0 to 3 leaves the switch and reaches the error-text lookup below it.
        switch (index) {
            case 0:
                int initialState = CustomPasswordCheckView.INITIAL_STATE;
                return (TextInputLayout) checkView.findViewById(R.id.password_et_layout);
            case 1:
                return CustomPasswordCheckView.findPasswordEt(checkView);
            case 2:
                int initialState_S = CustomPasswordCheckView.INITIAL_STATE;
                return (TextInputLayout) checkView.findViewById(R.id.password_check_et_layout);
            case 3:
                return CustomPasswordCheckView.findPasswordCheckEt(checkView);
        }
        int initialState_S = CustomPasswordCheckView.INITIAL_STATE;
        return (TextView) checkView.findViewById(R.id.al_password_error_tv);
    }
}
