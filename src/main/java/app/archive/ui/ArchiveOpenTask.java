/*
 * Opens an entry chosen in the archive browser after the base task's openItem has run, picking one
 * of three paths. A generic binary MIME type on a name that PathUtils does not support brings up a
 * warning dialog, whose button action is a DialogClickAction built on this task. Otherwise a
 * stored preference decides between extracting the entry under openItem's path and opening it as a
 * nested archive. Both background calls store their handle in the fragment's threadId, and
 * onSuccess feeds a delivered FileItem back into openItem.
 */
package app.archive.ui;

import app.util3.AppUtils;

import android.content.SharedPreferences;

import app.tortedor.AlzArchive;
import app.explorer.home.DialogClickAction;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;
import util.PathUtils;
import archive.PendingOpenRequest;

import java.io.File;
import java.util.ArrayList;

public final class ArchiveOpenTask extends PendingOpenRequest {

    public final ArchiveExplorerFragment browser;

    public final String mimeType;

    public ArchiveOpenTask(
            ArchiveExplorerFragment browser, String parentPath, String name, String mimeType) {
        super(browser, parentPath, name);
        this.browser = browser;
        this.mimeType = mimeType;
    }

    @Override
    public final void openItem(FileItem openItem) {
        String item = (String) name;
        // The base handling runs first, ahead of every branch below.
        super.openItem(openItem);
        ArchiveExplorerFragment owner = browser;
        String str = mimeType;

        // The warning needs both an octet-stream MIME type, matched ignoring case, and an
        // unsupported name; a null mimeType always takes the open or extract path.
        if (str != null && str.equalsIgnoreCase("application/octet-stream")
                && !ArchiveExplorerFragment.isArchivePath((String) item)) {
            String title = owner.getString(R.string.dialog_not_support_warning_title);
            String message = String.format(owner.getString(R.string.dialog_not_support_warning_message), (String) item);

            DialogClickAction listener = new DialogClickAction(this, 1);
            int initialState = ArchiveExplorerFragment.initialState;
            owner.showBaseDialog(title, message, listener, 2);
        } else {
            int i = ArchiveExplorerFragment.initialState;

            SharedPreferences sharedPreferences = owner.prefs;
            String string = owner.getActivity().getString(R.string.key_associate_archive_auto);
            // The preference defaults to false, so when the key was never stored the entry is
            // opened as an archive rather than extracted.
            boolean buttonState = sharedPreferences.getBoolean(string, false);

            String directory = (String) parentPath;

            char separator = File.separatorChar;
            // The inherited parentPath field serves as the directory that holds the entry; joining it
            // with the name gives the path looked up in the archive browser.
            String path = AppUtils.joinPath(directory, (String) item);

            if (buttonState) {
                FileItem fileItem = owner.archiveBrowser.findItem(path, false);

                // If the path does not resolve to a FileInfo, nothing happens and no thread is
                // started.
                if (fileItem instanceof FileInfo) {
                    FileInfo fileInfo = (FileInfo) fileItem;
                    ArrayList arrayList = new ArrayList(1);
                    arrayList.add(fileInfo);
                    ArrayList arrayList2 = new ArrayList();
                    // Each extracted item gets exactly one destination, openItem's path plus the
                    // entry's display path, so both lists have one element.
                    String path2 = AppUtils.joinPath(openItem.path, fileInfo.getDisplayPath());
                    arrayList2.add(path2);
                    owner.threadId = owner.archiveBrowser.extract(arrayList, arrayList2,
                            new ExtractCallback(owner, 1), owner.operationCallback, null, null,
                            AlzArchive.defaultCharset(), "");
                    return;
                }
                return;
            }
            owner.threadId = owner.archiveBrowser.openArchive(path,
                    new OpenCallback(owner, path, false), AlzArchive.defaultCharset(),
                    owner.searchActive, owner.searchQuery);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        openItem((FileItem) obj);
    }
}
