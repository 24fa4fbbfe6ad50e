/*
 * Tree node that pairs an optional source and target FileItem with an ordered list of child nodes
 * and display fields. The three constructors build it empty, from File objects wrapped in new
 * FileItems, or from existing FileItems. A null argument leaves that side null.
 */
package app.storage2;

import com.dorvira.example.data.FileItem;

import java.io.File;
import java.util.ArrayList;

public final class FileNode {
    public int flags;
    public final ArrayList children;
    public int level;
    /**
     * prefix is set in its field initializer, so every constructor starts it as ""; suffix is set
     * in each constructor body instead.
     */
    public String prefix = "";
    public int position;
    public FileItem sourceItem;
    public FileItem targetItem;
    /**
     * label has no default, so it stays null until something assigns it.
     */
    public String label;
    public String suffix;

    public FileNode(File file, File file2) {
        this.suffix = "";
        this.children = new ArrayList();
        if (file != null) {
            this.sourceItem = new FileItem(file);
        }
        if (file2 != null) {
            this.targetItem = new FileItem(file2);
        }
    }

    public final void addChild(FileNode fileNode) {
        this.children.add(fileNode);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to children.size()-1.
     */
    public final FileNode getChild(int i) {
        return (FileNode) this.children.get(i);
    }

    public FileNode() {
        this.suffix = "";
        this.children = new ArrayList();
    }

    public FileNode(FileItem fileItem, FileItem fileItem2) {
        this.suffix = "";
        this.children = new ArrayList();
        if (fileItem != null) {
            this.sourceItem = fileItem;
        }
        if (fileItem2 != null) {
            this.targetItem = fileItem2;
        }
    }
}
