/*
 * Runs a background loop that serves bitmap requests from an archive. It takes items from the
 * session queue, extracts each entry unless a cached copy exists, decodes it and posts the bitmap
 * to the item's callback on the UI thread. The same object is the archive's event handler, so the
 * extractor's progress and password queries come back here. Progress stops extraction once the
 * task is cancelled, and a password query blocks the worker until the UI answers. onPreExecute
 * attaches the handler before the loop runs, and both finishing paths run the completion action
 * once and clear the session's task.
 */
package app.media;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.tortedor.AlzArchive;
import app.extract.BaseAsyncTask;
import app.extract.TaskMessage;
import app.extract.callback.ExtractCallback;
import loading.LoadCallback;
import models.FileNode;
import app.viewer.BitmapCallback;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.mystic.Archive;
import com.dorvira.mystic.EventHandler;
import archive.ArchiveManager;

import java.io.File;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public final class ThumbnailLoadTask extends BaseAsyncTask implements EventHandler {
  public final ArchiveManager session;

  /**
   * Set when the password prompt is declined; volatile so writes from other threads reach the
   * worker.
   */
  public volatile boolean passwordCancelled;

  public volatile String password;

  public Runnable completionAction;

  /**
   * One request object, reused for every password prompt and refilled with the entry name and
   * attempt count.
   */
  public final FileNode passwordRequest;

  public ThumbnailLoadTask(ArchiveManager session, ExtractCallback callback,
      String password) {
    super(callback);
    passwordCancelled = false;
    passwordRequest = new FileNode();
    this.session = session;
    this.password = "";

    this.passwordCancelled = false;
    this.password = password;

    TorteDorAndroid tortedor = TorteDorAndroid.instance;
  }

  @Override
  public final void restoreFromBundle(Bundle savedState) {
    // Only query type 2 restores the password answer; other types go straight to the base restore.
    switch (savedState.getInt("query_type")) {
      case 2:
        passwordCancelled = savedState.getBoolean("password_iscancel");
        password = savedState.getString("password", "");
        break;
    }
    super.restoreFromBundle(savedState);
  }

  // Takes queued items, extracts each entry if it is not cached yet and hands the bitmap to its callback.
  @Override
  public final Object doInBackground(Object[] params) {
    // state keeps its value across items, with 1 by default, 2 for cancel and 0 for a failed
    // extraction, and it is what the task returns.
    long state = 1L;
    while (!isCancelled()) {
      // The archive is reopened from the session's entry info whenever it is found closed, for
      // example after onPreExecute closed one with another path.
      if (!((AlzArchive) session.archive).isOpen()) {
        FileInfo currentEntry = (FileInfo) session.archiveInfo;
        TorteDorAndroid tortedor = TorteDorAndroid.instance;
        ((AlzArchive) session.archive).openArchive(currentEntry.parentPath,
            currentEntry.extra);
      }
      try {
        // pollLast takes from the tail of the deque and waits up to one second.
        LoadItem loadItem = (LoadItem) ((LinkedBlockingDeque) session.queue)
            .pollLast(1000L, TimeUnit.MILLISECONDS);
        // A timeout with an empty queue ends the loop; if an item arrived meanwhile, the loop
        // polls again.
        if (loadItem == null) {
          if (((LinkedBlockingDeque) session.queue).isEmpty()) {
            TorteDorAndroid tortedor = TorteDorAndroid.instance;
            break;
          }
          TorteDorAndroid tortedor = TorteDorAndroid.instance;
        } else {
          boolean bExist = false;
          FileInfo fileInfo = ((AlzArchive) session.archive).getFileInfo2(
              loadItem.index, loadItem.path);
          long fileId = fileInfo.lastModified;
          LoadCallback loader = LoadCallback.getInstance();
          Bitmap bitmap = null;

          String fileName = null;
          String archiveFile = null;
          // Thumbnail requests extract into the session's cache folder and look up by resolved
          // entry path, while full requests extract under the archive path itself.
          if (loadItem instanceof ThumbnailItem) {
            fileName = session.resolveEntryPath(fileInfo.getRelativePath());
            archiveFile = session.getCacheFolder();

            // Only entries at depth 0 are checked against the cache; deeper entries are always
            // extracted.
            if (fileInfo.depth == 0) {
              bExist = loader.hasCached(fileId, fileName);
            }
          } else {
            fileName = session.getArchivePath() + File.separator
            + fileInfo.getRelativePath();
            archiveFile = session.getArchivePath();

            if (fileInfo.depth == 0) {
              bExist = loader.hasCachedThumb(fileId, fileName);
            }
          }

          // A cancel seen after the lookup sets state 2 and publishes nothing, then the loop
          // condition exits.
          if (isCancelled()) {
            state = 2L;
          } else {
            int extractState = 1;
            // A cached entry skips extraction and keeps extractState at 1, so it goes straight to
            // decoding.
            if (!bExist) {
              TorteDorAndroid tortedor = TorteDorAndroid.instance;
              extractState = ((AlzArchive) session.archive).extractFiles(archiveFile,
                  new int[] { loadItem.index });
            }

            // Results 1 and 257 lead to decoding, 3840 (the code this handler returns to stop)
            // maps to state 2, and anything else maps to 0 and publishes a null bitmap.
            if (extractState == 1 || extractState == 257) {
              if (loadItem instanceof ThumbnailItem) {
                bitmap = LoadCallback.getInstance().getScaledBitmap(
                    ((ThumbnailItem) loadItem).width,
                    ((ThumbnailItem) loadItem).height, fileName, fileId);
              } else {
                bitmap = LoadCallback.getInstance().getBitmap(fileId, fileName);
              }
            } else if (extractState == 3840) {
              state = 2L;
            } else {
              state = 0L;
              TorteDorAndroid tortedor = TorteDorAndroid.instance;
            }
            publishProgress(new Object[] { loadItem.callback2, bitmap, state });
          }
        }
      } catch (IllegalStateException e) {
        // An error on one item is dropped and the loop goes back to polling.
        TorteDorAndroid tortedor = TorteDorAndroid.instance;
      } catch (IndexOutOfBoundsException e) {
        TorteDorAndroid tortedor = TorteDorAndroid.instance;
      } catch (InterruptedException iex) {
        // An interrupt while waiting on the queue ends the loop.
        iex.toString();
        TorteDorAndroid tortedor = TorteDorAndroid.instance;
        break;
      }
    }
    return Long.valueOf(state);
  }

  @Override
  public final void onProgressUpdate(Object... params) {
    BitmapCallback callback = (BitmapCallback) params[0];
    // Runs on the UI thread; the worker's state is set as the request id before the bitmap is
    // delivered.
    callback.setRequestId((Long) params[2]);
    Bitmap bitmap = (Bitmap) params[1];
    // A bitmap recycled since decoding is delivered as null, so the callback never gets a recycled
    // bitmap.
    if (bitmap != null && bitmap.isRecycled()) {
      TorteDorAndroid tortedor = TorteDorAndroid.instance;
      callback.onBitmapLoaded(null);
    } else {
      callback.onBitmapLoaded(bitmap);
    }
  }

  @Override
  public final void onCancelled(Object result) {
    TorteDorAndroid tortedor = TorteDorAndroid.instance;
    // The completion action runs at most once because it is cleared after use, and session.task is
    // cleared whether the task was cancelled or finished.
    if (completionAction != null) {
      completionAction.run();
      completionAction = null;
    }
    session.task = null;
  }

  @Override
  public final void onPreExecute() {
    super.onPreExecute();
    // Creates the archive on first use; if an archive with another path is open, it is closed and
    // released so doInBackground reopens the right one. In every case this task is then attached
    // as the event handler.
    if (session.archive == null) {
      session.archive = new AlzArchive();
    } else if (!TextUtils.isEmpty(((AlzArchive) session.archive).openedPath)) {
      if (((AlzArchive) session.archive).openedPath.compareTo(
          ((FileInfo) session.archiveInfo).parentPath) != 0) {
        TorteDorAndroid tortedor = TorteDorAndroid.instance;
        ((AlzArchive) session.archive).closeArchive();
        ((AlzArchive) session.archive).release();
      }
    }
    ((AlzArchive) session.archive).attachHandler(this);
  }

  @Override
  public final void onPostExecute(Object result) {
    TorteDorAndroid tortedor = TorteDorAndroid.instance;
    if (completionAction != null) {
      completionAction.run();
      completionAction = null;
    }
    session.task = null;
  }

  public int onNotifyActivityStart(int function, int progressType,
      boolean allowCancel) {
    return 1;
  }

  public int onNotifyProgress(int function, int progressType, long nowSize,
      long totalSize, boolean allowCancel) {
    // Returning 3840 while cancelled asks the extractor to stop, the same code doInBackground maps
    // to state 2.
    if (isCancelled()) {
      return 3840;
    }
    return 1;
  }

  public int onNotifyActivityFinish(int function, int progress, int argument,
      boolean state) {
    return 1;
  }

  public int onQueryFileName(int function, long cchFileName, long attribute) {
    return 1;
  }

  // Asks the UI for a password when none is known or the last one failed, and waits for the answer.
  public int onQueryPassword(int function, int count, long cchPassword) {
    int state;
    synchronized (this) {
      TorteDorAndroid tortedor = TorteDorAndroid.instance;
      // Cancellation is checked first, and a known password is reused only while count is at most
      // 1, so a count of 2 after a rejected password prompts again.
      if ((passwordCancelled)) {
        state = 3840;
      } else if (!password.isEmpty() && count <= 1) {
        state = 1;
      } else {
        // The old password is cleared before prompting, so the next query prompts again unless a
        // new one is supplied.
        password = "";
        String name = ((AlzArchive) this.session.archive).readFileInfo(function)
            .getFileName();
        passwordRequest.prefix = name;
        passwordRequest.flags = count;
        // The gate is closed before the message goes out, so an answer cannot open it before the
        // worker starts waiting.
        gate.close();
        // If the task is already cancelled, no prompt is sent and the worker does not wait.
        if (!isCancelled()) {
          Message msg = messageHandler.obtainMessage(32, new TaskMessage(this,
              passwordRequest));
          msg.sendToTarget();
          gate.block();
        }
        // Checked after waking, so a decline or a cancel during the wait both return 3840.
        if (!passwordCancelled && !isCancelled()) {
          state = 1;
        } else {
          state = 3840;
        }
      }
    }
    // The password is copied into the extractor's buffer outside the lock, and only when the query
    // succeeds.
    if (state == 1) {
      Archive.setString(cchPassword, password);
    }
    return state;
  }

  public int onQueryNextArchiveFileName(int volume, String cchPassword,
      long cbBytes) {
    // Returns 0, unlike the other handlers, which return 1.
    return 0;
  }

  public int onQueryNameInArchive(int function, long cchName) {
    return 1;
  }

  public int onNameInArchiveCollision(String name, long cchName) {
    return 1;
  }

  public int onFileNameCollision(String name, long nTotalSize) {
    return 1;
  }
}
