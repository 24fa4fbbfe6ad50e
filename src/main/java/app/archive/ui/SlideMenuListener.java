/*
 * Callbacks for the slide menu opening, closing and changing.
 */
package app.archive.ui;

import archive.HistoryListener;

public interface SlideMenuListener extends HistoryListener {
    void onOpened();

    void onClosed();

    void onChanged();
}
