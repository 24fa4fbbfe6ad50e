/*
 * Reaches settings the way a user does, by clicking the right menu's settings text, then builds
 * FragmentPreferences from the intent the main screen started. The folder picker's reply is fed
 * back through the shadow's receiveResult. Stored values are read back from the fragment's
 * SharedPreferences, and the shown summaries are checked alongside them.
 */
package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dorvira.tortedor.setting.FragmentPreferences;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Settings as the main screen opens it (right menu -> FragmentPreferences): the home folder entry
 * opens the folder picker and keeps the folder it returns; a list entry keeps the chosen value.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellSettingsTest {

	@Test
	public void rightMenuOpensSettingsThatKeepTheHomeFolderAndStartType() throws Exception {
		MainActivity main = StartTest.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		clickText(main.rightFragment.getView(), main.getString(R.string.right_setting));
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(FragmentPreferences.class.getName(), opened.getComponent().getClassName());

		FragmentPreferences activity = Robolectric.buildActivity(FragmentPreferences.class, opened).setup().get();
		FragmentPreferences.SettingsFragment settings = activity.settingsFragment;
		SharedPreferences prefs = settings.getPreferenceManager().getSharedPreferences();

		settings.homePathPreference.performClick();
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelectItemActivity.class.getName(), picker.intent.getComponent().getClassName());
		// The Download folder under external storage is created so the returned path names a real
		// folder.
		File chosen = new File(android.os.Environment.getExternalStorageDirectory(), "Download");
		chosen.mkdirs();
		// selectedpath becomes the home folder. expiredpaths comes back in the settings screen's
		// own result once it finishes, which is checked at the end.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
				new Intent().putExtra("selectedpath", chosen.getPath()).putExtra("expiredpaths", new String[] {"/gone"}));
		assertEquals(chosen.getPath(), prefs.getString(activity.getString(R.string.key_home_path), null));
		assertEquals(chosen.getPath(), settings.homePathPreference.getSummary().toString());

		String[] values = activity.getResources().getStringArray(R.array.start_type_entryvalues);
		String[] entries = activity.getResources().getStringArray(R.array.start_type_entries);
		String last = values[values.length - 1];
		// callChangeListener runs the listener as a user's pick would, and the value is stored
		// only if the listener accepts it, the way a list preference applies a choice.
		if (settings.startTypePreference.callChangeListener(last)) {
			settings.startTypePreference.setValue(last);
		}
		assertEquals(last, prefs.getString(activity.getString(R.string.key_start_type), null));
		// The summary shows the entry at the same index as the stored value, so the last value
		// shows the last entry.
		assertEquals(entries[values.length - 1], settings.startTypePreference.getSummary().toString());

		activity.finish();
		// The result is set before finish, so the expired paths from the picker reach the main
		// screen.
		assertEquals("/gone", shadowOf(activity).getResultIntent().getStringArrayExtra("expiredpaths")[0]);
	}

	static void clickText(View view, String text) {
		View found = StartTest.findText(view, text);
		assertNotNull(text, found);
		// Walks up from the matched text to the nearest ancestor with a click listener, since the
		// text view itself may not be the clickable view. Reaching the top without finding a
		// listener ends in an exception rather than a silent miss.
		while (!found.hasOnClickListeners()) {
			found = (View) found.getParent();
		}
		found.performClick();
	}
}
