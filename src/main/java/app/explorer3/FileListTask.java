/*
 * Lists folders in the background in a mode set by taskMode. Mode 0 builds a new item for one
 * folder with its filtered children, mode 1 walks down a path from the owner's root item and lists
 * each level in place, and other modes only check a path and wrap it in an item. Filters read the
 * owner's fields: sortMode 2 keeps only directories, sortMode 3 keeps directories and image or
 * media files, and a false ignoreSymlinks drops hidden entries. Success sets resultMode to 1, and
 * onPostExecute then makes the matching tree item current.
 */
package app.explorer3;

import com.dorvira.example.data.FileItem;

import app.extract.ProgressAsyncTask;
import app.extract.callback.ProgressListener;
import app.files.FileUtils;
import app.timestamp.FileChecks;
import app.util3.AppUtils;

import java.io.File;
import java.util.Iterator;
import java.util.StringTokenizer;

public final class FileListTask extends ProgressAsyncTask {
	public final int taskMode;
	public final FileExplorer owner;

	public FileListTask(FileExplorer owner, long key,
						FileExplorer target,
						ProgressListener observer, int mode) {
		super(key, target, observer);
		this.taskMode = mode;
		this.owner = owner;
	}

	/**
	 * Adds to target the entries of source it does not already hold, matched by absolute path
	 * against tmpItem, a copy of target's children taken first. Entries pass the mode 0 filters,
	 * except that sortMode 3 tests for an image extension rather than a media one. Under target's
	 * lock it also adds ".." below the root and clears loaded. It returns false only when
	 * listFiles gives null.
	 */
	public boolean loadChildren(File source, FileItem target) {
		boolean rtn = false;

		File[] children = source.listFiles();
		if ( children != null ) {
			FileItem tmpItem = new FileItem(target.path, 0,
					0, true, false);
			tmpItem.copyChildrenFrom(target);

			synchronized (target) {
				target.hidden = owner.ignoreSymlinks;
				target.updateVisibleChildCount();

				for ( File child : children ) {
					if ( (owner.sortMode == 2) &&
							(!child.isDirectory()) )
						continue;

					Iterator<FileItem> iter = tmpItem.children.iterator();

					boolean exists = false;

					// children that were already listed are kept as they are
					while ( iter.hasNext() ) {
						FileItem ext = iter.next();
						if ( ext.path.compareTo(child.getAbsolutePath()) == 0 ) {
							exists = true;
							break;
						}
					}

					if ( exists )
						continue;

					if ( !owner.ignoreSymlinks &&
							(owner.ignoreSymlinks !=
									child.isHidden()) ) {
						continue;
					}

					if ( (owner.sortMode == 3) &&
							(!child.isDirectory()) &&
							(!AppUtils.hasImageExtension(child.getName())) )
						continue;

					target.addChild(owner.createItem(child));
				}

				if ( !target.isRoot() )
					target.addDotDot(target.path);

				target.loaded = false;
			}

			rtn = true;
		}

		return rtn;
	}

	@Override
	public void onPostExecute(Object object) {
		final FileItem result = (FileItem) object;

		switch ( this.taskMode ) {
		case 0:
			// Replaces the children of the item already in the owner's tree with the fresh ones
			// and makes that item current, locking the old current item as well while currentItem
			// changes.
			if ( resultMode == 1 ) {
				FileItem existing = owner.findItem(result.path, false);

				if ( existing != null ) {
					synchronized (existing) {
						existing.clearChildren();

						FileItem current = owner.currentItem;
						if ( current != null ) {
							synchronized (current) {
								owner.currentItem = existing;
								existing.lastModified = result.lastModified;
								existing.copyChildrenFrom(result);
							}
						} else {
							owner.currentItem = existing;

							existing.lastModified = result.lastModified;
							existing.copyChildrenFrom(result);
						}
					}
				}
			}
			super.onPostExecute(result);
			break;
		case 1:
			if ( resultMode == 1 ) {
				FileItem existing = owner.findItem(result.path, false);

				if ( existing != null )
					owner.currentItem = existing;
			}
			super.onPostExecute(result);
			break;
		default:
			super.onPostExecute(result);
			break;
		}
	}

