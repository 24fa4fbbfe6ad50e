/*
 * ValueStore subclass whose onSuccess receives a Long size and hides the progress bar. It then
 * either shows the compress size-limit dialog or starts zip compression of the items into
 * archiveName through the controller. The returned task id is stored in the fragment's taskId,
 * which CompressDialogListener's non-zero mode passes to cancelTask.
 */
package app.explorer;

import android.view.View;
import android.widget.ProgressBar;

import com.dorvira.tortedor.R;

import app.analytics.AnalyticsParams;
import app.dialog2.DialogDismisser;
import app.settings.ArchiveSettings;
import app.util3.AppUtils;
import media.parser.ValueStore;

import java.util.ArrayList;

public final class ZipCompressTask extends ValueStore
{
	public final ExplorerFragment fragment;
	public final ArrayList items;
	public final String archiveName;

	public ZipCompressTask(ExplorerFragment fragment, ProgressBar progressBar, ArrayList items, String archiveName)
	{
		super(progressBar, 4);
		this.fragment = fragment;
		this.items = items;
		this.archiveName = archiveName;
	}

	@Override
	public void onSuccess(Object value)
	{
		final Long id = (Long) value;
		((ProgressBar) holder).setVisibility(View.GONE);

		final long fileSize = id;
		final ExplorerFragment _fragment = fragment;

		// The limit is 0x80000000 (2,147,483,648), and a size exactly equal to it already triggers
		// the dialog.
		if (fileSize >= 0x80000000L)
		{
			// 2GB 이상 만들어지는 파일에 대하여 처리한다.
			final String title = _fragment.getResources().getString(R.string.explorer_compress);
			final String contents = _fragment.getResources().getString(R.string.error_compress_file_limit);
			AppUtils.logAnalyticsEvent("compress_size_over_view", AnalyticsParams.EMPTY);
			final DialogDismisser listener = new DialogDismisser();

			_fragment.showMessageDialog(title, contents, listener, 3);
			return;
		}

		final CompressTaskCallback callback = new CompressTaskCallback(_fragment, 107, false);

		// Compression uses the "zip" format and ArchiveSettings' default encoding; the callback
		// always gets false for the flag that CopyMoveTask fills from overwrite.
		_fragment.taskId = _fragment.controller.compressItems(items, archiveName, callback, _fragment.transferListener, "", "zip", -1, ArchiveSettings.getDefaultEncoding());
	}
}
