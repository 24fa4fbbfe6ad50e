package archive;

/**
 * Told when the folder history changes: the right menu's history list refreshes itself.
 */
public interface HistoryListener {
    void onHistoryLoaded();

    void onHistoryChanged();
}
