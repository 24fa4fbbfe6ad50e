/*
 * Marks the owner of a SpinnerCustomDialog that is told before the spinner opens its list (the
 * compress dialog, which hides the keyboard first).
 */
package app.widget;

public interface OnPerformClickListener {
}
