/*
 * Listens for changes to list preferences on the settings screen and sets the summary of the
 * preference chosen by type to the text paired with the new value. The returned boolean tells the
 * preference framework whether to keep the new value: every path returns true except picking the
 * second background entry, which opens the image gallery instead.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.preference.Preference;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.setting.FragmentPreferences;

public final class ListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public final int type;
    public final String[] values;
    public final String[] summaries;
    public final FragmentPreferences.SettingsFragment settings;

    /**
     * values and summaries are parallel arrays: a match at index i shows summaries[i]; type picks
     * which preference receives it (0 drag and drop, 1 start type, 2 background).
     */
    public ListPreferenceChangeListener(FragmentPreferences.SettingsFragment settings, String[] strArr, String[] strArr2, int i) {
        this.type = i;
        this.settings = settings;
        this.values = strArr;
        this.summaries = strArr2;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // In every branch a null value returns true without touching the summary, and a value
        // missing from values also returns true with the summary left as it was.
        switch (this.type) {
            case 0:
                int i = 0;
                if (obj == null) {
                    return true;
                }
                while (true) {
                    String[] strArr = this.values;
                    if (i < strArr.length) {
                        // compareTo equal to 0 is an exact, case-sensitive match, and the cast
                        // throws ClassCastException for a non-String value. Example: values {x,
                        // y}, summaries {X, Y} and new value y stop at index 1 and show Y.
                        if (((String) obj).compareTo(strArr[i]) == 0) {
                            this.settings.dragDropPreference.setSummary(this.summaries[i]);
                            return true;
                        }
                        i++;
                    } else {
                        return true;
                    }
                }
            case 1:
                int i2 = 0;
                if (obj == null) {
                    return true;
                }
                while (true) {
                    String[] strArr2 = this.values;
                    if (i2 < strArr2.length) {
                        if (((String) obj).compareTo(strArr2[i2]) == 0) {
                            FragmentPreferences.SettingsFragment settings = this.settings;
                            settings.startTypePreference.setSummary(this.summaries[i2]);
                            return true;
                        }
                        i2++;
                    } else {
                        return true;
                    }
                }
            // Any type other than 0 and 1 handles the background preference.
            default:
                if (obj == null) {
                    return true;
                }
                boolean z = true;
                int i3 = 0;
                while (true) {
                    String[] strArr3 = this.values;
                    if (i3 >= strArr3.length) {
                        return z;
                    }
                    if (((String) obj).compareTo(strArr3[i3]) == 0) {
                        FragmentPreferences.SettingsFragment settings2 = this.settings;
                        // The first entry is applied at once, with a success toast.
                        if (i3 == 0) {
                            settings2.backgroundPreference.setSummary(this.summaries[i3]);
                            Toast.makeText(settings2.getActivity(), R.string.setting_background_success, Toast.LENGTH_SHORT).show();
                        } else if (i3 == 1) {
                            // 갤러리에서 배경 이미지를 고르도록 요청하고, 값은 결과를 받은 뒤 반영
                            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            if (intent != null) {
                                // Request code 100 identifies the gallery result that the settings
                                // fragment must handle.
                                settings2.startActivityForResult(intent, 100);
                            }
                            // false makes the framework discard the change for now.
                            z = false;
                        }
                        // A match at index 2 or later returns true without changing any summary.
                        return z;
                    }
                    i3++;
                }
        }
    }
}
