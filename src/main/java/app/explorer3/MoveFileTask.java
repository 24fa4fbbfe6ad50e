/*
 * Renames or moves one file or folder, given as a source and target path pair, and returns an item
 * the owner makes for the new location. Old paths are sent to notifyPathsRemoved, and new file
 * paths, resolved through StorageUtils.resolveStoragePath, go to the owner callback's
 * notifyPathsAdded. When the two paths differ only in letter case, the source is first renamed to
 * a free temporary name in the same folder and then to the target. A failure leaves resultMode 0
 * and sets resultCode.
 */
package app.explorer3;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.example.data.FileItem;

import app.explorer4.ExplorerController;
import app.extract.ProgressAsyncTask;
import app.files.FileUtils;
import app.image.ImageItem;
import app.timestamp.FileChecks;
import app.util3.AppUtils;
import app.util3.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public final class MoveFileTask extends ProgressAsyncTask {
	public final FileExplorer owner;

	public String sourcePath;
	public String targetPath;

	public final ArrayList sourceFiles = new ArrayList();
	public final ArrayList resultPaths = new ArrayList();

	public MoveFileTask(ExplorerController owner, long key,
						ExplorerController controller,
						ImageItem observer) {
		super(key, controller, observer);
		this.owner = owner;
	}

	/**
	 * Recurses through the moved folder and, for each non-hidden file, records its new resolved
	 * path in sourceFiles and its old path in resultPaths. The old path is rebuilt by swapping the
	 * targetPath prefix for sourcePath: when "/a/old" moves to "/a/new", "/a/new/x.jpg" maps back
	 * to "/a/old/x.jpg".
	 */
	public void collectPaths(File file) {
		if ( file.isDirectory() ) {
			File[] files = file.listFiles();
			if ( files != null ) {
				for ( File child : files ) {
					if ( child.isHidden() )
						continue;

					if ( child.isDirectory() )
						collectPaths(child);
					else if ( child.isFile() ) {
						String srcFile = child.getAbsolutePath();
						StringBuilder dstBuf = new StringBuilder(srcFile);

						dstBuf.replace(0, targetPath.length(), sourcePath);

						String dstFile = dstBuf.toString();
						resultPaths.add(dstFile);

						String refined = StorageUtils.resolveStoragePath(dstBuf.toString());
						if ( !refined.equalsIgnoreCase(dstBuf.toString()) )
							resultPaths.add(refined);

						refined = StorageUtils.resolveStoragePath(srcFile);
						sourceFiles.add(refined);
					}
				}
			}
		}
	}

	@Override
	public Object doInBackground(Object[] objects) {
		String[] paths = (String[]) objects;

		// Anything other than exactly a source and a target yields null with no result code.
		if ( paths.length != 2 )
			return null;

		sourcePath = paths[0];
		targetPath = paths[1];
		String originalPath = sourcePath;

		// Identical paths with an existing target end early with resultMode 0 and a result code,
		// leaving the file untouched.
		if ( sourcePath.equals(targetPath) &&
				StorageUtils.exists2(targetPath) ) {
			resultMode = 0;
			resultCode = 100663296;
			return null;
		}

		int comp = sourcePath.compareToIgnoreCase(targetPath);
		if ( comp == 0 ) {
			// names differing only in case are moved through a temporary name first
			String parent = AppUtils.getParentPath(targetPath, File.separatorChar);
			String baseName = AppUtils.getBaseName(true, targetPath, File.separatorChar);

			int dups = 1;
			while ( owner.indexOfName(String.format("%s (%d)", baseName, dups), true) != -1 )
				dups++;

			// The temporary name appends " (n)", so "photo" may become "photo (1)".
			baseName = String.format("%s (%d)", baseName, dups);

			String tempPath = AppUtils.joinPath(parent, baseName);

			File source = new File(sourcePath);

			if ( source.exists() ) {
				File target = new File(tempPath);

				if ( !FileChecks.rename(source, target) ) {
					resultMode = 0;
					resultCode = 1;

					return null;
				} else sourcePath = tempPath;
			}
		}

		File source = new File(sourcePath);
		File target = new File(targetPath);

		boolean res = false;
		FileItem rtn = null;

		if ( source.exists() ) {
			res = FileChecks.rename(source, target);

			if ( res ) {
				rtn = owner.createItem(target);

				resultMode = 1;
			} else {
				resultMode = 0;
				resultCode = 1;
			}
		}

		if ( res ) {
			// The notifications use the absolute form of the path the caller gave, not the
			// temporary name used for a case-only rename.
			sourcePath = new File(originalPath).getAbsolutePath();
			targetPath = target.getAbsolutePath();

			resultPaths.add(sourcePath);

			String refined = StorageUtils.resolveStoragePath(sourcePath);
			if ( !refined.equalsIgnoreCase(sourcePath) )
				resultPaths.add(refined);

			if ( target.isFile() )
				sourceFiles.add(StorageUtils.resolveStoragePath(targetPath));
			else if ( target.isDirectory() )
				collectPaths(target);

			if ( sourcePath.equals(targetPath) == false ) {
				final String[] results = (String[]) resultPaths.toArray
						(new String[0]);

				TorteDorAndroid.instance.notifyPathsRemoved(results);

				final String[] sources = (String[]) sourceFiles.toArray
						(new String[0]);

				owner.callback.notifyPathsAdded(sources);
			}
		} else {
			// When no rename happened, the result code is set only if FileUtils.canAccessPath
			// accepts the source path.
			if ( FileUtils.canAccessPath(sourcePath) )
				resultCode = 100665088;
		}

		return rtn;
	}

	@Override
	public void onPostExecute(Object object) {
		super.onPostExecute((FileItem) object);
	}

	@Override
	public void onCancelled(Object object) {
		super.onCancelled((FileItem) object);
	}
}
