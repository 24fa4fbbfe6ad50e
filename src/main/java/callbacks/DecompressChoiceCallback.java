/*
 * What the decompress-to-open dialog (app.dialogs.DecompressConfirmDialog) answers for: the
 * explorer that asked and the file inside an archive to open (a FileOpenItem.FileInArchive).
 */
package callbacks;

public final class DecompressChoiceCallback {
    public final int kind;
    public final Object explorer;
    public final Object item;

    public DecompressChoiceCallback(int kind, Object explorer, Object item) {
        this.kind = kind;
        this.explorer = explorer;
        this.item = item;
    }
}
