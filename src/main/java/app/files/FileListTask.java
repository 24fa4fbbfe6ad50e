/*
 * Loads directory listings into the FileItem tree of the owning ArchiveStore, with mode choosing
 * the job. Mode 0 lists one directory and counts the visible entries of each subdirectory. Mode 1
 * walks a path down from the root, loading each level whose checked flag is set. Other modes
 * create one item for an existing path. Listings follow the owner's showHidden and filterMode: 2
 * keeps only directories and 3 filters files by name. Results are applied on completion: mode 0
 * replaces the matching item's children and makes it current, and mode 1 only makes the found item
 * current.
 */
package app.files;

import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.StringTokenizer;

import app.transfer.callbacks.RequestCallback;
import app.files2.FileUtils;
import app.util3.AppUtils;
import tasks.BaseTask;
import app.util.GeneralUtils;

public final class FileListTask extends BaseTask {
    public final int mode;
    public final ArchiveStore owner;

    public FileListTask(ArchiveStore fileStore, long taskId, ArchiveStore store, RequestCallback callback, int mode) {
		super(taskId, store, callback);
        this.mode = mode;
        this.owner = fileStore;
    }

	/**
	 * Merges the entries of dir into parent and returns false only when dir cannot be listed.
	 */
	public boolean loadChildren(File dir, FileItem parent) {
		File[] files = dir.listFiles();
		if (files == null) return false;

		// Snapshot of the current children, used to skip entries that are already listed
		FileItem newChildren = new FileItem(0L, 0L, parent.path, true, false);
		newChildren.copyAllChildren(parent);
		synchronized (parent) {
			parent.showHidden = owner.showHidden;
			parent.recountDirectoryChildren();
			for (File child : files) {
				// filterMode 2 drops every non-directory.
				if (owner.filterMode == 2 && !child.isDirectory()) continue;

				boolean mergedExisting = false;
				for (Object existing : newChildren.children) {
					// Duplicates are found by exact, case-sensitive comparison of absolute path
					// strings.
					if (((FileItem) existing).path.compareTo(child.getAbsolutePath()) != 0) continue;
					mergedExisting = true;
					break;
				}
				if (mergedExisting) continue;

				// With showHidden off, only non-hidden entries pass; with it on, everything
				// passes.
				if (!(owner.showHidden || owner.showHidden == child.isHidden()))
					continue;

				// filterMode 3 checks only file names against the filter; directories always pass.
				if (owner.filterMode == 3 && !child.isDirectory()) {
					if (!AppUtils.hasImageExtension(child.getName())) continue;
				}

				parent.addChild(owner.createItem(child));
			}
			// Only non-root items get a parent entry, which the comparator always sorts first.
			if (!parent.isRoot()) {
				parent.addParentEntry(parent.path);
			}
			// Clearing checked means the checked guards in mode 1 will not reload this item.
			parent.checked = false;
		}
		return true;
	}

