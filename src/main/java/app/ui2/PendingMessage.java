/*
 * Holds a text and a kind, and on show acts on the activity returned by nf.q_2.g1 for the
 * tracker's activity list: kind 0 shows the text as a toast, and any other kind passes it to
 * TortedorImageViewerActivity.shareFile. Nothing happens when no activity is found.
 */
package app.ui2;

import android.app.Activity;

import app.files.ActivityTracker;
import com.dorvira.tortedor.TortedorImageViewerActivity;
import core.Trackers;
import toast.ToastUtils;

public final class PendingMessage {
    public final String message;

    public final int kind;

    public PendingMessage(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    public final void show() {
        int kind = this.kind;
        String msg = this.message;

        switch(kind) {
            case 0: {
                Object companion = ActivityTracker.companion;
                Activity act = (Activity)nf.q_2.g1(Trackers.activityTracker().activities);
                if(act != null) {
                    ToastUtils.make(act, msg, -1).show();
                }
                return;
            }
            default: {
                Object companion = ActivityTracker.companion;
                Activity act = (Activity)nf.q_2.g1(Trackers.activityTracker().activities);
                if(act != null) {
                    TortedorImageViewerActivity.shareFile(act, msg);
                }
                return;
            }
        }
    }
}
