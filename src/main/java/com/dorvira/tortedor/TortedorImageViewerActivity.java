/*
 * Shows images that are either entries inside an archive or plain files. Entries of an archive (inherited)
 * are loaded, cancelled and extracted through the shared ArchiveManager singleton and an
 * ArchiveBrowser, while other items fall back to the base viewer. initFromIntent restores password,
 * expired path, pending delete names and the running extraction id, reattaches or dismisses
 * dialogs left from a previous instance, and points the manager's password state at this activity.
 * The action bar buttons start a delete confirmation, an extraction beside the archive (mode 0),
 * an extraction to the export folder (mode 1), or a share of a plain file. finish hands the
 * pending delete names and expired path back to the caller.
 */
package com.dorvira.tortedor;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import app.ads2.AdDialogs;
import app.tortedor.AlzArchive;
import app.bitmap.ProgressListener;
import app.archive.ArchiveBrowser;
import app.tortedor.callbacks.DialogOptionListener;
import app.tortedor.callbacks.ImageDeleteListener;
import app.tortedor.callbacks.ImageViewerAction;
import app.tortedor.callbacks.IndexedValue;
import app.tortedor.callbacks.PasswordDialogListener;
import app.tortedor.callbacks.PromptExecutor;
import app.tortedor.callbacks.ProgressDialogCallback;
import app.dialogs.CheckDialogFragment;
import app.dialogs.DialogAction;
import app.dialogs.MessageDialogFragment;
import app.dialogs.ProgressDialogFragment;
import app.files2.InsetsPaddingListener;
import app.transfer.callbacks.BundleCallback;
import loading.LoadCallback;
import archive.ArchiveManager;
import app.dialog.DecompressPasswordDialog;
import app.media.LoadItem;
import app.media.ThumbnailItem;
import app.media.ThumbnailLoadTask;
import app.util3.StorageUtils;
import util.PathUtils;
import viewer.ViewerCleaner;

import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.tortedor.provider.FileProvider;
import com.dorvira.example.data.FileItem;
import com.dorvira.example.image.ExampleImageViewerActivity;
import com.google.android.gms.common.api.internal.n_2;
import com.google.android.gms.internal.ads.bh_2;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import app.extract.callback.ExtractCallback;
import app.tortedor.ui.ProxyCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingDeque;

public class TortedorImageViewerActivity extends ExampleImageViewerActivity implements View.OnClickListener {
    /**
     * Shown and wired only when canSave is true; otherwise it is removed from the layout.
     */
    public ImageButton saveButton;
    public AdDialogs viewerState;
    /**
     * Set in initFromIntent when the first item isInherited(); it decides whether save and export
     * extract an archive entry or share a file path, and code that depends on it casts items to
     * FileInfo.
     */
    public boolean canSave;
    public ViewerCleaner viewerCleaner;

    /**
     * Set to true as onDestroy begins, before the cleaner is released.
     */
    public boolean destroyed;
    /**
     * Taken from the "archive_info" intent extra in initFromIntent and also stored in ArchiveManager;
     * onCreate reads it as a FileInfo to check the archive's extension.
     */
    public Parcelable archiveInfo;

    /**
     * Comes from the "archive_password" extra on first start and from saved state after
     * recreation, where it defaults to ""; it is passed to every extraction and to the manager's
     * password state.
     */
    public String password;
    public String expiredPath; // 만료된 파일 경로
    /**
     * Never null once initFromIntent has run; it survives recreation through saved state and is
     * returned by finish.
     */
    public ArrayList reserveDeleteNames;
    /**
     * Recreated in every initFromIntent call; the extraction it starts is found again later through
     * threadId.
     */
    public ArchiveBrowser taskRunner;
    /**
     * Id returned by taskRunner.extract, saved so that dialogs restored after recreation can find
     * their running task.
     */
    public long threadId;
    public static final int DEFAULT_VALUE;

