package app.secure;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;


import com.dorvira.tortedor.R;
import com.dorvira.tortedor.service.FloatingWindow;
import com.dorvira.example.image.ImageViewerActivity;
import com.dorvira.example.menubar.MenuWidget;
import com.dorvira.example.view.ThumnailSlider;

import app.archive2.EditFavoriteDialog;
import app.dialog2.EditDialog;
import app.dialog2.EditTextFocusListener;
import app.files.MediaStoreUtils;


import java.io.File;
import java.util.List;

/**
 * Runs one of several unrelated jobs picked by type, and the class of target depends on type. Any
 * type outside 1 to 11 treats target as a View. (The library copies that shared this class, Ignite,
 * Facebook MediaView, TextInputLayout, BottomSheetBehavior and Firebase fetch runnables, are left out.)
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 3 with a null target, so run() deletes nothing.
     */
    public TaskRunnable() {
        this.type = 3;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1 -> {
                FloatingWindow floatingWindow = ((FloatingWindow) target);

                ActivityManager am = (ActivityManager) floatingWindow.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList;
                try {
                    // Only the top task is requested. A SecurityException or an empty result
                    // removes the guides at once.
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
                // Guides are kept, with a scheduled hide, only while the top activity belongs to
                // the documents UI package. Any other app removes them immediately.
                if ("com.android.documentsui".equals(runningTaskInfo.topActivity.getPackageName())) {
                    floatingWindow.scheduleHide();
                } else {
                    floatingWindow.removeAllGuides();
                }
            }
            case 3 -> {
                String[] files = (String[]) target;
                if (files != null && files.length != 0) {
                    try {
                        // Deletion failures are ignored, so a partial delete is not retried.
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
            case 8 -> {
                EditFavoriteDialog dialog = ((EditFavoriteDialog) target);
                InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(dialog.filenameEdit, InputMethodManager.SHOW_IMPLICIT);
            }
            case 9 -> {
                EditTextFocusListener listener = ((EditTextFocusListener) target);
                EditDialog dialog = (EditDialog) listener.callback.dialog;
                InputMethodManager imm = (InputMethodManager) dialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(listener.editText, InputMethodManager.SHOW_IMPLICIT);
            }
            case 10 -> {
                ImageViewerActivity activity = ((ImageViewerActivity) target);
                long elapsed = SystemClock.elapsedRealtime();
                // Hides controls only after more than 5000 ms without interaction, while visible
                // and not destroyed. Otherwise nothing is reposted and the timer stops.
                if (elapsed - activity.lastInteractionTime > 5000L && activity.controlsVisible && !activity.destroyed) {
                    // Keep waiting while the thumbnail slider is pressed
                    if (activity.thumbnailSlider.pressed)
                        activity.imagePager.postDelayed(this, 5000L);
                    else {
                        // Measured from the slider's last action-up, so a recent slider touch also
                        // delays hiding.
                        long elapsedSinceSlider = SystemClock.elapsedRealtime() - activity.thumbnailSlider.getLastActionUpTime();
                        if (elapsedSinceSlider >= 5000L)
                            ((ImageViewerActivity) target).setControlsVisible(false);
                        else
                            activity.imagePager.postDelayed(this, elapsedSinceSlider);
                    }
                }
            }
            case 11 -> ((MenuWidget) target).requestLayout();
            default -> ((View) target).setBackgroundResource(R.drawable.bg_option_menu_list_item);
        }
    }
}
