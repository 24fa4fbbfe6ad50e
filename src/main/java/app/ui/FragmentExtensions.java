/*
 * The login screens' message dialogs, shown from a Fragment with the login module's CustomAlertBuilder: a one-button
 * message, and a two-button question about an existing account (its id and linked SNS types shown below the question).
 */
package app.ui;

import androidx.fragment.app.Fragment;

import com.dorvira.altoolslogin.domain.entity.SocialAccount;
import com.dorvira.altoolslogin.ui.custom.CustomFindAccountResultView;
import com.dorvira.tortedor.R;

import java.util.ArrayList;
import java.util.List;

import app.dialog.CustomAlertBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import melbera.login.model.SocialProvider;

public final class FragmentExtensions {
    private FragmentExtensions() {}

    /** Shows messageRes with an OK button; onOk (may be null) runs when OK is pressed. */
    public static void showMessage(Fragment fragment, int messageRes, Function0 onOk) {
        CustomAlertBuilder builder = new CustomAlertBuilder(fragment.requireContext(), fragment.getString(messageRes));
        builder.setTextOk(fragment.getString(R.string.al_ok));
        if (onOk != null) {
            builder.setOnClickOk(dialog -> {
                onOk.invoke();
                return Unit.INSTANCE;
            });
        }
        builder.create().show();
    }

    /**
     * Asks messageRes with positiveRes / negativeRes buttons about the account id and its SNS types; onConfirm runs on the
     * positive button, the negative one only closes the dialog.
     */
    public static void showTwoButtonDialog(Fragment fragment, int messageRes, int positiveRes, int negativeRes,
                                           Function0 onConfirm, String id, ArrayList<SocialProvider> snsTypes) {
        CustomAlertBuilder builder = new CustomAlertBuilder(fragment.requireContext(), fragment.getString(messageRes),
                fragment.getString(negativeRes));
        builder.setTextOk(fragment.getString(positiveRes));
        builder.setOnClickOk(dialog -> {
            onConfirm.invoke();
            return Unit.INSTANCE;
        });
        builder.setContentsResId(R.layout.al_layout_link_account_contents);
        builder.setOnInflateContents(root -> {
            List<SocialAccount> accounts = new ArrayList<>();
            for (SocialProvider type : snsTypes) {
                accounts.add(new SocialAccount(type, null));
            }
            CustomFindAccountResultView result = root.findViewById(R.id.al_link_account_result);
            result.bindAccounts(id, accounts);
            return Unit.INSTANCE;
        });
        builder.create().show();
    }
}
