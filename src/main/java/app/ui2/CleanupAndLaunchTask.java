/*
 * Prepares the temporary area and session on a background thread, then moves from the start screen
 * to the main screen. doInBackground makes the temp directory, clears entries whose names begin
 * with _AZTMP_, creates and loads the shared ActiveSession if none exists, initialises
 * StorageUtils and pauses briefly. onPostExecute then starts MainActivity with the start intent's
 * data and finishes StartActivity.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.util3.StorageUtils;
import app.files2.FileUtils;
import models.AppPaths;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.MainActivity;
import com.dorvira.tortedor.StartActivity;
import event.storage.ActiveSession;

import java.io.File;
import java.util.TreeMap;

public final class CleanupAndLaunchTask extends AsyncTask {

    public final StartActivity activity;

    public CleanupAndLaunchTask(StartActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] array) {
        StartActivity startActivity = this.activity;

        try {
            File tempDir = new File(AppPaths.getTempDir());
            // mkdirs is tried only when the directory is absent, and a failure does not stop the
            // task.
            if(!tempDir.exists() && !tempDir.mkdirs()) {
                tempDir.getAbsolutePath();
                TorteDorAndroid instance = TorteDorAndroid.instance;
            }

            TreeMap iconMap = FileUtils.smallIconByExt;
            // listFiles returns null if the path is not a readable directory, which the next check
            // guards.
            File[] cacheFolderFiles = (new File(AppPaths.getTempDir()).listFiles());
            if(cacheFolderFiles != null) {
                for(int i = 0; i < cacheFolderFiles.length; ++i) {
                    File aztempFile = cacheFolderFiles[i];
                    // Remove leftover temporary entries from earlier runs.
                    if(aztempFile.getName().indexOf("_AZTMP_") == 0) {
                        if(aztempFile.isDirectory()) {
                            FileUtils.scanFiles(aztempFile.getAbsolutePath());
                        } else {
                            aztempFile.delete();
                        }
                    }
                }
            }

            // Created only while the static instance is null, so later launches in the same
            // process reuse the loaded session.
            if(ActiveSession.instance == null) {
                ActiveSession util = new ActiveSession(4);
                ActiveSession.instance = util;
                util.rootDir = tempDir;
                util.load();
                ActiveSession.instance.basePath = "";
            }

            StorageUtils.initialize(startActivity);
            // 0x10000000 equals 268435456, so this tests one bit of the launch flags; with intent
            // data and that bit set the pause is 2000 ms, otherwise it is 500 ms.
            if(startActivity.intentData != null && (startActivity.intentFlags & 0x10000000) == 268435456) {
                Thread.sleep(2000L);
            } else {
                Thread.sleep(500L);
            }
        }
        catch(InterruptedException exception) {
        }

        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Object obj) {
        int initialStep = StartActivity.initialStep;
        StartActivity activity = this.activity;

        Intent intent = new Intent(activity, MainActivity.class);
        // Bit 0x10000000 is added only when intent data exists and the launch flags lacked it,
        // while 0x24000000 is always added; for example, data with flags 0 gives 0x34000000.
        if(this.activity.intentData != null && (this.activity.intentFlags & 0x10000000) != 0x10000000) {
            intent.addFlags(0x10000000);
        }

        intent.addFlags(0x24000000);
        if(this.activity.intentData != null) {
            intent.setDataAndType(this.activity.intentData, this.activity.intentType);
        }

        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
        this.activity.finish();
    }

    /**
     * Starts the intent only when it is not null.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        if (intent == null) return;
        context.startActivity(intent);
    }
}
