/*
 * Receives the list adapter and the clicked position from ItemClickAction.
 */
package com.dorvira.example.view;

public interface ItemSelectListener {
   void onItemSelected(ItemAdapter adapter, int position);
}
