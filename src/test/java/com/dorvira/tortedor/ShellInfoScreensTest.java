/*
 * Builds each screen directly with Robolectric rather than through settings, and checks what it
 * shows or starts. The network state and the installed apps are set through Robolectric shadows
 * before the screen is built, so the screen sees them from the start.
 */
package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The small screens that settings opens: the licence texts come from the assets, the about screen's
 * help address opens a feedback mail when a mail app exists, and the web page stays behind its
 * loading view while there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellInfoScreensTest {

	@Test
	public void licenseShowsTheAssetTextsOneAfterAnother() {
		LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
		String text = ((TextView) activity.findViewById(R.id.license)).getText().toString();
		int app = text.indexOf("TorteDor");
		int unrar = text.indexOf("unRAR");
		// indexOf returns -1 for a missing text. So app >= 0 together with the strict ordering
		// needs all three texts present, in this order: the app's own text, then unRAR, then the
		// LGPL.
		int lgpl = text.indexOf("GNU LESSER GENERAL PUBLIC LICENSE");
		assertTrue(app >= 0 && app < unrar && unrar < lgpl);
	}

	@Test
	public void webPageWaitsBehindTheLoadingViewWhenOffline() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("firstUrl", "http://127.0.0.1:1/notice").putExtra("title", "Notices");
		// A null active network makes ConnectivityManager report no connection. It is set before
		// setup so the screen's first check already sees the device as offline.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
	}

	@Test
	public void aboutScreenShowsTheVersionAndMailsTheHelpAddress() throws Exception {
		// Registers a compose activity that answers ACTION_SEND with text/plain, so the package
		// manager finds a mail app when the help address is clicked.
		ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("text/plain");
		ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(mailApp);
		packages.addIntentFilterForActivity(mailApp, filter);
		ProductInfoActivity activity = Robolectric.buildActivity(ProductInfoActivity.class).setup().get();
		// The version_info string is expected to be filled in with 1.0.0 as the app's version.
		assertEquals(activity.getString(R.string.version_info, "1.0.0"), ((TextView) activity.findViewById(R.id.version_info)).getText().toString());

		activity.findViewById(R.id.help_email).performClick();
		Intent mail = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// EXTRA_EMAIL carries an array of recipients, and the help address is expected as its
		// first entry.
		assertEquals(activity.getString(R.string.label_about_help_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}
}