	@Override
	public void onCancelled(Object object) {
		switch ( this.taskMode ) {
		default:
			super.onCancelled(object);
			break;
		case 2:
			super.onCancelled((FileItem) object);
			break;
		}
	}

	@Override
	public Object doInBackground(Object[] objects) {
		switch ( taskMode ) {
		case 0:
			String[] params = (String[]) objects;

			File folder = new File(params[0]);
			Object rtn = null;

			// A missing folder returns null with a result code and leaves resultMode unchanged.
			if ( folder.exists() ) {
				FileItem target_item = owner.createItem(folder);

				File[] children = folder.listFiles();
				if ( children != null ) {
					target_item.hidden = owner.ignoreSymlinks;

					for ( File child : children ) {
						if ( (owner.sortMode == 2) &&
								(!child.isDirectory()) )
							continue;

						if ( !owner.ignoreSymlinks &&
								(owner.ignoreSymlinks !=
										child.isHidden()) ) {
							continue;
						}

						if ( (owner.ignoreSymlinks ||
								owner.ignoreSymlinks == child.isHidden()) &&
								(owner.sortMode == 3) &&
								(!child.isDirectory()) &&
								(!AppUtils.hasMediaExtension(child.getName())) )
							continue;

						FileItem item = owner.createItem(child);
						target_item.addChild(item);

						if ( child.isDirectory() ) {
							File[] grand_child = child.listFiles();
							if ( grand_child != null ) {
								// Counts each subdirectory's entries for visibleChildCount without
								// making items for them; under sortMode 2 only folders count, and
								// hidden entries count only when ignoreSymlinks is true.
								int count = 0;
								for ( File grand : grand_child ) {
									if ( (owner.sortMode == 2) &&
											(!grand.isDirectory()) )
										continue;

									if ( (owner.ignoreSymlinks ||
											owner.ignoreSymlinks == grand.isHidden()) )
										count++;
								}

								item.visibleChildCount = count;
							}
						}
					}
				}

				resultMode = 1;
				rtn = target_item;
			} else {
				resultCode = 100664320;
			}

			return rtn;
		default:
			String[] params2 = (String[]) objects;
			FileItem result = null;

			try {
				// Only a path that passes FileChecks.isValidPath gets an item; otherwise the
				// result code is set when FileUtils.canAccessPath accepts the path, and a
				// SecurityException sets the same code.
				if ( !FileChecks.isValidPath(params2[0]) ) {
					if ( FileUtils.canAccessPath(params2[0]) )
						resultCode = 100665088;
				} else {
					File folder2 = new File(params2[0]);
					result = owner.createItem(folder2);
					resultMode = 1;
				}
			} catch ( SecurityException e ) {
				resultCode = 100665088;
			}

			return result;
		case 1:
			String[] params3 = (String[]) objects;

			StringTokenizer st = new StringTokenizer(params3[0],
					File.separator);

			File separator = new File(File.separator);
			StringBuilder builder = new StringBuilder(File.separator);
			FileItem item = owner.rootItem;

			// walks from the root down to the requested path, loading each level on the way
			if ( !item.loaded || loadChildren(separator, item) ) {
				// On cancellation the item reached so far is returned with resultMode 2.
				if ( isCancelled() ) {
					resultMode = 2;
					return item;
				}

				while ( st.hasMoreElements() ) {
					String sz = (String) st.nextElement();
					// Joins the tokens into an absolute path, adding no separator right after the
					// root: for "/sdcard/DCIM" the builder goes "/", "/sdcard", "/sdcard/DCIM".
					if ( item.path.compareTo(File.separator) == 0 ) {
						builder.append(sz);
					} else
						builder.append(File.separator + sz);

					item = FileExplorer.findChild(item, sz);
					if ( item == null ) return null;

					if ( isCancelled() ) {
						resultMode = 2;
						return item;
					}

					// As with the root above, an item is listed only while its loaded flag is set,
					// and loadChildren clears that flag, so a later walk keeps that listing.
					if ( item.loaded ) {
						File path = new File(builder.toString());

						if ( !loadChildren(path, item) ) {
							return null;
						}
					}
				}

				resultMode = 1;
				return item;
			} else return null;
		}
	}
}
