package com.dorvira.tortedor.broadcastreceiver;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import receiver.MediaMountCallback;

/**
 * The storage broadcasts reach the screen that registered for them: a mounted or removed volume
 * tells the explorer which path changed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellReceiversTest {

	public static class Screen extends Fragment implements MediaMountCallback {
		final List<String> events = new ArrayList<>();

		@Override
		public void onMediaMounted(String path) {
			events.add("mounted " + path);
		}

		@Override
		public void onMediaUnmounted(String path) {
			events.add("unmounted " + path);
		}
	}

	@Test
	public void mountAndUnmountReachTheRegisteredScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Screen screen = new Screen();
		new MediaMountListener(activity, screen);

		activity.sendBroadcast(new Intent("com.dorvira.tortedor.MEDIA_MOUNTED").putExtra("path", "/storage/usb1"));
		activity.sendBroadcast(new Intent("com.dorvira.tortedor.MEDIA_UNMOUNTED").putExtra("path", "/storage/usb1"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("mounted /storage/usb1", "unmounted /storage/usb1"), screen.events);
	}
}
