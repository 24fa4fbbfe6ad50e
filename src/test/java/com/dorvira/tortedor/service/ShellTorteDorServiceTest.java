package com.dorvira.tortedor.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvira.tortedor.TorteDorAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.binder.attrs.ServiceBinder;

/**
 * Waits for the cycle (TorteDorService, TorteDorAndroid, tasks.FileTask). The application binds the
 * service and the explorer reads it through the binder; on the API 35 foreground timeout the
 * running task is stopped and the application forgets the service intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTorteDorServiceTest {

	@Test
	public void bindsLocallyAndStopsItsWorkOnTimeout() throws Exception {
		ServiceController<TorteDorService> controller = Robolectric.buildService(TorteDorService.class).create();
		TorteDorService service = controller.get();
		ServiceBinder binder = (ServiceBinder) service.onBind(new Intent());
		assertSame(service, binder.service);

		Thread worker = new Thread(() -> {
			try {
				Thread.sleep(60_000);
			} catch (InterruptedException e) {
				// stopped
			}
		});
		worker.start();
		service.workerThread = worker;
		TorteDorAndroid.state.serviceIntent = new Intent();

		service.onTimeout(1);
		worker.join(5_000);
		assertTrue(!worker.isAlive());
		assertNull(TorteDorAndroid.state.serviceIntent);
	}
}
