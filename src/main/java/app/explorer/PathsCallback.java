/*
 * Callback that receives an array of selected paths through its single method.
 */
package app.explorer;

public interface PathsCallback {
   void onSelected(String[] paths);
}
