/*
 * Computes the total byte size of the given paths in the background. Directories are walked
 * recursively through measureDir and plain files add their length, all into the shared totalSize
 * field, which is returned as a Long with resultMode 1.
 */
package app.explorer3;

import app.extract.ProgressAsyncTask;
import app.extract.callback.ProgressListener;

import java.io.File;

public final class FolderSizeTask extends ProgressAsyncTask {
	public long totalSize;

	public void measureDir(File dir) {
		if ( !dir.exists() || !dir.isDirectory() )
			return;

		File[] files = dir.listFiles();
		// A directory that cannot be listed adds nothing instead of failing the task.
		if ( files == null )
			return;

		for ( int i = 0; i < files.length; i++ ) {
			File file = files[i];

			if ( file.isDirectory() ) measureDir(file);
			else {
				totalSize += file.length();
			}
		}
	}

	public FolderSizeTask(long key, FileExplorer owner,
						  ProgressListener observer) {
		super(key, owner, observer);
	}

	@Override
	public void onPostExecute(Object object) {
		super.onPostExecute((Long) object);
	}

	@Override
	public void onCancelled(Object object) {
		super.onCancelled((Long) object);
	}

	@Override
	public Object doInBackground(Object[] objects) {
		String[] paths = (String[]) objects;

		for ( int i = 0; i < paths.length; i++ ) {
			File dir = new File(paths[i]);
			if ( dir.isDirectory() )
				measureDir(dir);
			else totalSize += dir.length();
		}

		resultMode = 1;
		return totalSize;
	}
}
