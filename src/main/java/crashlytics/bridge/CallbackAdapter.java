/*
 * Adapts one target object to several unrelated callback interfaces: every callback method casts
 * the shared target field to the type that method needs, so an instance only serves the callbacks
 * that match the object it was built with. The callbacks cover scanning saved media paths,
 * forwarding popup menu picks, returning a file selection from an activity, showing an image load
 * error, logging analytics events, committing a disk cache entry, measuring an extended floating
 * action button, queuing crash handling on a serial worker, sending cached crash reports once
 * settings arrive, and releasing a latch when a task ends.
 */
package crashlytics.bridge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;

import animation.keyframe.Settings;
import animation.keyframe.SettingsProvider;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.dorvira.tortedor.TortedorImageViewerActivity;
import com.dorvira.tortedor.SelectItemActivity;
import com.dorvira.example.menubar.MenuWidget;
import com.dorvira.example.view.SelectionListener;
import com.dorvira.example.view.SliderAdapter;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import continuations.TaskContinuation;

import crash.CrashController;
import crash.TaskUtils;
import crash.UncaughtExceptionTask;


import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import app.util3.AppUtils;
import app.ads.rewards.LibraryInternals;

import image.DrawableState;
import image.PaddingValues;

import imageload.ImageTarget;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeoutException;

import listeners.AdListener;

import permissions.PermissionResultCallback;

import popupmenu.ItemSelectListener;


import util.Utils;

import worker.TaskWorker;

/**
 * Forwards the callbacks of several listener interfaces to the wrapped target.
 */
public final class CallbackAdapter implements SelectionListener, AnalyticsEventLogger, ImageTarget, SuccessContinuation, OnSuccessListener, OnFailureListener, OnCanceledListener, PermissionResultCallback {
     /**
      * Shared by every callback and cast afresh in each one; it must hold the type the invoked
      * callback expects, or the cast throws ClassCastException.
      */
     public Object target;

     public CallbackAdapter(Object target) {
          this.target = target;
     }

     @Override
     public void onPermissionsResult(String[] paths) {
          // The cast comes before the empty check, so a target of the wrong type fails even when
          // there is nothing to scan.
          TortedorImageViewerActivity activity = (TortedorImageViewerActivity) target;
          // Null or empty path arrays are skipped; otherwise all paths go to the media scanner in
          // one call, with no MIME types and no completion callback.
          if (paths != null && paths.length > 0) {
               MediaScannerConnection.scanFile(activity, paths, null, null);
          }
     }

     @Override
     public void onItemSelected(SliderAdapter adapter, int itemWidth) {
          MenuWidget menuWidget = (MenuWidget) target;
          // The index into the widget's items comes from adapter.getItemWidth applied to the given
          // value, not from the value itself.
          popupmenu.MenuItem2 item = (popupmenu.MenuItem2) menuWidget.items.get(adapter.getItemWidth(itemWidth));
          menu.MenuItemListener onMenuItemClickListener = menuWidget.menuItemClickListener;
          // The click listener is optional; the popup is still dismissed when none is set.
          if (onMenuItemClickListener != null) {
               onMenuItemClickListener.onMenuItemClick(item);
          }
          // Dismissal follows the listener call; when the lookup returns null, nothing is
          // dismissed.
          PopupWindow showingPopup = MenuWidget.getShowingPopupOf(menuWidget);
          if (showingPopup != null) {
               showingPopup.dismiss();
          }
     }

