/*
 * One row of the explorer's file list: a file or folder (FileEntry) or a native ad slot.
 */
package entries;

public interface ListEntry {
}
