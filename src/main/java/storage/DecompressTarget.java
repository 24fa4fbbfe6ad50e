/*
 * Where a file inside an archive is extracted to be opened: DEFAULT is the app's temporary folder
 * for opened files.
 */
package storage;

public enum DecompressTarget {
    DEFAULT
}
