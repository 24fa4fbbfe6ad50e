/*
 * Callback that receives an array of paths.
 */
package app.archive.ui;

public interface PathsCallback {
   void accept(String[] paths);
}
