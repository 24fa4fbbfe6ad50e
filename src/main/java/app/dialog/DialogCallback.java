/*
 * Single-method callback that signals an operation has completed.
 */
package app.dialog;

public interface DialogCallback {
    public void onComplete();
}
