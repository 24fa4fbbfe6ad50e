/*
 * A Spinner that can swap its own dropdown for an AlertDialog holding a single-choice list. A
 * SpinnerItemClickListener carries the state that the dialog path shares: the adapter, prompt, list
 * view and current dialog. The constructors decide the mode from the first styled attribute and
 * then call syncHelper, which copies the spinner's adapter and prompt into the helper. After that,
 * setCheckAbleAdapter and setPrompt keep the helper updated. performClick first hides the soft
 * keyboard when a listener is set, then either defers to Spinner or builds and shows the dialog.
 */
package com.dorvira.tortedor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.dorvira.tortedor.R;

import app.tortedor.callbacks.StyleableIds;

import app.dialog.CompressDialog;

import app.widget.OnPerformClickListener;
import melbera.login.webview.SpinnerItemClickListener;

public class SpinnerCustomDialog extends Spinner
{
    /**
     * performClick casts this listener to CompressDialog, so only a CompressDialog may be set
     * here.
     */
    public OnPerformClickListener performClickListener;
    public SpinnerItemClickListener dialogHelper;
    public boolean useCustomDialog = false; // set when the first styled attribute is 0

    public void setOnPerformClickListener(OnPerformClickListener listener) {
        performClickListener = listener;
    }

    public SpinnerCustomDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, StyleableIds.dividerAttrs);
        // getInt returns the default 0 when the attribute is absent, so a spinner without it also
        // uses the custom dialog.
        int index = attrsArray.getInt(0, 0);
        if (index == 0) {
            useCustomDialog = true;
        }
        // The TypedArray is recycled once the value is read, because it is a shared resource that
        // must not be used after recycle.
        attrsArray.recycle();
        // Copies whatever prompt and adapter Spinner picked up from the XML attributes into the
        // helper.
        syncHelper();
    }

    public SpinnerCustomDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, StyleableIds.dividerAttrs);
        int index = attrsArray.getInt(0, 0);
        if (index == 0) {
            useCustomDialog = true;
        }
        attrsArray.recycle();
        syncHelper();
    }

    /**
     * Does nothing unless custom mode is on. It creates the helper lazily. The adapter is copied
     * only when it is a ListAdapter, and the prompt only when it is non-null, so earlier helper
     * values survive a missing source.
     */
    public final void syncHelper() {
        if (useCustomDialog) {
            if(dialogHelper == null)
                dialogHelper = new SpinnerItemClickListener(this);

            SpinnerAdapter adapter = getAdapter();
            if (adapter != null && adapter instanceof ListAdapter) {
                dialogHelper.adapter = (ListAdapter) adapter;
            }

            CharSequence prompt = getPrompt();
            if (prompt != null) {
                dialogHelper.prompt = prompt;
            }
        }
    }

    @Override
    public final boolean performClick() {
        if (performClickListener != null)
        {
            // Hide keypad
            CompressDialog c = (CompressDialog) performClickListener;
            c.dialogView.requestFocus();
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
        }
        // In normal mode Spinner's own popup handles the click.
        if (useCustomDialog == false) {
            return super.performClick();
        }
        // When the helper's dialog is already showing, nothing new is built and the click still
        // reports handled.
        if (!(dialogHelper.dialog != null && dialogHelper.dialog.isShowing())) {
            // Build a single-choice list dialog in place of the spinner's own popup
            SpinnerCustomDialog spinner = dialogHelper.spinner;
            AlertDialog.Builder builder = new AlertDialog.Builder(spinner.getContext());
            View view = ((LayoutInflater) spinner.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_add_file, null);
            TextView titleView = (TextView) view.findViewById(R.id.title);
            TextView messageView = (TextView) view.findViewById(R.id.message);
            // Both the message panel and the message text are hidden, so only the title and the
            // list remain.
            view.findViewById(R.id.messagePanel).setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            if (dialogHelper.prompt != null) {
                titleView.setText(dialogHelper.prompt);
            } else {
                // Without a prompt the title row is removed rather than left empty.
                titleView.setVisibility(View.GONE);
            }
            dialogHelper.listView = (ListView) view.findViewById(R.id.lvAddFile);
            // The helper receives item clicks from the list, so it is the helper that reacts to a
            // choice.
            dialogHelper.listView.setOnItemClickListener(dialogHelper);
            dialogHelper.listView.setAdapter(dialogHelper.adapter);
            dialogHelper.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            // The spinner's current selection is pre-checked, and single-choice mode lets only one
            // row stay checked.
            dialogHelper.listView.setItemChecked(spinner.getSelectedItemPosition(), true);
            builder.setView(view);
            // The dialog is stored in the helper so that the next click can detect it is still
            // showing.
            dialogHelper.dialog = builder.create();
            dialogHelper.dialog.show();
        }
        return true;
    }



    /**
     * Feeds only the dialog's list and leaves Spinner's own adapter untouched. A null adapter or
     * one that is not a ListAdapter is ignored.
     */
    public void setCheckAbleAdapter(SpinnerAdapter adapter) {
        if (adapter != null && adapter instanceof ListAdapter) {
            if(dialogHelper == null)
                dialogHelper = new SpinnerItemClickListener(this);

            dialogHelper.adapter = (ListAdapter) adapter;
        }
    }

    @Override
    public void setPrompt(CharSequence prompt) {
        if (useCustomDialog) {
            // In custom mode the prompt goes only to the helper, so Spinner's own prompt keeps its
            // previous value.
            dialogHelper.prompt = prompt;
        } else {
            super.setPrompt(prompt);
        }
    }

    @Override
    public void setPromptId(int promptId) {
        // Routing through setPrompt makes resource-based prompts follow the same custom-or-native
        // choice.
        setPrompt(getContext().getText(promptId));
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // This does not update the helper, so the dialog sees a new adapter only after syncHelper
        // or setCheckAbleAdapter is called.
        super.setAdapter(adapter);
    }
}
