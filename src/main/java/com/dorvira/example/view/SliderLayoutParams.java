/*
 * Layout params for slider children, with an extra mutable index field.
 */
package com.dorvira.example.view;

import android.view.ViewGroup;

public final class SliderLayoutParams extends ViewGroup.LayoutParams {
   public int index;

   public SliderLayoutParams(int width, int height) {
      super(width, height);
   }
}
