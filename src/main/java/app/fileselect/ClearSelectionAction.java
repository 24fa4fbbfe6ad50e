/*
 * Field-free ShortCutClickListener exposed as one shared INSTANCE.
 */
package app.fileselect;

public final class ClearSelectionAction implements ShortCutClickListener {
  public static final ClearSelectionAction INSTANCE = new ClearSelectionAction();
}
