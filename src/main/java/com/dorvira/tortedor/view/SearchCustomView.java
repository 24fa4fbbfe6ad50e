/*
 * The search field of the main screen's action bar: an appcompat SearchView that exposes its
 * query editor (under both names its callers use) and remembers the last query, whether it is
 * collapsed to its icon and the query listener; search submits a query as the keyboard's search key does.
 */
package com.dorvira.tortedor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

public class SearchCustomView extends SearchView {

	public final EditText queryEditor;
	public final EditText editText;
	public OnQueryTextListener searchListener;
	public String lastQuery = "";
	/**
	 * True while the field is collapsed to its icon (iconified): MainActivity.setActionBarVisibility
	 * shows the normal bar then and the search look (home-as-up, no star, no encoding) otherwise.
	 */
	public boolean isExpanded;

	public SearchCustomView(Context context) {
		this(context, null);
	}

	public SearchCustomView(Context context, AttributeSet attrs) {
		this(context, attrs, androidx.appcompat.R.attr.searchViewStyle);
	}

	public SearchCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		queryEditor = findViewById(androidx.appcompat.R.id.search_src_text);
		editText = queryEditor;
		isExpanded = isIconified();
	}

	@Override
	public void setOnSearchClickListener(final View.OnClickListener listener) {
		super.setOnSearchClickListener(view -> {
			isExpanded = false;
			if (listener != null) listener.onClick(SearchCustomView.this);
		});
	}

	@Override
	public void setOnCloseListener(final OnCloseListener listener) {
		super.setOnCloseListener(() -> {
			isExpanded = true;
			return listener != null && listener.onClose();
		});
	}

	@Override
	public void setIconified(boolean iconify) {
		super.setIconified(iconify);
		isExpanded = isIconified();
	}

	@Override
	public void setOnQueryTextListener(OnQueryTextListener listener) {
		super.setOnQueryTextListener(listener);
		searchListener = listener;
	}

	public void search(String query) {
		setQuery(query, true);
	}

	/** Opens the soft keyboard on the query editor once the field has focus. */
	public void onFocusAcquired() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.showSoftInput(queryEditor, 0);
	}
}
