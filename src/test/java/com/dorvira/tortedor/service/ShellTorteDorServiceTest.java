/*
 * Exercises the service from two sides. The first test relies on the application having started
 * and bound the service while it was created. It hands the service's binder to the application's
 * connection by hand, then shows that a transfer created through the application becomes the
 * service's current task and copies on the service's worker. The second test calls onBind and
 * onTimeout directly on a bare service, with a planted worker thread and a planted intent in the
 * application's static state.
 */
package com.dorvira.tortedor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dorvira.example.data.FileItem;
import com.dorvira.tortedor.TorteDorAndroid;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.binder.attrs.ServiceBinder;
import tasks.TransferTask;
import options.TransferOptions;

/**
 * The application starts and binds the service at its start; once the binder arrives, a copy runs
 * on the service's worker thread. On the API 35 foreground timeout the running task is stopped and
 * the application forgets the service intent.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellTorteDorServiceTest {

	@Test
	public void theAppBindsTheServiceAndCopiesOnItsWorker() throws Exception {
		TorteDorAndroid app = (TorteDorAndroid) RuntimeEnvironment.getApplication();
		assertEquals(TorteDorService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(shadowOf(app).getBoundServiceConnections().contains(app.serviceConnection));
		// The service is built with the intent the application bound with and is only created; the
		// connection below is the one the application registered, so the task created later
		// reaches this instance.
		TorteDorService service = Robolectric.buildService(TorteDorService.class, app.serviceIntent).create().get();
		// the system hands the service's binder to the application's connection
		app.serviceConnection.onServiceConnected(new ComponentName(app, TorteDorService.class), service.onBind(app.serviceIntent));

		File source = Files.createTempDirectory("src").toFile();
		File target = Files.createTempDirectory("dst").toFile();
		Files.write(new File(source, "a.txt").toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
		TransferTask task = app.createTransferTask(1L, null, Collections.singletonList(new FileItem(new File(source, "a.txt"))),
				target.getPath(), new tasks.ExplorerTransferTaskTest.Listener(), null, false, new TransferOptions());
		assertSame(task, service.currentTask);
		// The join waits at most 10 s and does not fail on timeout; an unfinished copy shows up in
		// the read below instead.
		service.workerThread.join(10_000);
		assertEquals("alpha", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void bindsLocallyAndStopsItsWorkOnTimeout() throws Exception {
		ServiceController<TorteDorService> controller = Robolectric.buildService(TorteDorService.class).create();
		TorteDorService service = controller.get();
		ServiceBinder binder = (ServiceBinder) service.onBind(new Intent());
		assertSame(service, binder.service);

		// The worker sleeps 60 s, far past the 5 s join below, so it can end in time only if it is
		// interrupted; the catch lets it exit quietly.
		Thread worker = new Thread(() -> {
			try {
				Thread.sleep(60_000);
			} catch (InterruptedException e) {
				// stopped
			}
		});
		worker.start();
		service.workerThread = worker;
		// A non-null value here lets the null check below show that onTimeout cleared it.
		TorteDorAndroid.state.serviceIntent = new Intent();

		service.onTimeout(1);
		worker.join(5_000);
		assertTrue(!worker.isAlive());
		assertNull(TorteDorAndroid.state.serviceIntent);
	}
}