    public ImageButton deleteButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // set bg black && set listener
        View decorView = getWindow().getDecorView();
        decorView.setBackgroundColor(0xff000000);
        // The listener pads the decor view by the system insets so content does not sit under the
        // bars drawn over the black background.
        InsetsPaddingListener paddingListener = new InsetsPaddingListener(true);
        ViewCompat.setOnApplyWindowInsetsListener(decorView, paddingListener);
        // set Status bar & Navigation bar
        Window window = getWindow();
        // Asks for non-light bars to suit the black background.
        new WindowInsetsControllerCompat(window, getWindow().getDecorView()).setAppearanceLightStatusBars(false);

        // Action Bar set
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so its layout comes from layoutParams when it is set as the
        // custom view.
        LinearLayout actionbar = (LinearLayout) View.inflate(this, R.layout.imageviwer_actionbar_view, null);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setCustomView(actionbar, layoutParams);
        supportActionBar.setDisplayShowCustomEnabled(true);

        // change button onClick listener
        deleteButton = (ImageButton) actionbar.findViewById(R.id.imageviwer_delete);
        deleteButton.setOnClickListener(this);

        // canSave and archiveInfo are assigned only in initFromIntent within this class; if they are
        // still unset here, delete stays enabled and save stays hidden.
        if (null != archiveInfo) {
            FileInfo tmpFile = (FileInfo) archiveInfo;
            String parentPath = tmpFile.parentPath;

            // The comparison ignores case, so "Photos.7Z" also disables deletion.
            parentPath = parentPath.toLowerCase();
            if (parentPath.endsWith(".7z")) {
                deleteButton.setEnabled(false);
            }
        }

        ((ImageButton) actionbar.findViewById(R.id.imageviwer_export)).setOnClickListener(this);
        saveButton = (ImageButton) actionbar.findViewById(R.id.imageviwer_save);

        if (canSave) {
            saveButton.setVisibility(View.VISIBLE);
            saveButton.setOnClickListener(this);
        } else {
            saveButton.setVisibility(View.GONE);
        }

