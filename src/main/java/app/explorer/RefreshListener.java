/*
 * Contract for views that follow history changes: redraw, reset, and re-check their enabled
 * controls.
 */
package app.explorer;

public interface RefreshListener {
   void refresh();

   void onReset();

   void updateEnabled();
}
