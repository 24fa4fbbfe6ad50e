/*
 * Callback contract that receives a selected path string.
 */
package com.dorvira.example.view;

public interface PathSelectListener {
   void onPathSelected(String path);
}
