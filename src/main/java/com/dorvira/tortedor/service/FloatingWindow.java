/*
 * Shows a two-step guide as overlay windows. A SHOW intent inflates the same guide layout once per
 * step, fills in that step's text, image and placement, adds both views through the window manager
 * and starts scheduleHide. A CLOSE intent removes only the step named by its type extra. The views
 * live in firstStepView and secondStepView so removal can find them, and the methods touching them
 * are synchronized on the service.
 */
package com.dorvira.tortedor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvira.tortedor.R;

public class FloatingWindow extends Service {
    public static final int STATE_NONE = 0;
    public View firstStepView;
    public LayoutInflater inflater;
    /**
     * Milliseconds at the last SHOW, against which scheduleHide measures its 5-second limit.
     */
    public long lastShownTime;
    public Handler handler;
    public Runnable hideTask;
    public View secondStepView;
    public WindowManager windowManager;

    /**
     * Removes both overlays once more than 5000 ms have passed since lastShownTime; otherwise it
     * posts a new hideTask to run after 500 ms. Right after SHOW the elapsed time is about 0, so
     * the first call takes the posting branch.
     */
    public final void scheduleHide() {
        if (System.currentTimeMillis() - this.lastShownTime > 5000L) {
            this.removeAllViews();
        } else {
            this.hideTask = this::scheduleHide;
            this.handler.postDelayed(this.hideTask, 500L);
        }
    }

    /**
     * Steps 1 and 2 map to their stored views; any other value, or a step never shown, does
     * nothing. A window manager failure, such as removing a view that is no longer attached, is
     * printed and swallowed, and the field keeps the view either way.
     */
    public final synchronized void removeStepView(int step) {
        View view;
        if (step == 1) {
            view = this.firstStepView;
        } else if (step == 2) {
            view = this.secondStepView;
        } else {
            view = null;
        }

        if (view == null) {
            return;
        }

        try {
            this.windowManager.removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final IBinder onBind(Intent intent) {
        return null;
    }

    public final void onCreate() {
        super.onCreate();
        this.windowManager = (WindowManager) this.getSystemService("window");
        this.inflater = (LayoutInflater) this.getSystemService("layout_inflater");
        this.handler = new Handler();
    }

    /**
     * Cancels a pending hideTask before removing the overlays so it does not run after teardown.
     */
    public final void onDestroy() {
        super.onDestroy();
        if (this.hideTask != null) {
            this.handler.removeCallbacks(this.hideTask);
            this.hideTask = null;
        }

        this.removeAllViews();
    }

    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                int type = intent.getIntExtra("type", 0);
                if ("SHOW".equals(action)) {
                    try {
                        // Sleeps on the main thread for a second before showing; an interrupt only
                        // ends the wait early.
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                    }

                    this.showStep(1);
                    this.showStep(2);
                    this.lastShownTime = System.currentTimeMillis();
                    this.scheduleHide();
                    return 2;
                }

                if ("CLOSE".equals(action)) {
                    // The type extra picks the step; its default 0 matches neither step, so
                    // nothing is removed.
                    this.removeStepView(type);
                }
            }
        }

        return 2;
    }

    public final synchronized void removeAllViews() {
        for (int step = 1; step < 3; ++step) {
            this.removeStepView(step);
        }

    }

    /**
     * Other step values inflate nothing and build no params, so nothing is added or stored.
     */
    public final synchronized void showStep(int step) {
        View view;
        if (step != 1 && step != 2) {
            view = null;
        } else {
            view = this.inflater.inflate(R.layout.float_guide, null);
            View arrowTop = view.findViewById(R.id.arrow_top);
            View arrowBottom = view.findViewById(R.id.arrow_bottom);
            TextView content = (TextView) view.findViewById(R.id.content);
            ImageView stepImage = (ImageView) view.findViewById(R.id.step);
            if (step == 1) {
                arrowBottom.setVisibility(8);
                content.setText(R.string.floating_lollipop_step1);
                stepImage.setImageResource(R.drawable.icon_float_guide_1);
            } else if (step == 2) {
                arrowTop.setVisibility(8);
                content.setText(R.string.floating_lollipop_step2);
                stepImage.setImageResource(R.drawable.icon_float_guide_2);
            }
        }

        WindowManager.LayoutParams params;
        if (step != 1 && step != 2) {
            params = null;
        } else {
            params = new WindowManager.LayoutParams(-2, -2, 2038, 262144, -3);
            params.x = 0;
            if (step == 1) {
                params.gravity = 53;
                params.y = (int) this.getResources().getDimension(R.dimen.floating_step1_y_position);
            } else if (step == 2) {
                params.gravity = 81;
                params.y = (int) this.getResources().getDimension(R.dimen.floating_step2_y_position);
            }
        }

        if (view != null && params != null) {
            this.removeStepView(step);
            try {
                this.windowManager.addView(view, params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The view is stored even when addView failed. Showing a step again first removes
            // the view previously stored for that step, then replaces the reference.
            if (step == 1) {
                this.firstStepView = view;
            } else if (step == 2) {
                this.secondStepView = view;
            }

        }
    }
}
