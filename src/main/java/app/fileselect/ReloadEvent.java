/*
 * Field-free ShortCutAdapter event shared through one INSTANCE.
 */
package app.fileselect;

public final class ReloadEvent implements ShortCutAdapter {
  public static final ReloadEvent INSTANCE = new ReloadEvent();
}
