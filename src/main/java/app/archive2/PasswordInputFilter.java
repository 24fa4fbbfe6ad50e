/*
 * Blocks password input that holds any character outside ASCII letters, digits, space and a fixed
 * set of punctuation. The toast goes through the dialog's single reusable Toast.
 */
package app.archive2;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import com.dorvira.tortedor.R;

import java.util.regex.Pattern;

public final class PasswordInputFilter implements InputFilter {
    public final CompressDialog fragment;

    public PasswordInputFilter(CompressDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (charSequence.length() > 0 && !Pattern.compile("^[a-zA-Z0-9`!@#$%^&*()_\\-+={}\\[\\]|\\;:'\"<>,.?/ ]+$").matcher(charSequence).matches()) {
            CompressDialog fragment2 = this.fragment;
            String string = fragment2.getActivity().getString(R.string.password_invalid_char);
            Toast toast = fragment2.toast;
            if (toast == null) {
                fragment2.toast = Toast.makeText(fragment2.getActivity(), string, Toast.LENGTH_SHORT);
            } else {
                toast.setText(string);
            }
            fragment2.toast.show();
            // Returning "" drops the whole inserted chunk, so pasting text with one accented
            // letter inserts nothing rather than the valid rest; null keeps acceptable input
            // unchanged.
            return "";
        }
        return null;
    }
}
