/*
 * Service that owns a wake lock, a notification manager and a pending intent back to MainActivity.
 * It can stop a worker thread and task runner held in public fields that it does not fill itself.
 * Stopping the runner always takes the same three steps: mark it canceled, set stopRequested and
 * open its condition. onTaskRemoved does this only while the worker is still running. onTimeout
 * also interrupts the thread, releases the wake lock and stops the service. Both clear the
 * application's stored service intent.
 */
package com.dorvira.tortedor.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import app.binder.attrs.ServiceBinder;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.MainActivity;

import java.util.ArrayList;
import java.util.Objects;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import tasks.FileTask;

public class TorteDorService extends Service {
    public PendingIntent contentIntent;
    public NotificationManager notificationManager;
    public FileTask currentTask;
    public ArrayList tasks;
    public Thread workerThread;
    public PowerManager.WakeLock wakeLock = null;

    /**
     * Does nothing before onCreate has created the lock.
     */
    public final void acquireWakeLock() {
        PowerManager.WakeLock lock = this.wakeLock;
        if (lock != null) {
            lock.acquire();
        }

    }

    /**
     * Called before a copy, move or compress task starts on this service: the task keeps the
     * device awake while it runs (other names of acquireWakeLock used by the explorers).
     */
    public final void startForegroundNotification() {
        acquireWakeLock();
    }

    public final void prepareTask() {
        acquireWakeLock();
    }

    public final IBinder onBind(Intent intent) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        return new ServiceBinder(this);
    }

    public final void onCreate() {
        TorteDorAndroid app = TorteDorAndroid.instance;
        super.onCreate();
        this.wakeLock = ((PowerManager) this.getApplicationContext().getSystemService("power")).newWakeLock(1, this.getClass().getName());
        // With reference counting off, a single release in onTimeout undoes any number of
        // acquireWakeLock calls.
        this.wakeLock.setReferenceCounted(false);
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        intent.setFlags(603979776);
        this.contentIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent, 335544320);
        this.notificationManager = (NotificationManager) this.getSystemService("notification");
        NotificationManager manager = this.notificationManager;
        if (manager != null) {
            // Cancels notification 1004, the same id onDestroy cancels, so it is cleared on both
            // creation and teardown.
            manager.cancel(1004);
        }

    }

    public final void onDestroy() {
        TorteDorAndroid app = TorteDorAndroid.instance;
        NotificationManager manager = this.notificationManager;
        if (manager != null) {
            manager.cancel(1004);
        }

        if (this.wakeLock != null) {
            this.wakeLock.release();
        }

        super.onDestroy();
    }

    public final void onRebind(Intent intent) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        super.onRebind(intent);
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        super.onStartCommand(intent, flags, startId);
        // START_STICKY lets the system recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return Service.START_STICKY;
    }

    public final void onTaskRemoved(Intent rootIntent) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        // workerThread is read without a null check, so it has to be set whenever currentTask is.
        if (this.currentTask != null && this.workerThread.getState() != Thread.State.TERMINATED) {
            Objects.toString(this.workerThread);
            FileTask runner = this.currentTask;
            runner.isCanceled = true;
            runner.stopRequested.set(true);
            // Opening the condition last wakes a worker waiting on it after both stop flags are
            // already set.
            runner.condition.open();
            TorteDorAndroid.state.serviceIntent = null;
        }

        super.onTaskRemoved(rootIntent);
    }

    public final void onTimeout(int startId) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        FirebaseCrashlytics reporter = FirebaseCrashlytics.getInstance();
        StringBuilder message = new StringBuilder();
        message.append("TorteDorService foreground service timeout - startId: ");
        message.append(startId);
        reporter.log(message.toString());
        reporter.recordException(new Exception("Foreground service timeout in TorteDorService"));
        FileTask runner = this.currentTask;
        if (runner != null) {
            runner.isCanceled = true;
            runner.stopRequested.set(true);
            runner.condition.open();
        }

        Thread thread = this.workerThread;
        if (thread != null && thread.isAlive()) {
            this.workerThread.interrupt();
        }

        if (this.wakeLock != null) {
            this.wakeLock.release();
        }

        TorteDorAndroid.state.serviceIntent = null;
        // stopSelf(startId) stops the service only if startId belongs to the latest start request.
        this.stopSelf(startId);
        super.onTimeout(startId);
    }

    public final boolean onUnbind(Intent intent) {
        TorteDorAndroid app = TorteDorAndroid.instance;
        return super.onUnbind(intent);
    }
}
