/*
 * Packs many unrelated deferred jobs into one Runnable: the type code fixed at construction picks
 * a branch, and that branch casts target to the class it expects and acts on it. Pairing a type
 * with a target of another class throws ClassCastException when run. The no-argument constructor
 * selects the file-deletion branch with a null target, so it does nothing unless target is
 * assigned first. Several branches re-post this same instance or read shared fields under the
 * owner's lock, so one object may run more than once.
 */
package app.secure;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.customview.widget.ViewDragHelper;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.service.FloatingWindow;
import com.dorvira.example.image.ImageViewerActivity;
import com.dorvira.example.menubar.MenuWidget;
import com.dorvira.example.view.ThumnailSlider;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.fyber.inneractive.sdk.ignite.k;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import app.archive2.EditFavoriteDialog;
import app.dialog2.EditDialog;
import app.dialog2.EditTextFocusListener;
import app.files.MediaStoreUtils;
import app.util.MiscUtils;

import ignite.IgniteConnection;
import ignitereport.IgniteErrorCode;
import ignitereport.IgniteErrorReporter;
import ignitereport.IgniteErrorSource;
import bottomsheet.SheetCallback;
import ignitelog.IgniteLoggerHolder;
import sources.TaskSource;
import cache.CacheSizeTask;
import callbacks.TaskCallback;
import timecheck.TimeCheckTask;
import timecheck.TimeRecord;

import java.io.File;
import java.util.Date;
import java.util.List;

