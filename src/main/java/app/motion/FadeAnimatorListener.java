/*
 * Shows or hides views around an animation, in one of two modes fixed by the constructor used.
 * Kind 0 swaps two plain Views: at the start of a show it makes the view visible and the target
 * transparent and invisible, and at the end of a hide it does the reverse. Kind 1 records the
 * running animator on an AnimatedVisibilityHelper and calls onHidden at the end through the
 * optional e0_2.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.crypto.tink.internal.e0_2;

import visibility.AnimatedVisibilityHelper;

import archive.ArchiveErrors;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    /**
     * Both fields are typed Object because each kind stores a different type in them, and each
     * branch casts them back.
     */
    public final Object target;
    public final boolean visible;
    public final Object view;
    public FadeAnimatorListener(boolean visible, View view, View target) {
        this.kind = 0;
        this.visible = visible;
        this.view = view;
        this.target = target;
    }
    public FadeAnimatorListener(AnimatedVisibilityHelper target, boolean visible, e0_2 view) {
        this.kind = 1;
        this.target = target;
        this.visible = visible;
        this.view = view;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                View target = (View) this.target;
                // Only the hiding case acts at the end. Visibility 4 is View.INVISIBLE, so the
                // view keeps its layout space, and the target goes back to opaque and VISIBLE (0).
                if (!visible) {
                    ((View) this.view).setVisibility(4);
                    target.setAlpha(1f);
                    target.setVisibility(0);
                }
                return;
            }
            default: {
                AnimatedVisibilityHelper target = (AnimatedVisibilityHelper) this.target;
                target.animState = 0;
                target.currentAnimator = null;
                e0_2 view = (e0_2) this.view;
                // A null e0_2 is allowed and only skips the callback.
                if (view != null) {
                    ((ArchiveErrors) view.b).onHidden();
                }
                return;
            }
        }

    }
    @Override
    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0: {
                View target = (View) this.target;
                if (visible) {
                    ((View) this.view).setVisibility(0);
                    target.setAlpha(0.0f);
                    target.setVisibility(4);
                }
                return;
            }
            default: {
                AnimatedVisibilityHelper target = (AnimatedVisibilityHelper) this.target;
                target.view.setVisibilityInternal(0, visible);
                target.animState = 2;
                // The helper holds this animator until onAnimationEnd clears it.
                target.currentAnimator = animator;
                return;
            }
        }

    }
}
