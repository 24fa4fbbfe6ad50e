/*
 * Shows one page of a nine-page guide, where page values 0 to 8 each pick their own layout. page
 * survives recreation because it is written to and read back from the saved-state bundle. Only the
 * first and last layouts get a click listener, on their next and start buttons, and a click on
 * either one finishes the hosting activity.
 */
package app.archive.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.k0_2;

import com.dorvira.tortedor.R;

public final class GuideFragment extends k0_2 implements View.OnClickListener {

    /**
     * This class sets it only from saved state, so it stays 0 and shows the start page unless it
     * is assigned before the view is created.
     */
    public int page;

    @Override
    public final void onClick(View view) {
        int id = view.getId();

        if (id != R.id.btn_next && id != R.id.btn_start) {
            return;
        }

        getActivity().finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // A fresh creation has no bundle and leaves page as it was.
        if (bundle != null && bundle.containsKey("page")) {
            page = bundle.getInt("page");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View result;

        switch (page) {
            case 0:
                result = inflater.inflate(R.layout.guide_start, container, false);
                result.findViewById(R.id.btn_next).setOnClickListener(this);
                break;

            case 1:
                result = inflater.inflate(R.layout.guide_2, container, false);
                break;

            case 2:
                result = inflater.inflate(R.layout.guide_3, container, false);
                break;

            case 3:
                result = inflater.inflate(R.layout.guide_4, container, false);
                break;

            case 4:
                result = inflater.inflate(R.layout.guide_5, container, false);
                break;

            case 5:
                result = inflater.inflate(R.layout.guide_6, container, false);
                break;

            case 6:
                result = inflater.inflate(R.layout.guide_7, container, false);
                break;

            case 7:
                result = inflater.inflate(R.layout.guide_8, container, false);
                break;

            case 8:
                result = inflater.inflate(R.layout.guide_last, container, false);
                result.findViewById(R.id.btn_start).setOnClickListener(this);
                break;

            // A page outside 0 to 8 returns no view.
            default:
                result = null;
                break;
        }

        return result;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("page", page);
    }
}
