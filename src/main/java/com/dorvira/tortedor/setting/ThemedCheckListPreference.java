/*
 * List preference whose dialog is a custom layout with its own title and a single-choice radio
 * list, used in place of the builder's title and buttons. onPrepareDialogBuilder seeds
 * selectedIndex from the stored value, and a tap on a row overwrites it and closes the dialog as a
 * positive result. onDialogClosed then writes the matching entry value.
 */
package com.dorvira.tortedor.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvira.tortedor.R;

public class ThemedCheckListPreference extends ListPreference implements AdapterView.OnItemClickListener {
    private int selectedIndex;
    private CharSequence title;

    public ThemedCheckListPreference(Context context) {
        super(context);
    }

    public ThemedCheckListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateDialogView() {
        View view = View.inflate(getContext(), R.layout.dialog_settings_updatetime, null);
        title = getDialogTitle();

        if(title == null) {
            title = getTitle();
        }

        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setVisibility(View.GONE);
        view.findViewById(R.id.messagePanel).setVisibility(View.GONE);

        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // ArrayAdapter given only a layout id needs btn_radio to be a TextView, which receives
        // each entry label.
        listView.setAdapter(new ArrayAdapter<CharSequence>(getContext(), R.layout.btn_radio, getEntries()));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(findIndexOfValue(getValue()), true);
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // selectedIndex is -1 when the stored value matched no entry and no row was tapped, so
        // nothing is written; the change listener can still veto the value.
        if(positiveResult && selectedIndex >= 0 && getEntryValues() != null) {
            String value = getEntryValues()[selectedIndex].toString();
            if(callChangeListener(value)) {
                setValue(value);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        selectedIndex = position;
        // A tap on an item confirms the choice right away
        onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
        // Dismissing runs the dialog preference's dismiss handling, which calls onDialogClosed
        // with true because the positive click was just recorded.
        getDialog().dismiss();
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        if (getEntries() == null || getEntryValues() == null) {
            // The stock ListPreference rejects missing entries or values here with an
            // IllegalStateException.
            super.onPrepareDialogBuilder(builder);
            return;
        }


        selectedIndex = findIndexOfValue(getValue());

        builder.setTitle(null);
        builder.setPositiveButton(null, null);
        builder.setNegativeButton(null, null);
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);
        getDialog().setCanceledOnTouchOutside(true);
    }
}
