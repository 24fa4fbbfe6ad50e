/*
 * Click handler for the recommended-app row of a file's options sheet. One mode opens the file
 * directly with the suggested viewer app, first storing an always-open preference when the sheet's
 * box is ticked; the other opens it with OpenAction.SHOW_CHOOSER. Both log a click event carrying
 * the file format and the app's analytics name, then wrap the path as a regular file or, when
 * archiveName is set, as an entry of that archive. The wrapped item goes to the sheet's
 * ExplorerFragment handler, and the sheet is dismissed on every click.
 */
package app.explorer2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileOpenItem;
import com.google.crypto.tink.internal.d0_2;

import app.ads.PrefsHolder;
import analytics.ViewerAppNames;
import collections.MapUtils;
import lang.Pair;
import paths.FileNameUtils;
import app.storage2.OpenAction;
import app.storage2.ViewerApp;
import app.util3.AppUtils;

public final class MelberaOpenClickListener implements View.OnClickListener {

    public final int mode;
    public final FileOptionsBottomSheet dialog;
    public final String filePath;
    public final String archiveName;
    public final ViewerApp melberaApp;

    public MelberaOpenClickListener(
            final FileOptionsBottomSheet dialog,
            final String filePath,
            final String archiveName,
            final ViewerApp melberaApp,
            final int mode
    ) {
        this.mode = mode;
        this.dialog = dialog;
        this.filePath = filePath;
        this.archiveName = archiveName;
        this.melberaApp = melberaApp;
    }

    // Mode 0 opens the file with the recommended MelbeRa app, any other mode shows the app chooser
    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0: {
                // Without a handler nothing is logged or opened, but the sheet is still dismissed
                // below.
                final ExplorerFragment viewHandler = dialog.handler;
                if (viewHandler != null) {
                    d0_2 binding = dialog.binding;
                    // The checked state is captured here and decides further down whether the app
                    // is stored as the default for this kind of file.
                    boolean isAlwaysOpen = ((CheckBox) binding.b).isChecked();

                    AppUtils.logAnalyticsEvent(
                            "recommend_melbera_open_click",
                            MapUtils.mapOf(new Pair[]{
                                    new Pair("file_format", FileNameUtils.getFileFormat(filePath)),
                                    new Pair("melbera_name", ViewerAppNames.getAnalyticsName(melberaApp))
                            })
                    );

                    // Set 'Always open'
                    if (isAlwaysOpen) {
                        // Only ordinals 0 and 1 have a stored default, one key for PDF files and
                        // one for audio. Any other app opens without a preference being written,
                        // even when the box is ticked.
                        switch (melberaApp.ordinal()) {
                            case 0: {
                                SharedPreferences preferences = PrefsHolder.getPreferences();
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean(TorteDorAndroid.instance.getString(R.string.key_always_open_pdf_with_alpdf_enabled),
                                        true);
                                // apply writes in the background, so the file opens below without
                                // waiting on disk.
                                editor.apply();
                                break;
                            }

                            case 1: {
                                SharedPreferences preferences = PrefsHolder.getPreferences();
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean(TorteDorAndroid.instance.getString(R.string.key_always_open_audio_with_alsong_enabled),
                                        true);
                                editor.apply();
                                break;
                            }
                        }
                    }

                    // A null archiveName means filePath is a plain file. Otherwise the same path
                    // is paired with archiveName as an entry inside that archive.
                    FileOpenItem fileOpenItem = (archiveName == null)
                            ? new FileOpenItem.RegularFile(filePath, OpenAction.OPEN_WITH_MELBERA)
                            : new FileOpenItem.FileInArchive(filePath, OpenAction.OPEN_WITH_MELBERA, archiveName);
                    viewHandler.openFile(fileOpenItem);
                }
                // Dismissal sits outside the handler check, so the sheet closes even when nothing
                // was opened.
                dialog.dismiss();
                return;
            }
            default: {
                final ExplorerFragment viewHandler = dialog.handler;
                if (viewHandler != null) {
                    // Same parameters as mode 0 under a different event name, so chooser clicks
                    // are counted apart from direct MelbeRa opens. The "always open" checkbox is
                    // ignored here.
                    AppUtils.logAnalyticsEvent(
                            "recommend_applist_open_click",
                            MapUtils.mapOf(new Pair[]{
                                    new Pair("file_format", FileNameUtils.getFileFormat(filePath)),
                                    new Pair("melbera_name", ViewerAppNames.getAnalyticsName(melberaApp))
                            })
                    );

                    FileOpenItem fileOpenItem = (archiveName == null)
                            ? new FileOpenItem.RegularFile(filePath, OpenAction.SHOW_CHOOSER)
                            : new FileOpenItem.FileInArchive(filePath, OpenAction.SHOW_CHOOSER, archiveName);
                    // The wrapping is the same as in mode 0 apart from the open action, so archive
                    // entries can also be routed to the chooser.
                    viewHandler.openFile(fileOpenItem);
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