        // Released in onDestroy only when the activity is really going away, not when it is
        // recreated for a configuration change.
        viewerCleaner = new ViewerCleaner(this, 0);
        viewerState = new AdDialogs();
    }

    @Override
    public final void onDestroy() {
        this.destroyed = true;
        if (!isChangingConfigurations()) {
            viewerCleaner.release();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones initFromIntent reads back after recreation.
        bundle.putString("password", password);
        bundle.putString("expiredpath", expiredPath);
        bundle.putStringArrayList("reservedeletenames", reserveDeleteNames);
        bundle.putLong("threadid", threadId);

        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);

        FileItem fileItem = this.getItem(position);
        ActionBar supportActionBar = getSupportActionBar();
        // The item name is shown both in the action bar and as the activity title.
        supportActionBar.setTitle(fileItem.getName());
        setTitle(fileItem.getName());
    }

    @Override
    public final void onImageClick(int position) {
        this.getItem(position);
    }

    @Override
    public final void releasePage(int position) {
        this.getItem(position);
    }

    @Override
    public final void cancelLoad(int position) {
        FileItem item = this.getItem(position);

        // Only archive entries have requests queued in ArchiveManager; if the queue does not exist
        // yet there is nothing to cancel.
        if (item.isInherited()) {
            ArchiveManager manager = ArchiveManager.getInstance();
            int index = ((FileInfo) item).childCount2;
            // a task with the same index stands for the queued request
            LoadItem task = new ThumbnailItem();
            task.index = index;
            LinkedBlockingDeque queue = (LinkedBlockingDeque) manager.queue;
            if (queue != null) {
                queue.remove(task);
            }
        } else {
            super.cancelLoad(position);
        }
    }

    /**
     * Archive entries are decoded asynchronously: a LoadItem carrying the entry index
     * (childCount2) and its extra data is queued, and the result reaches callback through
     * ImageViewerAction.
     */
    @Override
    public final void loadThumbnail(int position, n_2 callback) {
        FileItem item = this.getItem(position);

        if (item.isInherited()) {
            FileInfo tmp = (FileInfo) item;
            LoadItem task = new LoadItem(tmp.childCount2, tmp.extra, new ImageViewerAction(callback));
            ArchiveManager i = ArchiveManager.getInstance();
            i.enqueue(task);
        } else {
            super.loadThumbnail(position, callback);
        }
    }

    /**
     * Like loadThumbnail, but it queues a ThumbnailItem that also carries len and pos, with progress sent
     * to listener.
     */
    @Override
    public final void loadImage(int position, int len, int pos, ProgressListener listener) {
        FileItem item = this.getItem(position);

        if (item.isInherited()) {
            FileInfo tmp = (FileInfo) item;
            ThumbnailItem task = new ThumbnailItem(tmp.childCount2, tmp.extra, len, pos, new ImageViewerAction(listener));
            ArchiveManager i = ArchiveManager.getInstance();
            i.enqueue(task);
        } else {
            super.loadImage(position, len, pos, listener);
        }
    }

    @Override
    public void onClick(View v) {
        int view = v.getId();
        if (view == R.id.imageviwer_delete) {
            // Each branch first checks that the current position still has an item; with 3 items,
            // position 3 returns at once.
            int pos = this.currentPage;
            if (pos >= this.items.size()) {
                return;
            }
            FileItem item = this.getItem(pos);

            String title;
            String message;
            int exitCode = 2;
            title = getString(R.string.dialog_delete_confirm_title);
            message = String.format(getString(R.string.dialog_delete_confirm_message_name), item.getName());
            // Deletion happens only when the confirmation dialog (type 2) calls back into
            // ImageDeleteListener, which gets the item and its position.
            showBaseDialog(title, message,
                    new ImageDeleteListener(this, item, pos), exitCode);
        } else if (view == R.id.imageviwer_save) {
            int pos = this.currentPage;
            if (pos >= this.items.size()) {
                return;
            }

            if (this.canSave) {
                // The cast relies on canSave meaning the items are FileInfo, as initFromIntent also
                // assumes for item 0.
                FileInfo item = (FileInfo) this.getItem(pos);
                startExtraction(item, 0);
            }
        } else if (view == R.id.imageviwer_export) {
            int pos = this.currentPage;
            if (pos >= this.items.size()) {
                return;
            }

            FileItem item = this.getItem(pos);

            // With canSave an archive entry must be extracted to a real file before it can be
            // exported; a plain file is shared directly by its path.
            if (canSave) {
                FileInfo tmp = (FileInfo) item;
                startExtraction(tmp, 1);
            } else {
                shareFile(this, item.path);
            }
        }
    }

    @Override
    public final int initFromIntent(Bundle bundle) {
        // The base viewer sets up the items and picks the start position, which is returned
        // unchanged; a non-null bundle means the activity is being recreated.
        int position = super.initFromIntent(bundle);
        this.taskRunner = new ArchiveBrowser();
        this.taskRunner.listener = new bh_2(this, 21);

        if (null != bundle) {
            this.password = bundle.getString("password", "");
            this.expiredPath = bundle.getString("expiredpath", this.expiredPath); // 만료된 파일 경로 받아오기
            this.reserveDeleteNames = bundle.getStringArrayList("reservedeletenames");
            if (null == this.reserveDeleteNames) {
                this.reserveDeleteNames = new ArrayList();
            }

            this.threadId = bundle.getLong("threadid");
            // A delete confirmation from the previous instance loses its listener, which was built
            // for that instance, and is dismissed; the user must tap delete again.
            MessageDialogFragment messageDialogFragment = (MessageDialogFragment) getFragmentManager().findFragmentByTag("base_dialog");
            if (null != messageDialogFragment) {
                messageDialogFragment.listener = null;
                messageDialogFragment.dismiss();
            }

            // A pending confirmation is tied back to its extraction if taskRunner still knows
            // threadId; otherwise it is dismissed and the save for the saved position is started
            // again when that position (default -1) is valid and saving is allowed.
            CheckDialogFragment checkDialogFragment = (CheckDialogFragment) getFragmentManager().findFragmentByTag("check_dialog");
            if (null != checkDialogFragment) {
                BundleCallback callback = this.taskRunner.findTask(this.threadId);
                if (null != callback) {
                    checkDialogFragment.listener = new DialogOptionListener(callback, 0);
                } else {
                    checkDialogFragment.listener = new DialogOptionListener(null, 0);
                    checkDialogFragment.dismiss();
                    int pos = bundle.getInt("currentPosition", -1);
                    if (pos != -1 && pos < this.items.size() && this.getItem(0).isInherited()) {
                        startExtraction((FileInfo) this.getItem(pos), 0);
                    }
                }
            }

            ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getFragmentManager().findFragmentByTag("progress_dialog");
            if (null != progressDialogFragment) {
                // The progress dialog gets this instance's callback before it is dismissed.
                progressDialogFragment.listener = progressCallback;
                progressDialogFragment.dismiss();
            }

            // A password prompt is bound to the running extraction or, failing that, to the
            // manager's pending password task; with neither, it is dismissed.
            DecompressPasswordDialog passwordDialog = (DecompressPasswordDialog) getFragmentManager().findFragmentByTag("password_dialog");
            if (null != passwordDialog) {
                BundleCallback callback = this.taskRunner.findTask(this.threadId);
                if (null == callback) {
                    callback = (ThumbnailLoadTask) ArchiveManager.getInstance().passwordTask;
                }
                if (null != callback) {
                    passwordDialog.listener = new PasswordDialogListener(this, callback);
                } else {
                    passwordDialog.listener = new PasswordDialogListener(this, null);
                    passwordDialog.dismiss();
                }
            }
        } else {
            this.password = getIntent().getStringExtra("archive_password");
            this.expiredPath = "";
            this.reserveDeleteNames = new ArrayList();
        }

        // canSave is recomputed from item 0 every time, not restored from saved state.
        this.canSave = false;
        FileItem info = this.getItem(0);
        if (info.isInherited()) {
            this.canSave = true;

            // For a nonzero depth the manager's password state points at this activity's callback
            // and password; for depth 0 it is cleared to null and "". A pending password task
            // takes the values and has its cancelled answer reset; otherwise the manager fields do.
            if (((FileInfo) info).depth != 0) {
                ArchiveManager manager = ArchiveManager.getInstance();
                ThumbnailLoadTask passwordTask = (ThumbnailLoadTask) manager.passwordTask;
                if (passwordTask != null) {
                    passwordTask.callback = this.extractCallback;
                    passwordTask.passwordCancelled = false;
                    passwordTask.password = this.password;
                } else {
                    manager.passwordCallback = this.extractCallback;
                    manager.password = this.password;
                }
            } else {
                ArchiveManager manager = ArchiveManager.getInstance();
                ThumbnailLoadTask passwordTask = (ThumbnailLoadTask) manager.passwordTask;
                if (passwordTask != null) {
                    passwordTask.callback = null;
                    passwordTask.passwordCancelled = false;
                    passwordTask.password = "";
                } else {
                    manager.passwordCallback = null;
                    manager.password = "";
                }
            }
        }

        // Requests left from an earlier viewer are dropped: the archive queue when viewing
        // entries, the bitmap loader's requests otherwise.
        if (this.canSave) {
            LinkedBlockingDeque queue = (LinkedBlockingDeque) ArchiveManager.getInstance().queue;
            if (queue != null) {
                queue.clear();
            }
        } else {
            LoadCallback fileRequest = LoadCallback.getInstance();
            fileRequest.cancel();
        }

        this.archiveInfo = getIntent().getParcelableExtra("archive_info");
        if (null != this.archiveInfo) {
            ArchiveManager i = ArchiveManager.getInstance();
            i.archiveInfo = (FileInfo) this.archiveInfo;
        }

        return position;
    }

    /**
     * Instance field initializers run at construction, so both callbacks exist before initFromIntent
     * hands them out.
     */
    public final ExtractCallback extractCallback = new ProxyCallback(this, 14);
    public final IndexedValue progressCallback = new IndexedValue(this, 0);

    @Override
    public final void finish() {
        Intent intent = new Intent();
        // Names are sent only when at least one is pending; the expired path is always sent.
        if (null != this.reserveDeleteNames && !this.reserveDeleteNames.isEmpty()) {
            intent.putExtra("result_reserve_delete_files", (String[]) this.reserveDeleteNames.toArray(new String[0]));
        }

        intent.putExtra("expiredpath", this.expiredPath); // 만료된 파일 경로 전달
        // -1 is Activity.RESULT_OK.
        setResult(-1, intent);
        super.finish();
    }

    /**
     * Builds one-element lists for a single entry: its index (childCount2), the depth of the
     * parent of its relative path, and the entry itself. Mode 0 writes to a folder in the
     * archive's own directory named from the archive's base name, mode 1 writes to the export
     * path, and any other mode leaves the destination "". The returned task id is kept in threadId
     * so the task can be found after recreation.
     */
    public final void startExtraction(FileInfo item, int mode) {
        ArchiveManager i = ArchiveManager.getInstance();
        if (ArchiveManager.getInstance() != null) {
            i.reload();
        }
        // The manager's archive is handed to taskRunner, which runs the extraction.
        this.taskRunner.archive = (AlzArchive) i.archive;
        ArrayList positions = new ArrayList(1);
        positions.add(item.childCount2);
        ArrayList depths = new ArrayList(1);
        char separator = File.separatorChar;
        int depth = app.util3.AppUtils.countPathSegments(PathUtils.getParent(item.getRelativePath(), separator));
        depths.add(Integer.valueOf(depth));
        ArrayList paths = new ArrayList(1);
        paths.add(item);
        String destination = "";
        if (mode == 0) {
            String parent = PathUtils.getParent(item.parentPath, separator);
            String parentDir = PathUtils.getFileName(item.parentPath, separator, false);
            destination = PathUtils.appendSeparator(parent, separator) + parentDir;
        } else if (mode == 1) {
            destination = StorageUtils.getShareDir();
        }

        ArrayList destinations = new ArrayList();
        destinations.add(destination);
        ProgressDialogCallback callback = new ProgressDialogCallback(this, mode);
        this.threadId = this.taskRunner.extract(paths, destinations, callback, new PromptExecutor(this.extractCallback), positions, depths, item.extra, this.password);
    }

    public static void shareFile(Activity activity, String filepath) {
        // The first URI goes into the intent; the second is used only to read the extension,
        // lowercased with Locale.ENGLISH so "IMG.JPG" resolves like "img.jpg".
        Uri shareUri = FileProvider.getUriForPath(filepath);
        Uri fileUri = FileProvider.buildUriFromPath(filepath);
        String url = fileUri.toString().toLowerCase(Locale.ENGLISH);
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String typeExtension = mime.getMimeTypeFromExtension(extension);
        String type = (typeExtension == null) ? "*/*" : typeExtension;

        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.STREAM", shareUri);
        intent.setType(type);
        // Putting the URI in ClipData as well lets the read grant added next cover it; flag 1 is
        // Intent.FLAG_GRANT_READ_URI_PERMISSION.
        ClipData clip = ClipData.newUri(activity.getContentResolver(), "file", shareUri);
        intent.setClipData(clip);
        intent.addFlags(1);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.export_title)));
    }

    /**
     * Only one "base_dialog" exists at a time: an old one is removed in the same transaction that
     * adds the new one. commitAllowingStateLoss lets this run after state is saved, and
     * executePendingTransactions applies it at once so the next lookup by tag finds it.
     */
    public final void showBaseDialog(String title,
                                     String message, DialogAction listener, int type
    ) {
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        Fragment findFragmentByTag = getFragmentManager().findFragmentByTag("base_dialog");
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag);
        }

        int firsticon = 0;
        int lasticon = 0;

        beginTransaction.add(MessageDialogFragment.newInstance(title, message, listener, type, firsticon, lasticon), "base_dialog").commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
