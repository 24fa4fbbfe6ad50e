/*
 * On a finger-down touch, takes focus away from whichever of the CompressDialog's two text fields
 * holds it and hides the soft keyboard. The file name field is checked before the password field.
 */
package app.archive2;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class TouchOutsideFocusListener implements View.OnTouchListener {
    public final CompressDialog fragment;

    public TouchOutsideFocusListener(CompressDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN, so moves and lifts are ignored.
        if (event.getAction() == 0) {
            CompressDialog fragment = this.fragment;
            if (fragment.fileNameEdit.isFocused()) {
                Rect outRect = new Rect();
                fragment.fileNameEdit.getGlobalVisibleRect(outRect);
                fragment.fileNameEdit.clearFocus();
                fragment.rootView.requestFocus();
                ((InputMethodManager) v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
            } else if (fragment.passwordEdit.isFocused()) {
                Rect outRect2 = new Rect();
                fragment.passwordEdit.getGlobalVisibleRect(outRect2);
                fragment.passwordEdit.clearFocus();
                fragment.rootView.requestFocus();
                ((InputMethodManager) v.getContext().getSystemService("input_method")).hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
