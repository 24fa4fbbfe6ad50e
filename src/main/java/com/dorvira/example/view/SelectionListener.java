/*
 * Callback receiving the slider adapter and the position of the selected item.
 */
package com.dorvira.example.view;

public interface SelectionListener {
  void onItemSelected(SliderAdapter adapter, int position);
}
