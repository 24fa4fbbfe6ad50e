/*
 * Keeps the decompress dialog's remembered destination choices and its chosen-path view in step
 * with the radio group.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import com.dorvira.tortedor.R;

public final class DirectoryRadioListener implements RadioGroup.OnCheckedChangeListener
{
	public final DecompressDialogFragment dialog;

	public DirectoryRadioListener(DecompressDialogFragment dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int selectedId)
	{
		// 이전 상태 기억
		dialog.dirTypeId = dialog.initialCheckedId;
		// After this line, initialCheckedId holds the newly checked radio and dirTypeId holds the
		// previous one.
		dialog.initialCheckedId = dialog.dirTypeGroup.getCheckedRadioButtonId();

		//기타 경로 선택 버튼이 선택 되있고 기타경로가 지정됬을 시
		int isCondition = (R.id.rgDirSelect != dialog.initialCheckedId || TextUtils.isEmpty(dialog.selectedPath)) ? 0 : 1;
		// The path view is shown only when the select option is checked and a path exists. For
		// example, select with an empty selectedPath keeps it hidden.
		dialog.selectedPathView.setVisibility((isCondition == 0) ? View.GONE : View.VISIBLE);
	}
}