	@Override
	public final Object doInBackground(Object[] params) {
		switch (mode) {
			case 0: {
				String[] strings = (String[])params;
				File file = new File(strings[0]);
				FileItem item;
				// A missing path sets errorCode and returns null without setting status to 1.
				if (file.exists()) {
					item = this.owner.createItem(file);

					File[] files = file.listFiles();
					if (files != null) {
						item.showHidden = this.owner.showHidden;
						for (File file1 : files) {
							if (this.owner.filterMode != 2 || file1.isDirectory()) {
								if (this.owner.showHidden || this.owner.showHidden == file1.isHidden()) {
									// In filterMode 3 a file is skipped unless matchesListFilter
									// accepts its name, while directories always pass.
									if ((this.owner.showHidden || this.owner.showHidden == file1.isHidden())
											&& this.owner.filterMode == 3 && !(file1.isDirectory() || AppUtils.hasImageExtension(file1.getName()))) {
										continue;
									}
									FileItem child = this.owner.createItem(file1);
									item.addChild(child);

									// The count applies the filterMode 2 and hidden rules but not
									// the mode 3 name filter. For example, a subdirectory holding
									// three visible files and one hidden file gets 3 while
									// showHidden is off.
									if (file1.isDirectory()) {
										File[] subFiles = file1.listFiles();
										if (subFiles != null) {
											int childCount = 0;
											for (File subFile : subFiles) {
												if (this.owner.filterMode == 2 && !subFile.isDirectory()) {
													continue;
												}
												if (this.owner.showHidden || this.owner.showHidden == subFile.isHidden()) {
													childCount++;
												}
											}
											child.childCount = childCount;
										}
									}
								}
							}
						}
					}
					this.state = 1;
				}
				else {
					this.resultCode = 100664320;
					item = null;
				}
				return item;
			}
			case 1: {
				String filePath = ((String[])params)[0];
				// The tokenizer skips empty segments, so "/sdcard/Download" yields "sdcard" then
				// "Download", and path grows "/" → "/sdcard" → "/sdcard/Download".
				StringTokenizer tokenizer = new StringTokenizer(filePath, File.separator);
				StringBuilder path = new StringBuilder(File.separator);
				File rootDir = new File(path.toString());
				FileItem dir = this.owner.root;
				if (dir.checked && !loadChildren(rootDir, dir)) {
					return null;
				}
				if (isCancelled()) {
					this.state = 2;
					return dir;
				}
				while (tokenizer.hasMoreElements()) {
					String pathTok = (String) tokenizer.nextElement();
					// At the root the token is appended with no extra separator, which keeps the
					// path from starting with "//".
					if (dir.path.compareTo(new String(File.separator)) == 0) {
						path.append(pathTok);
					} else {
						path.append(File.separator + pathTok);
					}

					// A segment with no matching child ends the walk with null and leaves status
					// unset.
					dir = ArchiveStore.findChild(dir, pathTok);
					if (dir == null) {
						return null;
					}
					// On cancellation the partly walked item is returned with status 2.
					if (isCancelled()) {
						this.state = 2;
						return dir;
					}
					if (dir.checked && !loadChildren(new File(path.toString()), dir)) {
						return null;
					}
				}
				this.state = 1;
				return dir;
			}
			default: {
				String[] strings = (String[])params;
				FileItem item = null;
				try {
					String path = strings[0];
					// A missing path sets errorCode only when it is restricted; otherwise the
					// result is null with no error code.
					if (GeneralUtils.exists(path)) {
						item = this.owner.createItem(new File(strings[0]));
						this.state = 1;
					} else if (FileUtils.isRestrictedPath(strings[0])) {
						this.resultCode = 100665088;
					}
				} catch (SecurityException e) {
					this.resultCode = 100665088;
				}
				return item;
			}
		}
	}

    @Override
    public void onCancelled(Object result) {
		// Only mode 2 casts the result to FileItem before passing it on.
		switch (mode) {
			case 2: {
				super.onCancelled((FileItem) result);
				break;
			}
			default: {
				super.onCancelled(result);
				break;
			}
		}
    }

    @Override
    public final void onPostExecute(Object result) {
		switch (mode) {
			case 0: {
				FileItem item = (FileItem)result;

				if (this.state == 1) {
					// The loaded item is applied only if the owner already holds an item at the
					// same path.
					FileItem existing = this.owner.findItem(item.path, false);

					if (existing != null) {
						// Old children are cleared before replaceWith copies in the freshly loaded
						// ones.
						existing.clearChildren();

						FileItem previous = this.owner.selectedItem;
						if (previous != null) {
							// The previous current item is locked while current and the contents
							// are switched.
							synchronized (previous) {
								this.owner.selectedItem = existing;
								existing.lastModified = item.lastModified;
								existing.replaceWith(item);
							}
						}
						else {
							this.owner.selectedItem = existing;
							existing.lastModified = item.lastModified;
							existing.replaceWith(item);
						}
					}
				}

				super.onPostExecute(item);
				break;
			}
			case 1: {
				FileItem item = (FileItem)result;

				// Mode 1 loaded children in place during the walk, so only the current item
				// changes.
				if (this.state == 1) {
					FileItem existing = this.owner.findItem(item.path, false);
					if (existing != null) {
						this.owner.selectedItem = existing;
					}
				}

				super.onPostExecute(item);
				break;
			}
			default: {
				super.onPostExecute((FileItem) result);
				break;
			}
		}
    }
}
