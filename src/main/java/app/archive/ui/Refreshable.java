/*
 * Something whose content can be refreshed on request.
 */
package app.archive.ui;

public interface Refreshable {
    void refresh();
}
