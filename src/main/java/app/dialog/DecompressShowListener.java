/*
 * Once the decompress dialog is shown, sends its positive button to extraction (id 2) and its
 * negative button to id 3, which DialogButtonListener handles as cancel.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DecompressShowListener implements DialogInterface.OnShowListener
{
	public final DecompressDialogFragment dialog;

	public DecompressShowListener(DecompressDialogFragment dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface d)
	{
		// 압축 풀기 버튼
		this.dialog.positiveButton.setOnClickListener(new DialogButtonListener(dialog, 2));

		// 취소 버튼
		this.dialog.negativeButton.setOnClickListener(new DialogButtonListener(dialog, 3));
	}
}
