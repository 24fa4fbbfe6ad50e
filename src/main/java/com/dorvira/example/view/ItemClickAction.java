/*
 * Handles a click on one item of either a thumbnail slider (mode 1) or a static list (mode 0). The
 * constructor used fixes the mode and the target, and onClick casts target back to match. A slider
 * click records the selected position and moves the image viewer's pager to it. A list click
 * passes the list's adapter and the position to its listener.
 */
package com.dorvira.example.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dorvira.example.image.ImageViewerActivity;

public final class ItemClickAction implements View.OnClickListener {
   public final int mode;
   public final ViewGroup target;
   public final int position;

   public ItemClickAction(ThumnailSlider target, int position, BoxedImageView imageView) {
      this.mode = 1;
      this.target = target;
      this.position = position;
   }

   public ItemClickAction(StaticListView target, int position) {
      this.mode = 0;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      if (mode != 0) {
         ThumnailSlider slider = (ThumnailSlider)this.target;
         // The selected position is stored even when no host is attached, so the slider's
         // selection stays current.
         int position = slider.focusedPosition = this.position;
         SliderHost host = slider.thumnailClickListener;
         if (host != null) {
            // The host must be an ImageViewerActivity, or this cast fails.
            ViewPager viewPager = ((ImageViewerActivity)host).viewPager;
            viewPager.setCurrentItem(position, false);
         }

      } else {
         StaticListView listView = (StaticListView)this.target;
         ItemSelectListener listener = listView.itemClickListener;
         // Without a listener the click is silently ignored.
         if (listener != null) {
            listener.onItemSelected(listView.adapter, this.position);
         }

      }
   }
}
