/*
 * Copies the InputStream passed as the first task argument into a new file at destPath, which
 * StorageUtils.makeUniqueName adjusts so the copy gets its own name. The task reports 1L on
 * success, or 0L for a null stream or any failure, through deliverFinish, and through
 * deliverCancel when cancelled. destPath must be set before the task runs.
 */
package app.explorer3;

import app.extract.BaseAsyncTask;
import app.extract.callback.ExtractListener;
import app.util3.StorageUtils;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class CopyFileTask extends BaseAsyncTask {
	public String destPath;

	public CopyFileTask(long key, FileExplorer owner,
						ExtractListener observer) {
		super(key, owner, observer);
	}

	@Override
	public void onPostExecute(Object object) {
		super.deliverFinish((Long) object);
	}

	@Override
	public void onCancelled(Object object) {
		super.deliverCancel((Long) object);
	}

	@Override
	public Object doInBackground(Object[] objects) {
		boolean rtn = false;
		InputStream in = ((InputStream[]) objects)[0];

		if ( in != null ) {
			// The chosen name is written back, so afterwards destPath holds the path actually
			// created.
			destPath = StorageUtils.makeUniqueName(0, destPath);

			OutputStream out = null;
			try {
				out = new FileOutputStream(destPath);
				byte[] buf = new byte[1024 * 100];

				int len;

				while ( (len = in.read(buf)) > 0 ) {
					out.write(buf, 0, len);
				}

				in.close();

				out.close();

				rtn = true;
			} catch ( Exception e ) {
				// a failed copy is reported through the zero result
			} finally {
				try { in.close(); } catch ( Exception ignored ) { }
				try { if ( out != null ) out.close(); } catch ( Exception ignored ) { }
			}
		}

		return (long) (rtn ? 1 : 0);
	}
}
