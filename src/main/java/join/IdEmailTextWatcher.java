/*
 * Validates an id field and an email field as the user types, copying each raw text into the
 * fragment's JoinViewModel and then setting a status from it. Kind 0 writes nameState and sets
 * idStatusState; any other kind writes emailState and sets passwordConfirmState, with true meaning
 * the address was rejected. Rejecting non-empty text also sets enableLiveData to false, while
 * accepted or empty text only clears the status.
 */
package join;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import livedata.StateLiveData;
import kotlin.text.StringsKt;

public final class IdEmailTextWatcher implements TextWatcher {
    public final JoinFragment fragment;
    public final int kind;

    public IdEmailTextWatcher(JoinFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String label;
        switch (this.kind) {
            case 0:
                // A null Editable leaves every view-model value untouched.
                if (s != null) {
                    JoinViewModel viewModel = this.fragment.getViewModel();
                    String id = s.toString();
                    viewModel.nameState.setValue(id);
                    StateLiveData idStatus = viewModel.idStatusState;
                    // Empty text skips the pattern and falls through to IdStatus.NONE, so a
                    // cleared field shows no error.
                    if (((CharSequence) viewModel.nameState.getValue()).length() > 0) {
                        // Needs 4 to 20 characters, with a letter first and only ASCII letters or
                        // digits after it: "a123" passes, while "1abc" and "abc" fail.
                        if (!Pattern.compile("^[a-zA-Z][a-zA-Z\\d]{3,19}$").matcher((CharSequence) viewModel.nameState.getValue()).matches()) {
                            idStatus.setValue(IdStatus.INVALIDATE_ID);
                            viewModel.enableLiveData.setValue(false);
                            return;
                        }
                    }
                    idStatus.setValue(IdStatus.NONE);
                    return;
                }
                return;
            default:
                if (s != null) {
                    JoinViewModel viewModel = this.fragment.getViewModel();
                    String email = s.toString();
                    viewModel.emailState.setValue(email);
                    StateLiveData passwordConfirm = viewModel.passwordConfirmState;
                    if (((CharSequence) viewModel.emailState.getValue()).length() > 0) {
                        // The address must contain exactly one "@": "a@b@c" gives three parts and
                        // "a@" gives an empty domain, and both are rejected.
                        List parts = StringsKt.split((CharSequence) viewModel.emailState.getValue(), new String[]{"@"}, false, 0);
                        boolean valid = false;
                        if (parts.size() == 2) {
                            String domain = (String) parts.get(1);
                            if (1 <= domain.length() && domain.length() < 256) {
                                // check the domain label by label before matching the whole address
                                Iterator labels = StringsKt.split(domain, new String[]{"."}, false, 0).iterator();
                                while (true) {
                                    if (labels.hasNext()) {
                                        label = (String) labels.next();
                                        if (StringsKt.toIntOrNull(label) != null || StringsKt.startsWith(label, "-", false) || StringsKt.endsWith(label, "-", false)) {
                                            break;
                                        }
                                    } else {
                                        // Reached only after every label passed. An empty label,
                                        // as in "x@a..com", gets past the checks above but fails
                                        // here, because each domain part needs one or more
                                        // characters.
                                        Pattern pattern = Pattern.compile("^[A-Za-z\\d.!#$%&'*+/=?^_`{|}~-]{1,64}@([A-Za-z\\d-]+(\\.[A-Za-z\\d-]+)*\\.[A-Za-z\\d]+)$");
                                        if (pattern.matcher((CharSequence) viewModel.emailState.getValue()).matches()) {
                                            valid = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        if (!valid) {
                            passwordConfirm.setValue(true);
                            viewModel.enableLiveData.setValue(false);
                            return;
                        }
                    }
                    passwordConfirm.setValue(false);
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
