/*
 * The owner of the path shortcuts (MainActivity) that NavigationBarView tells when a shortcut is
 * added or removed; the bar reaches the activity's shortcut list and left menu through it.
 */
package ui;

public interface ShortCutChangedListener {
}