     /**
      * Ends the selection activity with an intent whose content depends on its mode: in
      * file-select mode a provider URI with a MIME type and a read grant, otherwise the explorer's
      * path history under "expiredpaths" and the chosen path under "selectedpath".
      */
     public void finishWithSelection(String path) {
          Intent selectionData = new Intent();
          SelectItemActivity activity = (SelectItemActivity) target;
          if (activity.isFileSelect) {
               String extensionLower = AppUtils.getFileExtension(AppUtils.getBaseName(true, path, File.separatorChar));
               // Lower-casing with Locale.ENGLISH keeps the lookup key independent of the device
               // locale, where for example a Turkish default would turn "I" into a dotless i; an
               // extension unknown to MimeTypeMap gives a null type.
               String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionLower.toLowerCase(Locale.ENGLISH));
               // the file provider's own uri of the file, readable by the app that asked
               selectionData.setDataAndType(com.dorvira.tortedor.provider.FileProvider.getUriForPath(path), mimeType);
               // Without this flag the receiving app could not read the content URI it is handed.
               selectionData.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          } else {
               // toArray with a zero-length array yields a String[] holding the current history.
               selectionData.putExtra("expiredpaths", (String[]) activity.explorerFragment.pathHistory.toArray(new String[0]));
               selectionData.putExtra("selectedpath", path);
          }
          // -1 equals Activity.RESULT_OK; the result is set before finish() so the caller receives
          // it.
          activity.setResult(-1, selectionData);
          activity.finish();
     }

     /**
      * Nothing to do before or at the start of a load; only failure changes the shown state.
      */
     @Override
     public void onPrepareLoad(Drawable placeHolderDrawable) {
     }

     @Override
     public void onLoadStarted(Drawable errorDrawable) {
     }

     @Override
     public void onLoadFailed(Drawable errorDrawable) {
          PaddingValues adapter = (PaddingValues) target;
          // A missing error drawable still triggers an update, with a DrawableState holding null.
          adapter.update(new DrawableState(errorDrawable != null ? adapter.convert(errorDrawable) : null));
     }

     @Override
     public void logAnalyticsEvent(Bundle bundle) {
          AnalyticsConnector analyticsConnector = (AnalyticsConnector) target;
          // The first two arguments are fixed, so every bundle is logged under the same origin and
          // event name.
          analyticsConnector.logEvent("clx", "_ae", bundle);
     }

     /**
      * Commits the editor's pending entry and reopens it as a readable snapshot wrapped in the
      * cache's RealSnapshot type; returns null when the cache has no readable entry under the key
      * after the commit.
      */
     public coil.disk.DiskCache.Snapshot openStream() throws IOException {
          coil.disk.DiskLruCache.Editor entry = (coil.disk.DiskLruCache.Editor) target;
          // The owning cache is read from the editor's field named this$0, since only the editor
          // is held in target.
          coil.disk.DiskLruCache diskCache = (coil.disk.DiskLruCache) LibraryInternals.get(entry, "this$0");
          coil.disk.DiskLruCache.Snapshot snapshot;
          // Commit and lookup share the cache's monitor, so no other code synchronized on the same
          // cache can change the entry between them.
          synchronized (diskCache) {
               entry.commit();
               snapshot = diskCache.get(entry.getEntry().getKey());
          }
          try {
               // RealSnapshot is built by name through its constructor taking a
               // DiskLruCache.Snapshot; a missing class or constructor, or any other reflective
               // failure, surfaces as IllegalStateException rather than IOException.
               return snapshot != null ? (coil.disk.DiskCache.Snapshot) Class.forName("coil.disk.RealDiskCache$RealSnapshot").getConstructor(coil.disk.DiskLruCache.Snapshot.class).newInstance(snapshot) : null;
          } catch (ReflectiveOperationException e) {
               throw new IllegalStateException(e);
          }
     }

     // ExtendedFloatingActionButton.Size (package-private in the library)
     public int getWidth() {
          // Swaps the view's current horizontal padding for the extended padding: measured width
          // 200, paddings 16 and 16, extended paddings 20 and 20 give 200 - 16 - 16 + 20 + 20 =
          // 208.
          ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) target;
          return fab.getMeasuredWidth() - fab.getPaddingStart() - fab.getPaddingEnd() + (int) LibraryInternals.get(fab, "extendedPaddingStart") + (int) LibraryInternals.get(fab, "extendedPaddingEnd");
     }

     public int getHeight() {
          // The measured height as is; like the width it reflects the last measure pass.
          return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
     }

     public int getPaddingStart() {
          // Both padding getters read the extended padding fields, not the view's current padding.
          return (int) LibraryInternals.get((ExtendedFloatingActionButton) target, "extendedPaddingStart");
     }

     public int getPaddingEnd() {
          return (int) LibraryInternals.get((ExtendedFloatingActionButton) target, "extendedPaddingEnd");
     }

     public ViewGroup.LayoutParams getLayoutParams() {
          // A fresh wrap-content params object each call, independent of the button's own layout
          // params.
          return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
     }

     /**
      * Handles one uncaught exception by queuing an UncaughtExceptionTask on the controller's
      * common worker and blocking the calling thread until that task settles.
      */
     public void handleUncaughtException(SettingsProvider settingsProvider, Thread thread, Throwable ex) {
          CrashController adapter = (CrashController) target;
          // Holding the controller's monitor makes crashes arriving from several threads get
          // handled one after another.
          synchronized (adapter) {
               String logMsg = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
               if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", logMsg, null);
               }
               Utils.checkThread();
               // Captured once here, so the task carries the time handling began rather than when
               // it runs.
               long timestampMillis = System.currentTimeMillis();
               TaskWorker backgroundTaskQueue = adapter.workers.commonWorker;
               UncaughtExceptionTask reportTask = new UncaughtExceptionTask(adapter, timestampMillis, ex, thread, settingsProvider);
               Task continuation;
               // Under the worker's lock the task is chained after the current tail and becomes
               // the new tail, so queued work runs in submission order: with tail T1, the report
               // runs after T1, and the next submission chains after the report.
               synchronized (backgroundTaskQueue.lock) {
                    Task task = backgroundTaskQueue.tail;
                    continuation = task.continueWithTask(backgroundTaskQueue.executor, new TaskContinuation(reportTask, 7));
                    backgroundTaskQueue.tail = continuation;
               }
               try {
                    // Waiting keeps the crashing thread alive until the report task settles; a
                    // timeout is logged as a settings fetch timeout, any other failure is logged
                    // with its stack trace, and neither is rethrown.
                    TaskUtils.await(continuation);
               } catch (TimeoutException e) {
                    Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
               } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
               }
          }
     }

     /**
      * Runs once settings are available: with null settings it logs a warning and sends nothing,
      * otherwise it prepares the listener's controller, sends cached reports on the common worker
      * and completes the controller's completion. Both paths return an already completed task
      * holding null.
      */
     @Override
     public Task then(Object settingsData) {
          Settings settings = (Settings) settingsData;
          AdListener listener = (AdListener) target;
          if (settings == null) {
               Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
               return Tasks.forResult(null);
          }
          // The controller comes from the listener held in target, not from target itself.
          CrashController sessionManager = (CrashController) listener.controller;
          CrashController.prepare(sessionManager);
          sessionManager.reporter.send(null, sessionManager.workers.commonWorker);
          sessionManager.completion.trySetResult(null);
          return Tasks.forResult(null);
     }

     /**
      * Success, failure and cancellation each count the latch down once, so a thread waiting on it
      * wakes however the task ends.
      */
     @Override
     public void onSuccess(Object result) {
          ((CountDownLatch) target).countDown();
     }

     @Override
     public void onFailure(Exception e) {
          ((CountDownLatch) target).countDown();
     }

     @Override
     public void onCanceled() {
          ((CountDownLatch) target).countDown();
     }

     /**
      * Leaves target null; it must be assigned before any callback runs.
      */
     public CallbackAdapter() {
     }
}
