/*
 * Drives a CircularRevealWidget when an animation starts and ends, and the kind given at
 * construction picks which step runs.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

/**
 * Kind 0 widens the reveal radius at the end. Every other kind drops the reveal cache at the end, and
 * only kind 1 builds it at the start.
 */
public final class CircularRevealAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final CircularRevealWidget view;

    public CircularRevealAnimatorListener(CircularRevealWidget view, int kind) {
        this.kind = kind;
        this.view = view;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                CircularRevealWidget view = this.view;
                RevealInfo revealInfo = view.getRevealInfo();
                // A radius of Float.MAX_VALUE leaves no circle clipping the view, so the view ends
                // fully shown.
                revealInfo.radius = Float.MAX_VALUE;
                // The changed info is written back through the setter so that the widget applies
                // it.
                view.setRevealInfo(revealInfo);
                return;
            }
            default:
                view.destroyCircularRevealCache();
                return;
        }

    }
    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 1:
                view.buildCircularRevealCache();
                return;
            default:
                // Kinds other than 1 add nothing at the start.
                super.onAnimationStart(animator);
        }
    }
}
