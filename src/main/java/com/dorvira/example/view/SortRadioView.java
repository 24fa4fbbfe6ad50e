/*
 * Combines a sort-key radio group and an ascending or descending radio group. Any change in either
 * group is turned into a numeric sort type plus an ascending flag and sent to the fragment behind
 * the listener. A preset default type and direction are applied once the layout is inflated.
 */
package com.dorvira.example.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import app.archive.ui.MediaScanListener;

import com.dorvira.tortedor.R;

/**
 * The sorting order selection view.
 */
public class SortRadioView extends LinearLayout implements RadioGroup.OnCheckedChangeListener
{
    /**
     * 5 means no preset here, and it is also the type reported when no key button is checked.
     */
    public int defaultSortType = 5;
    /**
     *  결정해 주는 인스턴스, 리스너를 통해 받는다.
     */
    public ViewEventListener listener;
    public RadioGroup sortOrderGroup;
    public RadioGroup sortTypeGroup;
    public boolean descending;

    public SortRadioView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * 라디오 버튼으로 설정된 정렬 설정을 리스너로 보내 주는 역할을 한다.
     * @param group - 라디오 그룹 이지만 사실 쓰지 않는다.
     * @param checkedId - 체크된 아디
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The listener must be a MediaScanListener, because its fragment receives setSortOrder.
        if (listener != null)
        {
            int type = 5;
            // Key buttons map to codes: name is 1, time is 2, type is 3 and size is 4.
            switch (sortTypeGroup.getCheckedRadioButtonId())
            {
                case R.id.type_name:
                    type = 1;
                    break;
                case R.id.type_size:
                    type = 4;
                    break;
                case R.id.type_time:
                    type = 2;
                    break;
                case R.id.type_type:
                    type = 3;
                    break;
            }
            // Ascending only when the asending button is checked; no checked order button counts
            // as descending.
            boolean ascending = (sortOrderGroup.getCheckedRadioButtonId() == R.id.asending) ? true : false;
            ((MediaScanListener) listener).fragment.setSortOrder(type, ascending);
        }
    }

    /**
     * 그룹 객체를 초기화 하고, 체크 리스너를 붙인다, 이 두개는 두개의 그룹 객체이고 배치하면서 선언된 정보대로 변경해 준다.
     */
    @Override
    public final void onFinishInflate()
    {
        super.onFinishInflate();
        sortTypeGroup = (RadioGroup) findViewById(R.id.group_type);
        sortOrderGroup = (RadioGroup) findViewById(R.id.group_asen);
        sortTypeGroup.setOnCheckedChangeListener(this);
        sortOrderGroup.setOnCheckedChangeListener(this);
        // The preset is applied only when defaultSortType was changed before inflation finished.
        // Descending checks the first order child and ascending checks the second. Because the
        // check listeners are already attached, these toggles reach onCheckedChanged, which sends
        // nothing while no listener is set.
        if (defaultSortType != 5)
        {
            ((RadioButtonEx) sortTypeGroup.getChildAt(defaultSortType - 1)).toggle();
            ((RadioButtonEx) sortOrderGroup.getChildAt(descending ? 0 : 1)).toggle();
        }
    }

    public void setOnSortChangingListener(ViewEventListener listener)
    {
        this.listener = listener;
    }

    public SortRadioView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
