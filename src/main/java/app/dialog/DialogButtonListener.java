/*
 * Handles the buttons of DecompressDialogFragment by actionId: 0 and 1 open the path selector, 2
 * runs extraction, and any other id cancels. Extraction reads the charset, destination choice and
 * new-folder flag from the dialog, dismisses it, and builds one target folder per archive. It then
 * passes everything to the explorer's archiveBrowser.extract. The dialog's decompressCallback
 * must be an ArchiveExplorerFragment.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

import app.tortedor.AlzArchive;
import app.archive.ui.ArchiveExplorerFragment;
import app.archive.ui.ExtractCallback;
import app.files2.FileResolver;
import app.files2.FileUtils;
import app.util3.AppUtils;

import com.dorvira.tortedor.R;
import com.dorvira.tortedor.core.FileInfo;
import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DialogButtonListener implements View.OnClickListener
{
	public final DecompressDialogFragment dialog;
	public final int actionId;

	public DialogButtonListener(final DecompressDialogFragment dialog, final int actionId)
	{
		super();
		this.actionId = actionId;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		switch (this.actionId)
		{
		case 0: // 기타 경로 버튼 클릭시
			// 이전 상태 기억
			dialog.dirTypeId = dialog.initialCheckedId;
			dialog.launchPathSelector(dialog.selectedPathView.getText().toString());
			break;

		case 1: // 수정 버튼 클릭시
			// Edit reopens the selector at the path currently shown, without touching dirTypeId.
			dialog.launchPathSelector(dialog.selectedPathView.getText().toString());
			break;

		case 2: // 압축풀기 버튼
		{
			String charset = AlzArchive.defaultCharset();

			// encodingIconvNames is indexed by the spinner position; when the array is null or too
			// short, the default charset stays.
			if(dialog.encodingIconvNames != null) {
				final int encodingPosition = dialog.encodingSpinner.getSelectedItemPosition();
				final String[] encodingIconvNames = dialog.encodingIconvNames;
				if(encodingIconvNames.length > encodingPosition) {
					charset = encodingIconvNames[encodingPosition];
				}
			}

			dialog.prefs.edit().putBoolean(dialog.getString(R.string.key_decompress_new_archive_name), dialog.newArchiveNameCheck.isChecked()).commit();
			final int rd_id = dialog.dirTypeGroup.getCheckedRadioButtonId();

			// 압축풀기 액션
			ArchiveExplorerFragment f = (ArchiveExplorerFragment)dialog.decompressCallback;
			final boolean isBatch = dialog.isBatch;
			final boolean isChecked = dialog.newArchiveNameCheck.isChecked();
			final String sPath = dialog.selectedPath;
			dialog.dismiss();

			ArrayList<String> targetPath = new ArrayList<String>();

			if(isBatch) {
				final Iterator iterator = f.decompressItems.iterator();

				while(iterator.hasNext()) {
					FileInfo file = (FileInfo)iterator.next();
					String str = f.archiveBrowser.getCurrentPath();

					// Destination for each archive: current gives the archive file's parent
					// folder, and secondary external gives the secondary storage path. Select
					// gives the chosen path, and anything else keeps the explorer's current
					// directory.
					switch(rd_id) {
						case R.id.rgDirCurrent:
							str = AppUtils.getParent(file.path, File.separatorChar); // 압축 파일 위치
							break;

						case R.id.rgDirSecondExternalPath:
							str = FileUtils.getSdCardPath();
							break;

						case R.id.rgDirSelect:
							str = sPath;
							break;

						default:
							break;
					}

					// With the new-folder option, each archive gets its own subfolder named by
					// its name without the extension (getDisplayPath), or by the empty_name string when that is empty.
					if(isChecked) { // 새 폴더
						String sFilting = file.getDisplayPath();
						if(TextUtils.isEmpty(sFilting)) {
							sFilting = f.getString(R.string.empty_name);
						}

						str = AppUtils.joinPath(str, sFilting);
					}

					targetPath.add(str);
				}
			} else {
				// Single mode uses the explorer's current item. Its parentPath is the default
				// target, the current option takes the parent of that, and the new-folder name is
				// the last component of parentPath.
				FileInfo fInfo = (FileInfo)f.archiveBrowser.getCurrentItem();
				String str = fInfo.parentPath;

				switch(rd_id) {
					case R.id.rgDirCurrent:
						str = AppUtils.getParent(str, File.separatorChar); // 압축 파일 위치
						break;

					case R.id.rgDirSecondExternalPath:
						str = FileUtils.getSdCardPath();
						break;

					case R.id.rgDirSelect:
						str = sPath;
						break;

					default:
						break;
				}

				if(isChecked) { // 새 폴더
					String folderName = AppUtils.getFileName(false, fInfo.parentPath, File.separatorChar);
					str = AppUtils.joinPath(str, TextUtils.isEmpty(folderName) ? f.getString(R.string.empty_name) : folderName);
				}

				targetPath.add(str);
			}

			// A secondary-storage target that FileResolver cannot resolve triggers a permission
			// request and stops here. The dialog is already dismissed, so extraction does not
			// start.
			for (String targetItemPath : targetPath) {
				if (!FileUtils.isWritable(targetItemPath))
					continue;
				f.getActivity();
				if (FileResolver.resolve(targetItemPath) == null) {
					f.showRequestPermissionDialog();
					return;
				}
			}

			// Only an explicitly selected, non-empty path reaches the callback; every other choice
			// gives an empty string.
			final String destPath = ((rd_id == R.id.rgDirSelect) && !TextUtils.isEmpty(sPath)) ? sPath : "";

			ExtractCallback r = new ExtractCallback(f, f.operationType);
			r.targetPath = destPath;
			// The returned task is kept in operationId, which the progress dialog's Cancel stops.
			f.operationId = f.archiveBrowser.extract(f.decompressItems, targetPath, r, f.operationCallback, f.selectedFileInfos, f.extraFileList, charset, "");
			break;
		}

		default:
		{
			ArchiveExplorerFragment f = (ArchiveExplorerFragment)dialog.decompressCallback;

			if (f != null)
			{
				FileItem selectedItem = f.archiveBrowser.getCurrentItem();

				// The listing is refreshed only when the current item is checked and no search is
				// active; dismiss happens only when the fragment is non-null.
				if (selectedItem != null && selectedItem.checked && !f.isSearchMode)
				{
					f.refreshCurrentPath();
				}
				dialog.dismiss();
			}
			break;
		}
		}
	}
}
