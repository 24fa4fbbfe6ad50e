/*
 * Stateless command with one shared instance for resetting list scroll.
 */
package filelist2;

public final class ResetScrollPosition implements FileListCommand {
    public static final ResetScrollPosition instance = new ResetScrollPosition();

}
