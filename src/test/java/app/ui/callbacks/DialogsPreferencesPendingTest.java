package app.ui.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.setting.FragmentPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Waits for the cycle (FragmentPreferences): job 9, the list preferences' summaries and background picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.dorvira.tortedor.TorteDorAndroid.class)
public class DialogsPreferencesPendingTest {
    @Test
    public void listPreferencesShowTheirEntryAndTheGalleryChoiceOpensThePicker() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        FragmentPreferences.SettingsFragment settings = new FragmentPreferences.SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        String[] values = {"home", "last"};
        String[] entries = {"Home folder", "Last folder"};
        ListPreferenceChangeListener start = new ListPreferenceChangeListener(settings, values, entries, 1);
        assertTrue(start.onPreferenceChange(settings.startTypePreference, "last"));
        assertEquals("Last folder", settings.startTypePreference.getSummary().toString());

        ListPreferenceChangeListener background = new ListPreferenceChangeListener(settings,
                new String[] {"default", "gallery"}, new String[] {"Default", "Gallery"}, 2);
        assertFalse(background.onPreferenceChange(settings.backgroundPreference, "gallery"));
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
    }
}
