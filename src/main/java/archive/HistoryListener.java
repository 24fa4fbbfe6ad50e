package archive;

/**
 * Told when the folder history changes: the right menu's history list refreshes itself. Every
 * listener of a PathPresenter is one (the path bar through SlideMenuListener), and one that shows
 * no history does nothing.
 */
public interface HistoryListener {
    default void onHistoryLoaded() {
    }

    default void onHistoryChanged() {
    }
}
