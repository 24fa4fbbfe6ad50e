/*
 * One page of a guide, with the layout picked from page: 0 is the start page, 1 to 7 show guide_2
 * to guide_8, and 8 is the last page. page must be set before the view is created. It is saved to
 * and restored from the instance state under "page", so a recreated fragment shows the same page.
 * The button on the first page and the button on the last page both finish the activity.
 */
package app.explorer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvira.tortedor.R;

public final class GuideFragment extends Fragment implements View.OnClickListener
{
	public int page;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view;

		switch (page)
		{
			case 0:
				view = inflater.inflate(R.layout.guide_start, container, false);
				view.findViewById(R.id.btn_next).setOnClickListener(this);
				break;
			case 1:
				view = inflater.inflate(R.layout.guide_2, container, false);
				break;
			case 2:
				view = inflater.inflate(R.layout.guide_3, container, false);
				break;
			case 3:
				view = inflater.inflate(R.layout.guide_4, container, false);
				break;
			case 4:
				view = inflater.inflate(R.layout.guide_5, container, false);
				break;
			case 5:
				view = inflater.inflate(R.layout.guide_6, container, false);
				break;
			case 6:
				view = inflater.inflate(R.layout.guide_7, container, false);
				break;
			case 7:
				view = inflater.inflate(R.layout.guide_8, container, false);
				break;
			case 8:
				view = inflater.inflate(R.layout.guide_last, container, false);
				view.findViewById(R.id.btn_start).setOnClickListener(this);
				break;
			// A page outside 0 to 8 returns null, so the fragment has no view.
			default:
				view = null;
				break;
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// containsKey guards against a saved bundle that has no "page"; in that case page keeps
		// the value it already had.
		if (savedInstanceState != null && savedInstanceState.containsKey("page"))
			page = savedInstanceState.getInt("page");
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putInt("page", page);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_next:
			case R.id.btn_start:
				getActivity().finish();
				break;
		}
	}
}
