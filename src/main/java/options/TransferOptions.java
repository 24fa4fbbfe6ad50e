/*
 * Settings that a local copy or move task reads (LocalFileManager.options is handed to each one).
 */
package options;

public final class TransferOptions {
    /**
     * When true, a target whose last path segment is longer than 255 UTF-8 bytes fails (code
     * 16779264) before anything is written.
     */
    public boolean checkNameLength = true;
}
