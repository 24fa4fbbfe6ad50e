/*
 * Keeps the ids of the currently and previously checked radio buttons and, when the selection
 * changes, asks the hosting archive fragment to confirm switching the archive charset. The chosen
 * button id is used as an index into the charset array. setCheckedId marks the change as
 * programmatic before calling check. onCheckedChanged uses that flag to skip the prompt when the
 * checked id is unchanged, or when it returns to the previously checked id.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import app.archive.ui.ArchiveExplorerFragment;
import app.archive.ui.EncodingDialogAction;
import app.support.MultiHolder;

import com.dorvira.tortedor.R;

public class EncodingRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener
{
    public int preCheckedId;
    public int checkedId;
    public boolean checkingByCode;
    public OnEncodingChangedListener listener;

    public EncodingRadioGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Registers itself as the platform listener. The public overload that takes an
        // OnEncodingChangedListener only stores the target used for the confirmation dialog.
        setOnCheckedChangeListener(this);
        preCheckedId = -1;
        checkedId = -1;
        checkingByCode = false;
    }

    public int getPreCheckID()
    {
        return preCheckedId;
    }

    /**
     * 수동으로 선택되었을 경우 인코딩방식을 변경이 됩니다.
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // For a programmatic check, re-checking the current id does nothing. Going back to the
        // previous id only refreshes checkedId and leaves preCheckedId as it was.
        if (checkingByCode)
        {
            if (this.checkedId == checkedId) return;
            else if (preCheckedId == checkedId)
            {
                this.checkedId = getCheckedRadioButtonId();
                return;
            }
        }

        preCheckedId = this.checkedId;
        this.checkedId = getCheckedRadioButtonId();
        if (listener != null)
        {
            // The listener must be a MultiHolder whose third slot holds an
            // ArchiveExplorerFragment; any other type fails with a ClassCastException here.
            MultiHolder holder = (MultiHolder) listener;
            ArchiveExplorerFragment fragment = (ArchiveExplorerFragment) holder.third;
            // The checked button id indexes the charset array directly, so button ids must run
            // from 0 in the same order as the array entries.
            String charset = fragment.getResources().getStringArray(R.array.archive_encoding_zip_iconv)[getCheckedRadioButtonId()];
            int dialogMode = ArchiveExplorerFragment.dialogMode;
            String currentCharset = fragment.encoding;
            fragment.showConfirmDialog(fragment.getString(R.string.dialog_compress_encoding), fragment.getString(R.string.dialog_compress_encoding_message),
                    new EncodingDialogAction(holder, currentCharset, charset), 2);
        }
    }

    public void setCheckedId(int id)
    {
        //프로그램적으로 라디오버튼 변경시 setOnCheckedChangeListener callback method로의 진입
        checkingByCode = true;
        check(id);
        checkingByCode = false;
    }

    public void setOnCheckedChangeListener(OnEncodingChangedListener listener)
    {
        this.listener = listener;
    }
}
