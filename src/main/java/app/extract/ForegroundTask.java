/*
 * Runs a job as a Runnable on whichever thread calls run and reports back through two static
 * MessageDispatchers. serviceHandler (kind 2) carries JobMessage progress and prompts;
 * callbackHandler (kind 1) carries the final CallbackMessage result. cancelTask only sets the
 * aborted flag: job code polls it, the post methods stop sending once it is set, and the result
 * handler then picks deliverCancel over deliverFinish. A prompt blocks the worker on the gate
 * until restoreFromBundle opens it. initNotification must run before showNotification, which puts
 * the service in the foreground on first use and always uses notification id 1004.
 */
package app.extract;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ConditionVariable;

import androidx.core.app.NotificationCompat;

import app.archive.ArchiveBrowser;
import app.extract.callback.ExtractCallback;
import app.extract.callback.ExtractListener;
import app.transfer.callbacks.BundleCallback;
import models.FileNode;
import models.TransferStats;
import app.task.TaskStatus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * base foreground task with notification support
 */

public abstract class ForegroundTask implements Runnable, TaskStatus, BundleCallback {

    /**
     * Set by cancelTask and read on both the worker thread and the handler thread, hence atomic.
     */
    public final AtomicBoolean aborted = new AtomicBoolean();
    public final long taskId;
    public int state;
    public final ArchiveBrowser owner;
    public final ExtractListener listener;
    public final ExtractCallback callback;
    public final ConditionVariable gate;

    public NotificationCompat.Builder notificationBuilder;
    public Service service;
    public NotificationManager notificationManager;
    /**
     * Guards startForeground so it is called once per task.
     */
    public boolean foregrounded;
    public static final MessageDispatcher callbackHandler = new MessageDispatcher(1);
    public static final MessageDispatcher serviceHandler = new MessageDispatcher(2);
    public String tickerText = "";
    public long startTime;
    /**
     * Subclasses compare it with the new rate to skip notification updates that would not change
     * anything.
     */
    public int lastPercent;
    public String title;
    public String subtitle;
    public long lastUpdate;

    public Context context;
    // notification
    public String label = "";
    public String subLabel = "";
    public String note = "";
    public String summary = "";

    public int errorCode;
    /**
     * When true, deliverCancel skips removal and the listener call but still clears the
     * notification and foreground state.
     */
    public boolean cancelled;

    public ForegroundTask(long taskId, ArchiveBrowser owner, ExtractListener listener, ExtractCallback callback) {
        this.taskId = taskId;
        this.owner = owner;
        this.listener = listener;
        this.callback = callback;
        this.gate = new ConditionVariable(false);
    }

    @Override
    public void restoreFromBundle(Bundle b1) {
        gate.open();
    }

    /** A prompt's answer, handed on as the task restores it. */
    @Override
    public final void onResult(Bundle answer) {
        restoreFromBundle(answer);
    }

