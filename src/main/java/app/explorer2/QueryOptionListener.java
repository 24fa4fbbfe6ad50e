/*
 * Turns each answer of a check dialog into a Bundle for a ResultCallback, one onResult call per
 * answer. Button answers dismiss the dialog first and add the checkbox state under appy_all.
 */
package app.explorer2;

import android.app.DialogFragment;
import android.os.Bundle;

import app.dialogs.CheckDialogListener;
import app.extract.callback.ResultCallback;

/**
 * Every answer is reported as query_type 1 with option_type 2 for positive, 4 for negative, 3 for
 * neutral and 5 for cancel. Both kind branches send identical bundles.
 */
public final class QueryOptionListener implements CheckDialogListener {
    /**
     * Only picks the branch; since both branches send the same bundle, the value does not change
     * the result.
     */
    public final int kind;
    public final ResultCallback callback;
    public QueryOptionListener(ResultCallback r, int kind) {
        this.kind = kind;
        this.callback = r;
    }
	
	/**
	 * Cancel neither dismisses nor adds appy_all, so a receiver reading that key for option_type 5
	 * must supply its own default.
	 */
	@Override public final void onCancel() {
        switch (kind) {
        default:
            // Each call builds a new Bundle, so no bundle is shared between answers.
            Bundle ddle = new Bundle();
            ddle.putInt("query_type", 1);
            ddle.putInt("option_type", 5);
            callback.onResult(ddle);
            return;

        case 0:
            Bundle bdl = new Bundle();
            bdl.putInt("query_type", 1);
            bdl.putInt("option_type", 5);
            callback.onResult(bdl);
            return;
        }
    }
    
    /**
     * bool is the checkbox state as the dialog reports it, passed through unchanged.
     */
    @Override public final void onPositive(DialogFragment fg, boolean bool) {
        switch (kind) {
        default:
            fg.dismiss();
            Bundle bdl5 = new Bundle();
            bdl5.putInt("query_type", 1);
            bdl5.putInt("option_type", 2);
            bdl5.putBoolean("appy_all", bool);
            callback.onResult(bdl5);
            return;

        case 0:
            fg.dismiss();
            Bundle bdl = new Bundle();
            bdl.putInt("query_type", 1);
            bdl.putInt("option_type", 2);
            bdl.putBoolean("appy_all", bool);
            callback.onResult(bdl);
            return;
        }
    }

    @Override public final void onNegative(DialogFragment fragm, boolean bol) {
        switch (kind) {
        default:
            fragm.dismiss();
            Bundle bdl4 = new Bundle();
            bdl4.putInt("query_type", 1);
            // For example, a negative answer with the box ticked yields query_type 1, option_type
            // 4 and appy_all true.
            bdl4.putInt("option_type", 4);
            bdl4.putBoolean("appy_all", bol);
            callback.onResult(bdl4);
            return;

        case 0:
            fragm.dismiss();
            Bundle bdl4a = new Bundle();
            bdl4a.putInt("query_type", 1);
            bdl4a.putInt("option_type", 4);
            bdl4a.putBoolean("appy_all", bol);
            callback.onResult(bdl4a);
            return;
        }
    }
	
	@Override public final void onNeutral(DialogFragment dm3, boolean bl3) {
        switch (kind) {
        default:
            dm3.dismiss();
            Bundle ba3 = new Bundle();
            ba3.putInt("query_type", 1);
            ba3.putInt("option_type", 3);
            ba3.putBoolean("appy_all", bl3);
            callback.onResult(ba3);
            return;

        case 0:
            dm3.dismiss();
            Bundle bdl3 = new Bundle();
            bdl3.putInt("query_type", 1);
            bdl3.putInt("option_type", 3);
            bdl3.putBoolean("appy_all", bl3);
            callback.onResult(bdl3);
            return;
        }
    }
}
