/*
 * Reacts to a change of destination radio button by moving the previous choice into defaultDirId
 * and recording the new one. The selected-path label is shown only when the select option is
 * checked and a destination path has already been chosen.
 */
package app.archive2;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.dorvira.tortedor.R;

public final class RadioModeListener implements RadioGroup.OnCheckedChangeListener {
    public final DecompressDialog dialog;

    public RadioModeListener(DecompressDialog d) {
        this.dialog = d;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        this.dialog.defaultDirId = this.dialog.checkedRadioId;
        this.dialog.checkedRadioId = this.dialog.dirTypeGroup.getCheckedRadioButtonId();
        boolean v = this.dialog.checkedRadioId == R.id.rgDirSelect && !TextUtils.isEmpty(this.dialog.selectedDestPath);
        this.dialog.selectedPathView.setVisibility(v ? View.VISIBLE : View.GONE);
    }
}
