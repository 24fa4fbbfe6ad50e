/*
 * Three field-free singletons told apart only by identity, since equals is not overridden.
 */
package app.fileselect;

public final class ViewEvent implements ShortCutAdapter {
  public static final ViewEvent INITIAL = new ViewEvent();
  public static final ViewEvent AD_EXPIRED = new ViewEvent();
  public static final ViewEvent RESET = new ViewEvent();
}
