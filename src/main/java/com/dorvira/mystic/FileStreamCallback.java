package com.dorvira.mystic;

/**
 * Callback type taken by the native extract, add, create, delete and rename calls. Archive passes
 * ProgressStream values in this slot.
 */
public interface FileStreamCallback {
    public void close();
}
