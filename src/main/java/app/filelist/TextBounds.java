/*
 * Where the text of one folder-tree row lies: its indent from the left and its right edge, as
 * measured once the row was drawn. FileTreeAdapter keeps one per row text and per view, so the
 * left menu can scroll a deep folder into sight.
 */
package app.filelist;

public final class TextBounds {
    public final int indent;
    public final int right;

    public TextBounds(int indent, int right) {
        this.indent = indent;
        this.right = right;
    }
}
