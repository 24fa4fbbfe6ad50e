/*
 * Routes a button click to one of three actions picked by kind: opening the file through the app
 * chooser, opening it with the recommended viewer, or passing the click on to the ad helper. For
 * kinds 0 and 1 the four Object fields are cast to the dialog, the file path, the archive entry
 * path and the viewer. Both of those kinds log an analytics event, build a FileOpenItem for the
 * dialog's action handler and then dismiss the dialog. Kind 0 may also store an always-open
 * preference first.
 */
package app.explorer.home;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.applovin.impl.b2_2;
import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileOpenItem;

import app.util3.AppUtils;
import app.storage2.ViewerApp;
import models.OpenMode;
import kotlin.Pair;
import naming.AltoolsNaming;
import settings.Preferences;

/**
 * Click handler shared by several buttons; {@code kind} selects what a click does.
 *
 * kind 0 = "Open with <viewer>" (opens the file with OPEN_WITH_MELBERA)
 * kind 1 = "App list" (opens the file with SHOW_CHOOSER)
 * other kinds = forwards the click to the ad helper
 * holder = the FileOptionsDialogFragment this was created from (kinds 0 and 1)
 * path = filePath
 * archivePath = entryFilePath
 * tool = the ViewerApp being shown in this hint
 */
public final class OpenWithClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, it decides how onClick casts the four Object fields, so a kind that
     * does not match the objects passed makes those casts throw ClassCastException.
     */
    public final int kind;

    public final Object holder;

    public final Object path;
    public final Object archivePath;
    public final Object tool;

    public OpenWithClickListener(Object holder, Object path, Object archivePath, Object tool, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.path = path;
        this.archivePath = archivePath;
        this.tool = tool;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            // "App list" -> SHOW_CHOOSER
            FileOptionsDialogFragment dialog = (FileOptionsDialogFragment) holder;
            String filePath = (String) path;
            String entryFilePath = (String) archivePath;
            ViewerApp viewer = (ViewerApp) tool;

            // With no action handler nothing is logged or opened, but the dialog is still
            // dismissed below.
            BaseExplorerFragment handler = dialog.actionHandler;
            if (handler != null) {
                AppUtils.logAnalyticsEvent("recommend_applist_open_click", kotlin.collections.MapsKt.mapOf(new Pair[]{
                        new Pair("file_format", AppUtils.getFileExtension(filePath)),
                        new Pair("melbera_name", AltoolsNaming.nameOf(viewer))}));

                OpenMode openMode = OpenMode.SHOW_CHOOSER;
                FileOpenItem openItem;
                // A null entry path gives RegularFile(filePath, SHOW_CHOOSER); any non-null entry
                // path gives a FileInArchive that carries both paths with the same mode.
                if (entryFilePath == null) {
                    openItem = new FileOpenItem.RegularFile(filePath, openMode);
                } else {
                    openItem = new FileOpenItem.FileInArchive(filePath, openMode, entryFilePath);
                }
                handler.openFile(openItem);
            }
            dialog.dismiss();
            return;
        }

        // Any kind other than 0 or 1 reads the same four fields with the ad helper's types and
        // returns before any dialog code runs.
        if (kind != 0) {
            b2_2.U((b2_2) holder, (com.applovin.impl.sdk.ad.b_2) path, (com.applovin.impl.sdk.l) archivePath,
                    (Activity) tool, view);
            return;
        }

        // "Open with <viewer>" -> OPEN_WITH_MELBERA
        FileOptionsDialogFragment dialog = (FileOptionsDialogFragment) holder;
        String filePath = (String) path;
        String entryFilePath = (String) archivePath;
        ViewerApp viewer = (ViewerApp) tool;

        BaseExplorerFragment handler = dialog.actionHandler;
        if (handler != null) {
            FileOptionsDialogFragment.Binding binding = dialog.binding;
            // The remember checkbox is read before anything is opened, so the preference below is
            // stored before the open request is made.
            boolean rememberChoice = binding.getDefaultFileAppCheckBox().isChecked();

            AppUtils.logAnalyticsEvent("recommend_melbera_open_click", kotlin.collections.MapsKt.mapOf(new Pair[]{
                    new Pair("file_format", AppUtils.getFileExtension(filePath)),
                    new Pair("melbera_name", AltoolsNaming.nameOf(viewer))}));

            // Only viewer ordinals 0 and 1 have an always-open key, the PDF key and the audio key,
            // so any other viewer opens without storing anything. apply() writes the preference
            // asynchronously.
            if (rememberChoice) {
                int ordinal = viewer.ordinal();
                if (ordinal == 0) {
                    SharedPreferences.Editor editor = Preferences.get().edit();
                    editor.putBoolean(TorteDorAndroid.instance.getString(R.string.key_always_open_pdf_with_alpdf_enabled),
                            true);
                    editor.apply();
                } else if (ordinal == 1) {
                    SharedPreferences.Editor editor = Preferences.get().edit();
                    editor.putBoolean(TorteDorAndroid.instance.getString(R.string.key_always_open_audio_with_alsong_enabled),
                            true);
                    editor.apply();
                }
            }

            OpenMode openMode = OpenMode.OPEN_WITH_MELBERA;
            FileOpenItem openItem;
            if (entryFilePath == null) {
                openItem = new FileOpenItem.RegularFile(filePath, openMode);
            } else {
                openItem = new FileOpenItem.FileInArchive(filePath, openMode, entryFilePath);
            }
            handler.openFile(openItem);
        }
        dialog.dismiss();
    }
}
