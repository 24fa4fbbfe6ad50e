/*
 * Holds a file count and solid and spanned flags for an archive as plain mutable fields, with no
 * validation; each getter returns what its setter last stored.
 */
package com.dorvira.mystic;

public class ArchiveInfo {
    private int fileCount;
    private boolean isSolid;
    private boolean isSpanned;

    public int getFileCount() {
        return fileCount;
    }

    public boolean isSolid() {
        return isSolid;
    }

    public boolean isSpanned() {
        return isSpanned;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setSolid(boolean solid) {
        isSolid = solid;
    }

    public void setSpanned(boolean spanned) {
        isSpanned = spanned;
    }
}
