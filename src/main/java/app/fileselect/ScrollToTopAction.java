/*
 * Stateless ShortCutClickListener available as the single shared INSTANCE.
 */
package app.fileselect;

public final class ScrollToTopAction implements ShortCutClickListener {
  public static final ScrollToTopAction INSTANCE = new ScrollToTopAction();
}
