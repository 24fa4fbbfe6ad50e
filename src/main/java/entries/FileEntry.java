/*
 * A file or folder row of the explorer's list. index is the child index in the listed folder
 * item (FileItem.getChild); key and searchKey identify the row across sorting and searching, so
 * that a selection survives them; dimmed rows (expired entries) are drawn faded.
 */
package entries;

public interface FileEntry extends ListEntry {
    int getIndex();

    String getName();

    String getPath();

    long getSize();

    long getLastModified();

    boolean isHidden();

    boolean isDimmed();

    String getExtension();

    Object getKey();

    Object getSearchKey();
}
