/*
 * Stateless command with one shared instance for scrolling the list to its start.
 */
package filelist2;

public final class ScrollToStart implements FileListCommand {
    public static final ScrollToStart instance = new ScrollToStart();
}
