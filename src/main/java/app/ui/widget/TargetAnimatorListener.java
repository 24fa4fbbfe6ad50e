/*
 * Shared update listener that switches on kind to drive one of several targets from a
 * ValueAnimator's progress. The target must be the type that its kind casts to, or the cast throws
 * ClassCastException. Kinds 5 to 10 unbox the animated value as Float and the default branch reads
 * a float[], so those animators must be built with matching value types. Any kind outside 0–10
 * falls to the default corner-radius branch.
 */
package app.ui.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import animation.ColorMath;

import com.airbnb.lottie.v_2;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.g;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.n;
import com.google.android.material.textfield.j_2;

import holders.SliderHolder;

import layers.LayerGroup;

import slider.SliderHost;

public final class TargetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final int kind;
  public final Object target;

  public TargetAnimatorListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    float f;

    switch (this.kind) {
      case 0:
        View view = (View) this.target;
        f = animator.getAnimatedFraction();
        // Slides from −30 px to 0: fraction 0 gives −30, 0.5 gives −15 and 1 gives 0.
        f = (1.0F - f) * -30.0F;
        view.setTranslationX(f);
        break;
      case 1:
        SliderHost sliderHost = (SliderHost) this.target;
        // Reads the host's own animator rather than the one passed in, then stores its
        // interpolated fraction on the indicator.
        float fraction = sliderHost.animator.getAnimatedFraction();
        sliderHost.indicator.animationFraction = sliderHost
            .interpolator
            .getInterpolation(fraction);
        break;
      case 2:
        v_2 drawable = (v_2) this.target;
        com.airbnb.lottie.a_2 mode = drawable.L;
        // A null mode counts as AUTOMATIC. Only ENABLED calls invalidateSelf; any other mode
        // pushes drawable.b.a() into the layer group through setProgress, if there is a layer
        // group.
        if (mode == null) {
          mode = com.airbnb.lottie.a_2.AUTOMATIC;
        }

        if (mode == com.airbnb.lottie.a_2.ENABLED) {
          drawable.invalidateSelf();
        } else {
          LayerGroup layer = drawable.o;
          if (layer != null) {
            layer.setProgress(drawable.b.a());
          }
        }
        break;
      case 3:
        DefaultTimeBar.a((DefaultTimeBar) this.target, animator);
        break;
      case 4:
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        int alpha = com.google.android.material.navigation.c_2.a;
        // The scrim color comes from ColorUtils.f, applied to a fixed color and to the value
        // ColorMath.lerp derives from the animated fraction, c_2.a and 0.
        int scrimColor = ColorUtils.f(-1728053248, ColorMath.lerp(animator.getAnimatedFraction(), alpha, 0));
        drawerLayout.setScrimColor(scrimColor);
        break;
      case 5:
        DrawerArrowDrawable drawerArrowDrawable = (DrawerArrowDrawable) this.target;
        f = (Float) animator.getAnimatedValue();
        // Redraws only when the value changed, so repeated identical frames cause no invalidation.
        if (drawerArrowDrawable.i != f) {
          drawerArrowDrawable.i = f;
          drawerArrowDrawable.invalidateSelf();
        }
        break;
      case 6:
        g valueTarget = (g) this.target;
        f = (Float) animator.getAnimatedValue();
        valueTarget.a(f);
        break;
      case 7:
        n helper = (n) this.target;
        EditText editText = (EditText) helper.k_2;
        f = (Float) animator.getAnimatedValue();
        // Cross-fade: the edit text's alpha follows the value and the search bar's text gets the
        // complement, so 0.25 gives 0.25 and 0.75.
        editText.setAlpha(f);
        SearchBar searchBar = (SearchBar) helper.p;
        TextView textView = searchBar.getTextView();
        textView.setAlpha(1.0F - (Float) animator.getAnimatedValue());
        break;
      case 8:
        ImageButton imageButton = (ImageButton) this.target;
        f = (Float) animator.getAnimatedValue();
        imageButton.setAlpha(f);
        break;
      case 9:
        j_2 delegate = (j_2) this.target;
        f = (Float) animator.getAnimatedValue();
        delegate.d.setAlpha(f);
        break;
      case 10:
        SliderHolder sliderHolder = (SliderHolder) this.target;
        f = (Float) animator.getAnimatedValue();
        // Scales 0–1 to 0–255 and truncates, so 0.5 gives 127; the float value is also kept in
        // overlayAlpha.
        int i255 = (int) (255.0F * f);
        sliderHolder.overlay.setAlpha(i255);
        sliderHolder.overlayAlpha = f;
        break;
      default:
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = (ClippableRoundedCornerLayout) this.target;
        // The animated value is the full radii array, and it is passed to a together with the
        // layout's current, unchanged bounds.
        float[] cornerRadii = (float[]) animator.getAnimatedValue();
        int left = clippableRoundedCornerLayout.getLeft();
        int top = clippableRoundedCornerLayout.getTop();
        int right = clippableRoundedCornerLayout.getRight();
        int bottom = clippableRoundedCornerLayout.getBottom();
        clippableRoundedCornerLayout.a(left, top, right, bottom, cornerRadii);
        break;
    }
  }
}
