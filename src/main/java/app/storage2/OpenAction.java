package app.storage2;

/**
 * The two ways a file can be opened: system chooser or OPEN_WITH_MELBERA.
 */
public enum OpenAction {
    SHOW_CHOOSER,
    OPEN_WITH_MELBERA;

}
