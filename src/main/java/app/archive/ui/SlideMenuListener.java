/*
 * Callbacks for the slide menu opening, closing and changing.
 */
package app.archive.ui;

public interface SlideMenuListener {
    void onOpened();

    void onClosed();

    void onChanged();
}
