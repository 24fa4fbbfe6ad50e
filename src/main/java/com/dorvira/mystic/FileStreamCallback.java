package com.dorvira.mystic;

/**
 * Callback type taken by the native extract, add, create, delete and rename calls: the engine does
 * its disk I/O through it. open returns 1, or an error status.
 */
public interface FileStreamCallback {
    int open(String path, String mode);

    int read(byte[] buffer, int count);

    int write(byte[] buffer, int count);

    long seek(long offset, int whence);

    long getPosition();

    long getSize();

    long setSize(long size);

    boolean mkdir(String path);

    int getFileDescriptor(String path, String mode);

    public void close();
}
