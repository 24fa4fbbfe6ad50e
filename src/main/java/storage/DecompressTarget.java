/*
 * Where a file inside an archive is extracted to be opened: DEFAULT is the app's temporary folder
 * for opened files; when the file is there already, OVERWRITE extracts over it and NEW_NAME
 * extracts beside it under the next free "name (n)" (the duplicate dialog's two answers).
 */
package storage;

public enum DecompressTarget {
    DEFAULT,
    OVERWRITE,
    NEW_NAME
}
