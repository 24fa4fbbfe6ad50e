package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The small screens that settings opens: the licence texts come from the assets, and the web page
 * stays behind its loading view while there is no network.
 */
@RunWith(RobolectricTestRunner.class)
// TorteDorAndroid is not in the build yet; these screens need no application state.
@Config(application = android.app.Application.class)
public class ShellInfoScreensTest {

	@Test
	public void licenseShowsTheAssetTextsOneAfterAnother() {
		LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
		String text = ((TextView) activity.findViewById(R.id.license)).getText().toString();
		int app = text.indexOf("TorteDor");
		int unrar = text.indexOf("unRAR");
		int lgpl = text.indexOf("GNU LESSER GENERAL PUBLIC LICENSE");
		assertTrue(app >= 0 && app < unrar && unrar < lgpl);
	}

	@Test
	public void webPageWaitsBehindTheLoadingViewWhenOffline() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("firstUrl", "http://127.0.0.1:1/notice").putExtra("title", "Notices");
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingView).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.webView).getVisibility());
	}
}