    @Override
    public final void setState(int newState) {
        state = newState;
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final boolean cancelTask() {
        // Only the flag is set; running code notices it at its next check.
        aborted.set(true);
        return true;
    }

    public void deliverCancel(Long result) {
        if(!cancelled) {
            if (this.owner != null) owner.removeTask(this.taskId);
            if (listener != null) listener.onCancelled(result);
        }
        if(notificationManager != null) notificationManager.cancel(1004);
        if(service != null) service.stopForeground(true);
    }

    public void deliverFinish(Long result) {
        if(this.owner != null) owner.removeTask(this.taskId);
        // The task is removed from owner first. Result 0 passes errorCode to onFailure, 1 goes to
        // onSuccess, 2 to onCancelled.
        if (result == 0) {
            if(listener != null) {
                listener.onFailure(errorCode);
            }
        } else if (result == 1) {
            if(listener != null) {
                listener.onSuccess(result);
            }
        } else if (result == 2) {
            if(listener != null) {
                listener.onCancelled(result);
            }
        }
        if(service != null) service.stopForeground(true);
        if(notificationManager != null) notificationManager.cancel(1004);
    }

    /**
     * Sent even after an abort, unlike the other post methods, so an aborted job still has its
     * ending delivered; handler2 chooses deliverCancel or deliverFinish from the aborted flag.
     */
    public final void postResult(Long result) {
        CallbackMessage msgWrapper = new CallbackMessage(this, result);
        callbackHandler.obtainMessage(1, msgWrapper).sendToTarget();
    }

    /**
     * issue 'cleanup' message
     *
     * @param progress the progress counter
     */
    public final void postCleanup(TransferStats progress) {
        if (!aborted.get()) {
            JobMessage msg = new JobMessage(this, progress, null);
            serviceHandler.obtainMessage(4, msg).sendToTarget();
        }
    }

    /**
     * Issue step message
     *
     * @param progress the progress counter
     * @param item     the node that was just entered
     */
    public final void postStep(TransferStats progress, FileNode item) {
        if (!aborted.get()) {
            JobMessage msg = new JobMessage(this, progress, item);
            serviceHandler.obtainMessage(8, msg).sendToTarget();
        }
    }

    /**
     * Issue update message
     *
     * @param progress the progress counter
     * @param item     the node that was just entered
     */
    public final void postUpdate(TransferStats progress, FileNode item) {
        if (!aborted.get()) {
            JobMessage msg = new JobMessage(this, progress, item);
            serviceHandler.obtainMessage(9, msg).sendToTarget();
        }
    }

    /**
     * Issue confirmation request and block until it is answered; once aborted, neither
     */
    public final void postPrompt(int option, TransferStats progress, FileNode item) {
        // Closed before sending, so an earlier open cannot let block return before this answer
        // arrives. If aborted, nothing is sent and the call returns at once, without an answer.
        gate.close();
        if (!aborted.get()) {
            JobMessage msg = new JobMessage(this, progress, item, option);
            serviceHandler.obtainMessage(32, msg).sendToTarget();
            gate.block();
        }
    }

    /**
     * Issue start message
     *
     * @param progress the progress counter
     */
    public final void postStart(TransferStats progress) {
        if (!aborted.get()) {
            JobMessage msg = new JobMessage(this, progress, null);
            serviceHandler.obtainMessage(3, msg).sendToTarget();
        }
    }

    /**
     * Issue enter message
     *
     * @param progress the progress counter
     * @param item     the node being entered
     */
    public final void postEnter(TransferStats progress, FileNode item) {
        if (!aborted.get()) {
            JobMessage msg = new JobMessage(this, progress, item);
            serviceHandler.obtainMessage(7, msg).sendToTarget();
        }
    }

    /**
     * init notification: API >= 26
     */
    public final void initNotification(NotificationManager notificationManager, Context context, PendingIntent pendingIntent, String receiver, String sender, int icon) {
        this.context = context;
        this.notificationManager = notificationManager;

        // NotificationChannel requires API 26; creating a channel again with the same id does not
        // add a second channel.
        NotificationChannel notificationChannel = new NotificationChannel("TortedorService", "TortedorBgService", NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        this.notificationManager.createNotificationChannel(notificationChannel);

        // notification compat
        this.notificationBuilder = new NotificationCompat.Builder(this.context, "TortedorService");
        // title and tickerText are kept because updateProgress reuses them for every later
        // refresh.
        this.title = receiver;
        this.startTime = System.currentTimeMillis();
        this.tickerText = sender;
        this.subtitle = "";
        this.notificationBuilder.setContentTitle(title);
        this.notificationBuilder.setContentIntent(pendingIntent);
        this.notificationBuilder.setContentText("");
        this.notificationBuilder.setSmallIcon(icon);
        this.notificationBuilder.setTicker(tickerText);
        // progress 0 to 100: progress
        this.notificationBuilder.setProgress(100, 0, false);
        // alert once and keep the notification ongoing
        this.notificationBuilder.setOnlyAlertOnce(true);
        this.notificationBuilder.setOngoing(true);

        // delegate
        if(this.listener != null) listener.onStarted();
    }

    /**
     * update progress
     */
    public final void updateProgress(int progRate, String subText) {
        showNotification(progRate, title, tickerText, subText);
    }

    /**
     * update notification
     */
    public final void showNotification(int progRate, String titleText, String progText, String subText) {

        this.notificationBuilder.setContentTitle(titleText);
        this.notificationBuilder.setProgress(100, progRate, false);
        if(this.startTime != 0L) this.notificationBuilder.setWhen(startTime);
        // subtitle is empty after initNotification, so the content text is a leading space
        // followed by subText.
        this.notificationBuilder.setContentText(subtitle + " " + subText);
        if (!progText.isEmpty()) {
            this.notificationBuilder.setTicker(progText);
        }

        Notification notification = this.notificationBuilder.build();
        // The first build after service is set promotes the service to foreground under the same
        // id that notify uses, so both calls refer to one notification.
        if (!this.foregrounded && this.service != null) {
            this.foregrounded = true;
            service.startForeground(1004, notification);
        }
        notificationManager.notify(1004, notification);

    }

}