public final class TaskRunnable implements Runnable {
    public final int type;
    /**
     * Left mutable and untyped because each branch reinterprets it.
     */
    public Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Target stays null here; branch 3 then skips deletion unless a String array is stored in
     * target before run.
     */
    public TaskRunnable() {
        this.type = 3;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> ((HandlerHolder) target).handler.onCancel();
            case 1 -> {
                FloatingWindow floatingWindow = ((FloatingWindow) target);

                // Only the single most recent task is asked for; a SecurityException, a null list
                // or an empty list all fall back to removing the guides.
                ActivityManager am = (ActivityManager) floatingWindow.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList;
                try {
                    runningTaskInfoList = am.getRunningTasks(1);
                } catch (SecurityException e) {
                    floatingWindow.removeAllGuides();
                    return;
                }
                if (runningTaskInfoList == null || runningTaskInfoList.isEmpty()) {
                    floatingWindow.removeAllGuides();
                    return;
                }
                ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfoList.get(0);
                // Only when the top activity belongs to the system documents UI are the guides
                // hidden on a schedule; any other foreground app removes them at once.
                if ("com.android.documentsui".equals(runningTaskInfo.topActivity.getPackageName())) {
                    floatingWindow.scheduleHide();
                } else {
                    floatingWindow.removeAllGuides();
                }
            }
            case 2 -> {
                IgniteConnection connection = (IgniteConnection) target;
                // The bind runs while holding the connection's lock, so other code locking the
                // same object sees the bind attempt as one step.
                synchronized (connection.lock) {
                    Intent intent = new Intent();
                    intent.setClassName(connection.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService");

                    // Without a context no bind is attempted and nothing is logged.
                    if (connection.context != null) {
                        try {
                            connection.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                        } catch (Throwable e) {
                            k logger = IgniteLoggerHolder.instance.logger;
                            if (logger != null)
                                logger.e("Failed to bind IgniteRemoteService", new Object[]{e});
                            // Failures whose message mentions too many bind requests are only
                            // logged; all others, including those with a null message, are also
                            // reported.
                            if (e.getMessage() == null || !e.getMessage().contains("Too many bind requests"))
                                IgniteErrorReporter.report(IgniteErrorCode.ONE_DT_GENERAL_ERROR, MiscUtils.buildCrashAttributes(e, IgniteErrorSource.IGNITE_SERVICE_UNAVAILABLE));
                        }
                    }

                }
            }
            case 3 -> {
                String[] files = (String[]) target;
                // A null or empty array is skipped, and any exception from deletion is swallowed.
                if (files != null && files.length != 0) {
                    try {
                        MediaStoreUtils.deleteMediaFiles(files);
                    } catch (Exception ignored) {
                    }
                }
            }
            case 4 -> {
                ThumnailSlider thumnailSlider = ((ThumnailSlider) target);
                thumnailSlider.relayout();
                thumnailSlider.refresh();
            }
            case 5 -> {
                // Rebuilds the media view's backing API: children and the old component API are
                // dropped, a new API is created from the constructor params' context, attached,
                // and only then initialized with the same params.
                MediaView mediaView = ((MediaView) target);
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
            }
            case 6 -> {
                View endIconFrame = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                // jumpDrawablesToCurrentState skips the pressed-state animation the simulated
                // click would otherwise show.
                endIconFrame.performClick();
                endIconFrame.jumpDrawablesToCurrentState();
            }
            case 7 -> {
                SheetCallback callback = ((SheetCallback) target);
                // Pending is cleared before either branch, and when neither condition holds
                // nothing else happens.
                callback.pending = false;

                BottomSheetBehavior<?> sheet = (BottomSheetBehavior<?>) callback.sheet;
                ViewDragHelper viewDragHelper = sheet.O;
                if (viewDragHelper != null && viewDragHelper.h()) {
                    callback.settleTo(callback.state);
                } else if (sheet.N == 2) {
                    sheet.M(callback.state);
                }
            }
            case 8 -> {
                EditFavoriteDialog dialog = ((EditFavoriteDialog) target);
                InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than one the
                // user explicitly made.
                imm.showSoftInput(dialog.filenameEdit, InputMethodManager.SHOW_IMPLICIT);
            }
            case 9 -> {
                EditTextFocusListener listener = ((EditTextFocusListener) target);
                // The owning dialog is reached through the listener's callback to get its
                // activity.
                EditDialog dialog = (EditDialog) listener.callback.dialog;
                InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(listener.editText, InputMethodManager.SHOW_IMPLICIT);
            }
            case 10 -> {
                ImageViewerActivity activity = ((ImageViewerActivity) target);
                long elapsed = SystemClock.elapsedRealtime();
                // Auto-hides the controls after 5000 ms without interaction; if controls are
                // hidden, the activity is destroyed or the idle time is too short, the job ends
                // without re-posting itself.
                if (elapsed - activity.lastInteractionTime > 5000L && activity.controlsVisible && !activity.destroyed) {
                    // Keep waiting while the thumbnail slider is pressed
                    if (activity.thumbnailSlider.pressed)
                        activity.imagePager.postDelayed(this, 5000L);
                    else {
                        // Example: slider released 3200 ms ago re-posts after 1800 ms; at 5000 ms
                        // or more the controls are hidden.
                        long elapsedSinceSlider = SystemClock.elapsedRealtime() - activity.thumbnailSlider.getLastActionUpTime();
                        if (elapsedSinceSlider >= 5000L)
                            ((ImageViewerActivity) target).setControlsVisible(false);
                        else
                            activity.imagePager.postDelayed(this, 5000L - elapsedSinceSlider);
                    }
                }
            }
            case 11 -> ((MenuWidget) target).requestLayout();
            case 12 -> {
                CacheSizeTask cacheSizeTask = (CacheSizeTask) target;
                // A null listing (not a directory or an I/O error) returns without touching the
                // stored total.
                File[] files = ((File) cacheSizeTask.directory).listFiles();
                if (files == null)
                    return;
                // Example: files of 1000 and 2500 bytes store 3500 as the total, and each file's
                // last-modified time is recorded in the map.
                int cacheSize = 0;
                for (File file : files) {
                    cacheSize += (int) file.length();
                    cacheSizeTask.lastModifiedMap.put(file, file.lastModified());
                }
                cacheSizeTask.totalSize.set(cacheSize);
            }
            case 13 -> {
                TimeCheckTask timeChecker = (TimeCheckTask) target;
                boolean safe;
                // The check and the checking flag are set together under the task's monitor; the
                // nested lock on the same object is reentrant.
                synchronized (timeChecker) {
                    safe = timeChecker.canCheck();
                    if (safe) {
                        synchronized (timeChecker) {
                            timeChecker.checking = true;
                        }
                    }
                }
                if (safe) {
                    TimeRecord expected = timeChecker.timeSource.getRecord();
                    Date systemTime = new Date(timeChecker.clock.currentTimeMillis());
                    // A system clock earlier than the expected record's date defers the work
                    // instead of fetching.
                    if (systemTime.before(expected.date)) timeChecker.retryLater();
                    else {
                        // Both tasks are started once and shared by the continuations
                        TaskSource source = (TaskSource) timeChecker.taskSource;
                        Task firstTask = source.startFetch();
                        Task secondTask = source.startRefresh();
                        // whenAllComplete finishes once both tasks end, whether they succeed or
                        // fail, so the continuation always gets both.
                        Task originalTasks = Tasks.whenAllComplete(firstTask, secondTask).continueWithTask(timeChecker.executor, new androidx.transition.a_2(timeChecker, firstTask, secondTask, 13));

                        // The callback runs on the same executor after the combined task finishes,
                        // regardless of its outcome.
                        Tasks.whenAllComplete(originalTasks).continueWith(timeChecker.executor, new TaskCallback(11, timeChecker, originalTasks));
                    }
                }
            }
            // Any type outside 0 to 13 lands here and treats target as a View.
            default -> ((View) target).setBackgroundResource(R.drawable.bg_option_menu_list_item);
        }
    }
}
