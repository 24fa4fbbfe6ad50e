package com.dorvira.tortedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.archive.ui.ArchiveExplorerFragment;

import com.dorvira.example.menubar.MenuWidget;
import com.dorvira.tortedor.service.TorteDorService;

import entries.FileEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import kotlinx.coroutines.Job;

import models.ThumbnailSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as the launcher does it: StartActivity goes on to MainActivity, whose explorer lists the storage or the opened archive.
 * Its helpers serve the other start tests: they start the app and drive the explorer's list, bottom bars and dialogs as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartShowsTheStorageOnTheMainScreen() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        new FileOutputStream(new File(storage, "start-note.txt")).close();
        MainActivity main = start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue("the explorer lists start-note.txt", waitForText(main, "start-note.txt"));
    }

    public static MainActivity start(Intent launch) throws Exception {
        return startScreen(launch).get();
    }

    /** The main screen that the start opens, held by its controller so that a test can recreate it (a rotation). */
    static ActivityController<MainActivity> startScreen(Intent launch) throws Exception {
        prepareDevice();
        List<Dialog> earlier = new ArrayList<>(ShadowDialog.getShownDialogs());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // The start goes on when its work is done: the update check's answer and the start's decision (coroutines of
        // the screen's lifecycle scope), then the cleanup task (AsyncTask's pool) that opens MainActivity. The helper
        // waits on while any of it runs, and gives the start 10 s beyond that.
        Job work = (Job) LifecycleOwnerKt.getLifecycleScope(start).getCoroutineContext().get(Job.Key);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        assertTrue("StartActivity went on", waitFor(() -> {
            answerConsentForm();
            closeSplashAd(earlier);
            return shadowOf(start).peekNextStartedActivity() != null;
        }, () -> work.getChildren().iterator().hasNext() || pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    /** The launcher start over a storage folder that holds the given files, with the service that the app bound connected. */
    static ActivityController<MainActivity> startScreenIn(String folder, String... files) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        for (String name : files) {
            Files.write(new File(dir, name).toPath(), name.getBytes());
        }
        ActivityController<MainActivity> screen = startScreen(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The system connects the service that the application bound at its start (Robolectric hands no binder itself).
        TorteDorAndroid app = TorteDorAndroid.instance;
        app.serviceConnection.onServiceConnected(new ComponentName(app, TorteDorService.class),
                Robolectric.setupService(TorteDorService.class).onBind(app.serviceIntent));
        assertTrue(waitForText(screen.get(), folder));
        return screen;
    }

    static ArchiveExplorerFragment startIn(String folder, String... files) throws Exception {
        return startScreenIn(folder, files).get().explorerFragment;
    }

    /** At the first start the consent form shows on the start screen, which goes on once it is answered: the user consents. */
    static void answerConsentForm() {
        for (android.app.Dialog form : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (form instanceof android.app.AlertDialog && form.isShowing() && "Consent".contentEquals(shadowOf((android.app.AlertDialog) form).getTitle())) {
                ((android.app.AlertDialog) form).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
    }

    /** The file provider keeps its roots in a static cache; each test's storage folder is another one. */
    static void clearProviderRoots() throws Exception {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** From the second start on, the splash ad shows on the start screen once the ad network answers (on the main looper's clock): the user closes it. */
    static void closeSplashAd(List<Dialog> earlier) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        for (Dialog ad : ShadowDialog.getShownDialogs()) {
            if (!(ad instanceof android.app.AlertDialog) && ad.isShowing() && !earlier.contains(ad)) {
                ad.dismiss();
            }
        }
    }

    /** The device's shared storage folder and the app's uid, which MainActivity's storage check reads. */
    static void prepareDevice() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
    }

    public static boolean waitForText(MainActivity main, String text) throws Exception {
        return waitFor(() -> findText(main.getWindow().getDecorView(), text) != null);
    }

    /** Runs the main looper (and lets the app's worker threads run) until the condition holds, for up to 10 s. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return waitFor(condition, () -> false);
    }

    /** As waitFor(condition), where the 10 s count only while the work that the condition waits for is not busy (2 min at most). */
    static boolean waitFor(Callable<Boolean> condition, Callable<Boolean> busy) throws Exception {
        for (int i = 0, turns = 0; i < 200 && turns < 2400 && !condition.call(); turns++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (!busy.call()) {
                i++;
            }
        }
        return condition.call();
    }

    /** The position of the explorer's row named name, waiting for the list to show it; -1 when it does not. */
    static int row(ArchiveExplorerFragment explorer, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shownAt(explorer, name) >= 0);
        return shownAt(explorer, name);
    }

    /** The position of the row named name that the explorer's list shows now, or -1. */
    static int shownAt(ArchiveExplorerFragment explorer, String name) {
        for (int i = 0; i < explorer.adapter.getCount(); i++) {
            Object entry = explorer.adapter.getItem(i);
            if (entry instanceof FileEntry && name.equals(((FileEntry) entry).getName())) {
                return i;
            }
        }
        return -1;
    }

    static AdapterView<?> list(ArchiveExplorerFragment explorer) {
        return explorer.viewMode == ThumbnailSize.BIGICON ? explorer.gridView : explorer.listView;
    }

    static void tap(ArchiveExplorerFragment explorer, String name) throws Exception {
        int position = row(explorer, name);
        assertTrue(name + " is listed", position >= 0);
        list(explorer).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a top-level item of a bottom bar, then the sub-item of its popup when one is given. */
    static void menu(MenuWidget bar, int itemId, int subId) {
        bar.performItemClick(itemId);
        if (subId != 0) {
            ViewGroup popup = bar.popupWindowsById.get(itemId).getContentView().findViewById(R.id.popup_list);
            popup.getChildAt(bar.findItem(itemId).subItems.indexOf(bar.findItem(subId))).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text (when given) into the dialog under tag and presses its positive button. */
    static void confirm(ArchiveExplorerFragment explorer, String tag, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) explorer.getFragmentManager().findFragmentByTag(tag);
        if (text != null) {
            ((EditText) dialog.getDialog().findViewById(R.id.dialog_view_filename)).setText(text);
        }
        dialog.getDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under view that shows text, or null. */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
