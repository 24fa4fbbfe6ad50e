/* Stand-in for Google Mobile Ads (not served on Maven Central): called members only; an ad is a plain placeholder. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The stand-in's own helper: main-thread posting, the placeholder view and the full-screen placeholder. */
public final class Placeholder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** The SDK answers (an ad request, an ad screen that came up) on the main thread after a round trip (LOAD_MILLIS), never in the caller's turn. */
    public static final long LOAD_MILLIS = 100;

    public static void later(Runnable answer) {
        MAIN.postDelayed(answer, LOAD_MILLIS);
    }

    /** A plain grey box with the word "Ad"; a tap counts as a click. */
    public static TextView view(Context context, String label, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Shows a full-screen placeholder with a close button; runs onClose once when it is closed. */
    public static Dialog showFullScreen(Activity activity, String label, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        Button close = new Button(activity);
        close.setText("Close");
        layout.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(view(activity, label, onClick), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> onClose.run());
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    /** A placeholder earns nothing. */
    public static AdValue noRevenue() {
        return AdValue.zza(AdValue.PRECISION_UNKNOWN, "USD", 0L);
    }
}
