/*
 * Rejects typed or pasted password text that contains anything other than ASCII letters, digits,
 * space and a fixed set of punctuation.
 */
package app.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.dorvira.tortedor.R;

import java.util.regex.Pattern;

public final class PasswordInputFilter implements InputFilter {
    public final CompressDialog fragment;

    public PasswordInputFilter(final CompressDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // The whole inserted text is tested, so one bad character drops all of it: pasting "ab~"
        // inserts nothing.
        if (source.length() > 0 && !Pattern.compile("^[a-zA-Z0-9`!@#$%^&*()_\\-+={}\\[\\]|\\;:'\"<>,.?/ ]+$").matcher(source).matches()) {
            final CompressDialog fragment = this.fragment;
            String message = fragment.getActivity().getString(R.string.password_invalid_char);
            // One Toast is kept on the fragment and only its text is replaced, so repeated
            // rejections reuse it rather than stacking toasts.
            Toast toast = fragment.toast;
            if (toast == null) {
                fragment.toast = Toast.makeText(fragment.getActivity(), message, 0);
            } else {
                toast.setText(message);
            }
            fragment.toast.show();
            // Returning "" drops the insertion, while the null below keeps it unchanged.
            return "";
        }
        return null;
    }

}
