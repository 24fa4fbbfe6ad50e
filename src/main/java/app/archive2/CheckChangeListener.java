/*
 * Reacts to a checkbox toggle in one of two ways chosen by kind. Kind 0 tells a CompressDialog to
 * show or hide its password, and any other kind switches an EditText between a masked password
 * input type and plain text.
 */
package app.archive2;

import android.widget.CompoundButton;
import android.widget.EditText;

import com.dorvira.tortedor.TorteDorAndroid;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        EditText edit;
        switch (this.kind) {
            case 0:
                ((CompressDialog) this.target).setPasswordVisible(isChecked);
                break;
            default:
                edit = (EditText) this.target;
                // The selection is saved before the input type changes and restored after, so the
                // cursor stays where it was.
                int selStart = edit.getSelectionStart();
                int selEnd = edit.getSelectionEnd();
                if (isChecked) {
                    edit.setInputType(129);
                } else {
                    edit.setInputType(1);
                }
                // Any exception from restoring the selection is caught here, so the toggle itself
                // still takes effect.
                try {
                    edit.setSelection(selStart, selEnd);
                } catch (Exception e) {
                    e.toString();
                    TorteDorAndroid torteDorAndroid = TorteDorAndroid.instance;
                }
                break;
        }
    }
}
