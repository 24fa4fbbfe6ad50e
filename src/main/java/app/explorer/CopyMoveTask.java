/*
 * Receives a Long size result as a ValueStore subclass and decides whether a copy or move may
 * start. It hides the progress bar, then adds the result to the source's size. A total of at least
 * 0x80000000, or one larger than the free space at the source path, shows an error dialog titled
 * copy or move and stops. Otherwise it builds a CompressTaskCallback, notifies the active session
 * if there is one, takes a new id from the controller's counter, creates a transfer task through
 * the task factory and registers it, storing the id on the fragment.
 */
package app.explorer;

import android.view.View;
import android.widget.ProgressBar;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;

import app.analytics.AnalyticsParams;
import app.dialog2.DialogDismisser;
import app.explorer4.ExplorerController;
import app.task.FileTask;
import app.util3.AppUtils;
import app.util3.StorageUtils;
import event.storage.ActiveSession;
import media.parser.ValueStore;

import java.util.ArrayList;

public final class CopyMoveTask extends ValueStore
{
	public final ExplorerFragment fragment;
	public final FileInfo source;
	public final boolean copy;
	public final boolean overwrite;
	public final ArrayList items;

	public CopyMoveTask(ExplorerFragment fragment, ProgressBar progressBar, FileInfo source, boolean copy, boolean overwrite, ArrayList items)
	{
		super(progressBar, 4);
		this.fragment = fragment;
		this.source = source;
		this.copy = copy;
		this.overwrite = overwrite;
		this.items = items;
	}

	@Override
	public void onSuccess(Object value)
	{
		final Long i = (Long) value;
		((ProgressBar) holder).setVisibility(View.GONE);
		final FileInfo source = this.source;
		final long availablePath = StorageUtils.getAvailableSpace(source.path);
		// Example: a result of 1,500,000,000 plus a source size of 700,000,000 gives
		// 2,200,000,000, which is at least 0x80000000 (2,147,483,648), so the limit dialog appears
		// even if the disk has room.
		final long entireSize = i.longValue() + source.getSize();
		final ExplorerFragment _fragment = fragment;

		// The size limit is checked before free space, so an oversized request always gets the
		// limit message and never the disk-full one.
		if (entireSize >= 0x80000000L)
		{
			final String tempMove = _fragment.getResources().getString(R.string.explorer_move);
			final String copyMove = copy ? _fragment.getResources().getString(R.string.explorer_copy) : tempMove;
			final String contents = _fragment.getResources().getString(R.string.error_compress_file_limit);
			AppUtils.logAnalyticsEvent("compress_size_over_view", AnalyticsParams.EMPTY);
			final DialogDismisser listener = new DialogDismisser();

			_fragment.showMessageDialog(copyMove, contents, listener, 3);
			return;
		}
		else if (availablePath < entireSize)
		{
			final String tempMove = _fragment.getResources().getString(R.string.explorer_move);
			final String copyMove = copy ? _fragment.getResources().getString(R.string.explorer_copy) : tempMove;
			final String contents = _fragment.getResources().getString(R.string.error_disk_full);
			final DialogDismisser listener = new DialogDismisser();

			_fragment.showMessageDialog(copyMove, contents, listener, 3);
			return;
		}

		final ArrayList items = this.items;
		// taskId stays -1 when the factory returns null, so the fragment then records -1 rather
		// than keeping an older id.
		long taskId = -1L;
		final boolean overwrite = this.overwrite;

		// The copy and move paths take the same steps and differ only in the callback code (105 or
		// 106), the last argument to createTransferTask (true or false) and the value passed to
		// registerTask (18 or 17).
		if (copy)
		{
			final CompressTaskCallback callback = new CompressTaskCallback(_fragment, 105, overwrite);
			final ExplorerController controller = _fragment.controller;
			final com.google.android.exoplayer2.x_2 transferListener = _fragment.transferListener;

			if (ActiveSession.getInstance() != null)
				ActiveSession.getInstance().onTaskStart();

			// The id is taken from the counter before the task exists, so it is used up even when
			// the factory returns null.
			final long id = controller.taskCounter.getAndIncrement();
			final FileTask task = TorteDorAndroid.taskFactory.createTransferTask(id, controller, items, this.source, callback, transferListener, true);

			if (task != null)
			{
				controller.registerTask(id, task, 18);
				taskId = id;
			}

			_fragment.taskId = taskId;
			return;
		}

		final CompressTaskCallback callback = new CompressTaskCallback(_fragment, 106, overwrite);
		final ExplorerController controller = _fragment.controller;
		final com.google.android.exoplayer2.x_2 transferListener = _fragment.transferListener;

		if (ActiveSession.getInstance() != null)
			ActiveSession.getInstance().onTaskStart();

		final long id = controller.taskCounter.getAndIncrement();
		final FileTask task = TorteDorAndroid.taskFactory.createTransferTask(id, controller, items, this.source, callback, transferListener, false);

		if (task != null)
		{
			controller.registerTask(id, task, 17);
			taskId = id;
		}

		_fragment.taskId = taskId;
	}
}
