/*
 * Renames a file or directory given as an [old, new] path pair and records the affected paths for
 * two queues. A rename that differs only in case first moves the source to a temporary sibling
 * name. On success, displayPaths gets the old path, plus its alternate form when the two differ
 * ignoring case. realPaths gets the alternate form of each new file path, recursing through the
 * non-hidden files of a renamed directory. Both lists are enqueued only when the absolute old and
 * new paths differ.
 */
package app.files;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.ArrayList;

import app.files2.FileUtils;
import app.transfer.callbacks.RequestCallback;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import local.LocalFileManager;
import tasks.BaseTask;
import app.util.GeneralUtils;

public final class FileRenameTask extends BaseTask {
    public String oldPath;
    public String newPath;
    public final ArchiveStore owner;
    public final ArrayList realPaths = new ArrayList();
    public final ArrayList displayPaths = new ArrayList();

    public FileRenameTask(LocalFileManager store, long taskId, LocalFileManager taskStore, RequestCallback callback) {
		super(taskId, taskStore, callback);
        this.owner = store;
    }

    /**
     * Each file's pre-rename path is rebuilt by replacing the newPath prefix with oldPath; with
     * oldPath "/a/x" and newPath "/a/y", "/a/y/f.txt" maps back to "/a/x/f.txt". Hidden files and
     * hidden directories are skipped entirely.
     */
    public final void collectPaths(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file2 : files) {
                    if (!file2.isHidden()) {
                        if (file2.isDirectory()) {
                            collectPaths(file2);
                        } else if (file2.isFile()) {
                            String path = file2.getAbsolutePath();
                            String renamedPath = new StringBuilder(path).replace(0, this.newPath.length(), this.oldPath).toString();
                            String decodedPath = StorageUtils.resolveExternalPath(renamedPath);

                            displayPaths.add(renamedPath);
                            if (!decodedPath.equalsIgnoreCase(renamedPath)) {
                                displayPaths.add(decodedPath);
                            }
                            String encodedPath = StorageUtils.resolveExternalPath(path);

							realPaths.add(encodedPath);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Object doInBackground(Object[] params) {
		String[] paths = (String[])params;
        // Any count other than two paths returns null without setting status or errorCode.
        if (paths.length != 2) return null;

        oldPath = paths[0];
        newPath = paths[1];
        FileItem result = null;
        String originalPath = null;

		// Renaming an existing path to exactly itself is reported through errorCode with status 0.
		if (this.oldPath.equals(this.newPath) && StorageUtils.exists(this.newPath)) {
			this.state = 0;
			this.resultCode = 100663296;
			return null;
		} else {
			if (this.oldPath.compareToIgnoreCase(this.newPath) == 0) {
				// Names equal ignoring case: move the source aside under a temporary name first
				String newDirPath = this.newPath;
				char separatorChar = File.separatorChar;
				String parentPath = AppUtils.getParentPath(newDirPath, separatorChar);
				String baseName = AppUtils.getBaseName(true, this.newPath, separatorChar);

				// The temporary name adds " (1)" to the base name, so "Notes" becomes "Notes (1)"
				// in the same parent.
				String tempName = String.format("%s (%d)", baseName, Integer.valueOf(1));
				String tempPath = AppUtils.joinPath(parentPath, tempName);
				File oldFile = new File(this.oldPath);
				if (oldFile.exists()) {
					// If the move aside fails, the task stops with status 0 and errorCode 1.
					if (!GeneralUtils.renameFile(oldFile, new File(tempPath))) {
						this.state = 0;
						this.resultCode = 1;
						return null;
					}
					// From here on, the rename below starts from the temporary path.
					originalPath = this.oldPath;
					this.oldPath = tempPath;
				}
			}

			File oldFile = new File(this.oldPath);
			File newFile = new File(this.newPath);
			boolean renamed;

			if (oldFile.exists()) {
				renamed = GeneralUtils.renameFile(oldFile, newFile);
				if (renamed) {
					result = this.owner.createItem(newFile);
					this.state = 1;
				} else {
					this.state = 0;
					this.resultCode = 1;
					if (originalPath != null) {
						GeneralUtils.renameFile(oldFile, new File(originalPath));
					}
				}
			} else {
				// A missing source leaves status unset and only falls through to the
				// restricted-path check.
				renamed = false;
			}

			if (renamed) {
				// Absolute forms are stored so the prefix replacement in collectPaths lines up
				// with File.getAbsolutePath.
				this.oldPath = originalPath != null ? new File(originalPath).getAbsolutePath() : oldFile.getAbsolutePath();
				this.newPath = newFile.getAbsolutePath();

				displayPaths.add(this.oldPath);
				String oldDecodedPath = StorageUtils.resolveExternalPath(this.oldPath);
				if (!oldDecodedPath.equalsIgnoreCase(this.oldPath)) {
					displayPaths.add(oldDecodedPath);
				}

				if (newFile.isFile()) {
					realPaths.add(StorageUtils.resolveExternalPath(this.newPath));
				} else if (newFile.isDirectory()) {
					collectPaths(newFile);
				}

				// Both queues are fed only when the absolute old and new paths are not identical.
				if (!(this.oldPath.equals(this.newPath))) {
					TorteDorAndroid.appInstance.enqueueTask((String[])this.displayPaths.toArray(new String[0]));
					TorteDorAndroid.mediaUpdater.enqueueTask((String[])this.realPaths.toArray(new String[0]));
				}
			} else if (FileUtils.isRestrictedPath(this.oldPath)) {
				this.resultCode = 100665088;
			}
		}
        return result;
    }

    @Override
    public final void onCancelled(Object result) {
        super.onCancelled((FileItem) result);
    }

    @Override
    public final void onPostExecute(Object result) {
        super.onPostExecute((FileItem) result);
    }
}
