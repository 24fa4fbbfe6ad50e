package app.calnotix;

import static org.junit.Assert.assertEquals;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvira.tortedor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The main screen's ad-removal
 * button opens this sheet (AdDialogs.launchDialog -> DelayedDialogCoroutine -> RemoveAdDialog):
 * without a network it shows the alert instead of the reward button, and "don't show again" stores
 * the skip date and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellRemoveAdSheetTest {

	@Test
	public void offlineSheetShowsTheAlertAndNotAgainClosesIt() {
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		RemoveAdDialog sheet = new RemoveAdDialog();
		sheet.show(activity.getSupportFragmentManager(), "g");
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.VISIBLE, sheet.binding.networkAlertView.getVisibility());
		assertEquals(View.GONE, sheet.binding.requestRewardButton.getVisibility());

		sheet.binding.notSeeAgainTv.performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(true, app.ads.AdPrefs.getPreferences().contains("ad_removal_dialog_skip_date_key"));
		assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("g"));
	}
}
