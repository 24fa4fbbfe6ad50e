/*
 * Input filter for file names that strips / \ : * ? " < > | from inserted text and otherwise
 * defers to the ByteLimitFilter limit set in the constructor. mode picks the owning dialog and
 * its branch: 0 for CompressDialog, 1 for EditFavoriteDialogFragment and anything else for
 * EditFileNameDialog. Stripped text goes through the same length check as the other text.
 */
package app.dialog;

import android.app.DialogFragment;
import android.text.Spanned;
import android.widget.Toast;

import app.dialogs.EditFileNameDialog;

import com.dorvira.tortedor.R;

import app.util3.ByteLimitFilter;

import java.util.regex.Pattern;

public final class FilenameInputFilter extends ByteLimitFilter {

    public final int mode;

    public final DialogFragment fragment;

    public FilenameInputFilter(DialogFragment fragment, final int n) {
        // This constructor always hands 255 to ByteLimitFilter, whatever mode is given.
        super(255);
        this.mode = n;
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int n, final int n2) {
        switch (this.mode) {
            case 0: {
                final CompressDialog fragment = (CompressDialog) this.fragment;
                String sourceString = source.toString();

                // Empty input, or input free of the forbidden characters, goes straight to the
                // length limit.
                if (source.length() <= 0 || !Pattern.compile(".*[/\\\\:*?\"<>|]+.*").matcher(source).matches()) {
                    return super.filter(source, start, end, dest, n, n2);
                }

                String message = fragment.getActivity().getString(R.string.filename_invalid_char);
                Toast.makeText(fragment.getActivity(), message, 0).show();
                // Example: typing "a:b" shows a toast and inserts "ab".
                return limitStripped(sourceString, dest, n, n2);
            }
            case 1: {
                final EditFavoriteDialogFragment fragment = (EditFavoriteDialogFragment) this.fragment;
                String sourceString = source.toString();

                if (source.length() <= 0 || !Pattern.compile(".*[/\\\\:*?\"<>|]+.*").matcher(source).matches()) {
                    return super.filter(source, start, end, dest, n, n2);
                }

                String message = fragment.getActivity().getString(R.string.filename_invalid_char);
                Toast.makeText(fragment.getActivity(), message, 0).show();
                return limitStripped(sourceString, dest, n, n2);
            }
            default: {
                EditFileNameDialog fragment = (EditFileNameDialog) this.fragment;

                // A detached dialog accepts input unchanged, because null keeps the original text.
                if (fragment.getActivity() == null) {
                    return null;
                }

                String sourceString = source.toString();
                if (source.length() <= 0 || !Pattern.compile(".*[/\\\\:*?\"<>|]+.*").matcher(source).matches()) {
                    // The length limit applies only when the dialog asks for it; otherwise valid
                    // text is accepted as typed.
                    if (fragment.limitNameLength) {
                        CharSequence filter = super.filter(source, start, end, dest, n, n2);
                        CharSequence emptyFilter = "";
                        // The comparison is by reference: a toast appears only when super.filter
                        // hands back the same empty-string literal, and the dialog's single Toast
                        // is reused.
                        if (filter == emptyFilter) {
                            String message = fragment.getString(R.string.toast_limit_name_length);
                            Toast toast = fragment.toast;
                            if (toast == null) {
                                fragment.toast = Toast.makeText(fragment.getActivity(), message, 0);
                            } else {
                                toast.setText(message);
                            }
                            fragment.toast.show();
                        }

                        return filter;
                    }

                    return null;
                }

                String message = fragment.getActivity().getString(R.string.filename_invalid_char);
                Toast.makeText(fragment.getActivity(), message, 0).show();
                return fragment.limitNameLength ? limitStripped(sourceString, dest, n, n2)
                        : sourceString.replaceAll("[/\\\\:*?\"<>|]", "");
            }
        }
    }

    // null from the length check keeps the source as typed, so the stripped text is returned then.
    private CharSequence limitStripped(String source, Spanned dest, int dstart, int dend) {
        String stripped = source.replaceAll("[/\\\\:*?\"<>|]", "");
        CharSequence limited = super.filter(stripped, 0, stripped.length(), dest, dstart, dend);
        return limited == null ? stripped : limited;
    }

    // compress dialog filter with a caller-given length limit
    public FilenameInputFilter(final CompressDialog fragment, final int maxLength) {
        super(maxLength);
        // This form always takes the CompressDialog branch; only its length limit differs from the
        // other constructor.
        this.mode = 0;
        this.fragment = fragment;
    }

}
