/*
 * Transition that, in both d and g, stores the visibility of transitionValues.b under one key in
 * transitionValues.a. In k it builds an animator only when that visibility goes from GONE to
 * VISIBLE. The animator's kind-0 TargetAnimatorListener slides the view in from 30 pixels left.
 * Any other change, or a missing value, returns null, which means no animation.
 */
package app.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.HashMap;

public final class NavigationRailLabelTransition extends Transition {

  @Override
  public final void d(TransitionValues transitionValues) {
    transitionValues.a.put("NavigationRailLabelVisibility", transitionValues.b.getVisibility());
  }

  @Override
  public final void g(TransitionValues transitionValues) {
    transitionValues.a.put("NavigationRailLabelVisibility", transitionValues.b.getVisibility());
  }

  @Override
  public final Animator k(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
    if (startValues != null && endValues != null) {
      HashMap startHash = startValues.a;
      HashMap endHash = endValues.a;

      String key = "NavigationRailLabelVisibility";

      // Both values must be present; a view whose visibility was never recorded gets no animator.
      boolean hasStart = startHash.get(key) != null;
      boolean hasEnd = endHash.get(key) != null;

      if (hasStart && hasEnd) {
        Integer startVisibility = (Integer) startHash.get(key);
        Integer endVisibility = (Integer) endHash.get(key);

        // 8 and 0 are View.GONE and View.VISIBLE, so only a view becoming shown animates. Hiding
        // it, or any INVISIBLE change, does not.
        if (startVisibility.intValue() == 8 && endVisibility.intValue() == 0) {
          View view = endValues.b;
          ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);

          TargetAnimatorListener listener = new TargetAnimatorListener(view, 0);

          animator.addUpdateListener(listener);
          return animator;
        }
      }
    }

    return null;
  }
}
