/*
 * Screens text typed into the file-name fields of three dialogs, with kind choosing which: 0 a
 * CompressDialog, 1 an EditFavoriteDialog, anything else an EditDialog. Input with any forbidden
 * name character raises a toast and is replaced by the same text minus those characters. Other
 * input goes to the inherited ByteLimitFilter limit. Stripped text also meets that limit through
 * limitStripped, except in an EditDialog whose limitNameLength is false. Returning null keeps the
 * typed text unchanged, as InputFilter defines.
 */
package app.archive2;

import android.app.DialogFragment;
import android.text.Spanned;
import android.widget.Toast;

import app.dialog2.EditDialog;
import app.util3.ByteLimitFilter;

import com.dorvira.tortedor.R;

import java.util.regex.Pattern;

public final class FileNameInputFilter extends ByteLimitFilter {
    public final int kind;
    public final DialogFragment fragment;

    /**
     * Passes 255 to the base filter as the limit for every kind.
     */
    public FileNameInputFilter(DialogFragment fragment, int i) {
        super(255);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        CharSequence charSequence2;
        switch (this.kind) {
            case 0:
                CompressDialog fragment = (CompressDialog) this.fragment;
                // Text with any of / \ : * ? " < > | is not rejected but stripped, e.g. "a:b?.zip"
                // becomes "ab.zip". The stripped text, like clean or empty text, goes through the
                // length limit.
                if (charSequence.length() <= 0 || !Pattern.compile(".*[/\\\\:*?\"<>|]+.*")
                        .matcher(charSequence)
                        .matches()) {
                    charSequence2 = super.filter(charSequence, i, i2, spanned, i3, i4);
                } else {
                    Toast.makeText(
                                    fragment.getActivity(),
                                    fragment.getActivity().getString(R.string.filename_invalid_char),
                                    Toast.LENGTH_SHORT)
                            .show();
                    charSequence2 = limitStripped(
                            charSequence.toString().replaceAll("[/\\\\:*?\"<>|]", ""), spanned, i3, i4);
                }
                return charSequence2;
            case 1:
                EditFavoriteDialog favoriteDialog = (EditFavoriteDialog) this.fragment;
                // Same rule as kind 0, but the toast is shown from the favorite dialog's activity.
                if (charSequence.length() <= 0 || !Pattern.compile(".*[/\\\\:*?\"<>|]+.*")
                        .matcher(charSequence)
                        .matches()) {
                    charSequence2 = super.filter(charSequence, i, i2, spanned, i3, i4);
                } else {
                    Toast.makeText(
                                    favoriteDialog.getActivity(),
                                    favoriteDialog.getActivity().getString(R.string.filename_invalid_char),
                                    Toast.LENGTH_SHORT)
                            .show();
                    charSequence2 = limitStripped(
                            charSequence.toString().replaceAll("[/\\\\:*?\"<>|]", ""), spanned, i3, i4);
                }
                return charSequence2;
            default:
                EditDialog fragment2 = (EditDialog) this.fragment;
                // With no attached activity the filter returns null and accepts any input,
                // forbidden characters included.
                if (fragment2.getActivity() != null) {
                    if (charSequence.length() > 0
                            && Pattern.compile(".*[/\\\\:*?\"<>|]+.*").matcher(charSequence).matches()) {
                        Toast.makeText(
                                        fragment2.getActivity(),
                                        fragment2.getActivity().getString(R.string.filename_invalid_char),
                                        Toast.LENGTH_SHORT)
                                .show();
                        String stripped = charSequence.toString().replaceAll("[/\\\\:*?\"<>|]", "");
                        // Pasting "x?y" gives "xy", which is length-checked only when
                        // limitNameLength is set.
                        return fragment2.limitNameLength ? limitStripped(stripped, spanned, i3, i4) : stripped;
                    } else if (fragment2.limitNameLength) {
                        CharSequence charSequence3 = super.filter(charSequence, i, i2, spanned, i3, i4);
                        // An empty result from the base filter rejects the input, so a toast
                        // explains why; the dialog keeps one Toast and only changes its text on
                        // later rejections.
                        if (charSequence3 == "") {
                            String string = fragment2.getString(R.string.toast_limit_name_length);
                            Toast toast = fragment2.toast;
                            if (toast == null) {
                                fragment2.toast =
                                        Toast.makeText(fragment2.getActivity(), string, Toast.LENGTH_SHORT);
                            } else {
                                toast.setText(string);
                            }
                            fragment2.toast.show();
                        }
                        return charSequence3;
                    }
                }
                return null;
        }
    }

    /**
     * Runs the base filter over the whole stripped string against the same destination range. A
     * null result cannot be passed on, because null would keep the original text with its
     * forbidden characters, so the stripped string is returned instead. A non-null result is the
     * limit's own shortened or empty text.
     */
    private CharSequence limitStripped(String stripped, Spanned spanned, int i3, int i4) {
        CharSequence limited = super.filter(stripped, 0, stripped.length(), spanned, i3, i4);
        return limited == null ? stripped : limited;
    }

    /**
     * Lets a CompressDialog choose its own limit; kind is fixed at 0, so filtering always takes
     * the CompressDialog branch.
     */
    public FileNameInputFilter(CompressDialog compressDialog, int i) {
        super(i);
        this.kind = 0;
        this.fragment = compressDialog;
    }
}
