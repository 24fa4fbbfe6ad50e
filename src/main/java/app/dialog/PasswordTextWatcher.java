/*
 * Reacts to edits on one of the two password fields of a CustomPasswordCheckView. Each change
 * first revalidates the view, then hands the new text and the view's error flag to a callback
 * chosen by index. Index 0 uses passwordTextWatcherCallback, and any other index uses
 * passwordCheckTextWatcherCallback.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorvira.altoolslogin.ui.custom.CustomPasswordCheckView;

import functions.BiFunction;

public final class PasswordTextWatcher implements TextWatcher {
    public final int index;
    public final CustomPasswordCheckView checkView;

    public PasswordTextWatcher(CustomPasswordCheckView checkView, int index) {
        this.index = index;
        this.checkView = checkView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // This call only makes a null argument throw a NullPointerException; no other work happens
        // before or after a change.
        editable.getClass();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        s.getClass();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        s.getClass();
        // Validation runs before the callback so that hasError reflects the text just entered. A
        // null callback skips only the notification, not the validation.
        switch (index) {
            case 0:
                {
                    CustomPasswordCheckView checkView = this.checkView;
                    CustomPasswordCheckView.validatePasswords(checkView);
                    BiFunction invoker = checkView.passwordTextWatcherCallback;
                    if (invoker != null) {
                        invoker.invoke(s.toString(), checkView.hasError());
                    }
                    return;
                }
            default:
                {
                    CustomPasswordCheckView checkView = this.checkView;
                    CustomPasswordCheckView.validatePasswords(checkView);
                    BiFunction invoker2 = checkView.passwordCheckTextWatcherCallback;
                    if (invoker2 != null) {
                        invoker2.invoke(s.toString(), checkView.hasError());
                    }
                    return;
                }
        }
    }
}
