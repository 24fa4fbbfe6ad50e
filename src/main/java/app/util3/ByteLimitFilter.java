/*
 * Caps an Android text field at maxBytes bytes of UTF-8. filter rebuilds the text that the edit
 * would produce, measures it, and trims the inserted span one code point at a time from its end
 * until the total fits. It returns null to accept the edit as typed, an empty string to reject it,
 * or a shortened prefix of the insertion.
 */
package app.util3;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class ByteLimitFilter implements InputFilter {
    public final int maxBytes;


    public ByteLimitFilter(int inputMaxBytes) {
        this.maxBytes = inputMaxBytes;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder builder = new StringBuilder(new String());
        String result = builder.append(dest.subSequence(0, dstart)).toString();
        result = new StringBuilder(result).append(source.subSequence(start, end)).toString();
        result = new StringBuilder(result).append(dest.subSequence(dend, dest.length())).toString();

        int byteCount = 0;
        try {
            byteCount = result.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
        }

        // With maxBytes 10, dest "abc" and "가" typed at the end, the result is 6 bytes, so
        // the input is accepted.
        int keepOriginal = end - start;
        try {
            while (byteCount > maxBytes && keepOriginal > 0) {
                // codePointBefore spans a whole surrogate pair, so an emoji is dropped as one
                // unit; min keeps the cut inside the inserted range.
                int cut = Character.charCount(Character.codePointBefore(source, start + keepOriginal));
                cut = Math.min(cut, keepOriginal);
                byteCount -= source.subSequence(start + keepOriginal - cut, start + keepOriginal).toString().getBytes("UTF-8").length;
                keepOriginal -= cut;
            }
        } catch (UnsupportedEncodingException e) {
        }

        if (keepOriginal <= 0) {
            return "";
        }
        else if (keepOriginal >= end - start) {
            return null; // keep original
        }
        else {
            return source.subSequence(start, start + keepOriginal);
        }
    }

}
