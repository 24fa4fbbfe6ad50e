/*
 * Implements the native FileStreamCallback by backing one file at a time with a FileChannel: open
 * picks an output stream for modes containing 'w' and an input stream otherwise, then read, write
 * and seek go through that channel while position mirrors it. For writing and descriptors, paths
 * accepted by FileUtils.isWritable go through FileResolver, and others are opened as a plain File.
 * open and mkdir both close any held streams first, and close releases them. IO errors are
 * swallowed and reported as zero counts, zero descriptors or failure codes.
 */
package app.tortedor;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.dorvira.mystic.FileStreamCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import app.files2.FileResolver;
import app.files2.FileUtils;

import app.util.GeneralUtils;

public final class ArchiveFileStream implements FileStreamCallback {
    /**
     * Channel of whichever stream is open; write and seek return 0 while it is null.
     */
    public FileChannel channel;
    public File file;
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    /**
     * Byte offset tracked alongside the channel; getPosition returns it when no channel is open.
     */
    public long position;

    public final void closeStreams() {
        // Closes the channel before the streams and ignores failures; each field is nulled, so
        // repeated calls do nothing.
        if (this.channel != null) {
            try {
                this.channel.close();
            } catch (Exception ignored) {
            }
            this.channel = null;
        }
        if (this.inputStream != null) {
            try {
                this.inputStream.close();
            } catch (Exception ignored) {
            }
            this.inputStream = null;
        }
        if (this.outputStream != null) {
            try {
                this.outputStream.close();
            } catch (Exception ignored) {
            }
            this.outputStream = null;
        }
    }

    @Override
    public void close() {
        this.closeStreams();
    }

    public int getFileDescriptor(String filePath, String openMode) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // The file is recorded even when opening fails, so getSize can still report its
            // length.
            this.file = new File(filePath);
            if (FileUtils.isWritable(filePath)) {
                parcelFileDescriptor = FileResolver.openDescriptor(filePath, openMode);
            } else {
                // ParcelFileDescriptor modes: 0x20000000 write, 0x10000000 read, 0x30000000 read-write
                int flags = 0;
                // Mode "r" gives read-only, "w" write-only, and "rw" 0x20000000 | 0x10000000 =
                // 0x30000000; a null or empty mode also gives read-write.
                if (!TextUtils.isEmpty(openMode)) {
                    if (openMode.indexOf('w') >= 0) {
                        flags = 0x20000000;
                    }
                    if (openMode.indexOf('r') >= 0) {
                        flags |= 0x10000000;
                    }
                } else {
                    flags = 0x30000000;
                }
                parcelFileDescriptor = ParcelFileDescriptor.open(this.file, flags);
            }
        } catch (FileNotFoundException e) {
            e.toString();
        }
        // The raw descriptor is detached, so the caller owns it and must close it; 0 is returned
        // when nothing could be opened.
        return parcelFileDescriptor != null ? parcelFileDescriptor.detachFd() : 0;
    }

    public long getPosition() {
        try {
            // Prefers the live channel position and falls back to the stored one when there is no
            // channel or the query fails.
            if (this.channel != null) {
                return this.channel.position();
            }
        } catch (IOException e) {
            e.toString();
        }
        return this.position;
    }

    public long getSize() {
        // Requires file to be set by open or getFileDescriptor; mkdir clears it.
        return this.file.length();
    }

    public boolean mkdir(String dirPath) {
        // Resets all stream state before creating the directory.
        this.closeStreams();
        this.position = 0L;
        this.file = null;
        return GeneralUtils.makeDirectory(dirPath);
    }

    public int open(String filePath, String openMode) {
        this.closeStreams();
        if (TextUtils.isEmpty(openMode)) {
            return -1;
        }
        // result codes reported back through the callback
        int failureCode = 16779520;
        // 1 signals success to the native side.
        int resultCode = 1;
        try {
            this.position = 0L;
            this.file = new File(filePath);
            if (openMode.indexOf('w') >= 0) {
                if (FileUtils.isWritable(filePath)) {
                    OutputStream stream = FileResolver.openOutputStream(filePath);
                    // A FileOutputStream from the resolver is used directly for its channel;
                    // otherwise an "rw" descriptor is wrapped in AutoCloseOutputStream so that
                    // closing the stream also closes the descriptor.
                    if (stream != null && stream instanceof FileOutputStream) {
                        this.outputStream = (FileOutputStream) stream;
                    } else {
                        ParcelFileDescriptor parcelFileDescriptor = FileResolver.openDescriptor(filePath, "rw");
                        if (parcelFileDescriptor != null) {
                            this.outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
                        }
                    }
                } else {
                    // A FileOutputStream opened this way creates or truncates the file.
                    this.outputStream = new FileOutputStream(this.file);
                }
                if (this.outputStream != null) {
                    this.channel = this.outputStream.getChannel();
                } else {
                    // With no output stream, the failure code depends on whether the path is
                    // writable.
                    failureCode = FileUtils.isWritable(filePath) ? 16781568 : 16779520;
                }
            } else {
                // Any mode without 'w', such as "r", opens the file for reading.
                this.inputStream = new FileInputStream(this.file);
                this.channel = inputStream.getChannel();
            }
        } catch (FileNotFoundException e) {
            e.toString();
        }
        // Success depends only on having a channel, so a caught FileNotFoundException ends in
        // failureCode.
        if (this.channel != null) {
            return resultCode;
        }
        return failureCode;
    }

    public int read(byte[] buffer, int maxBytes) {
        int totalBytesRead;
        try {
            // Reads at most maxBytes into a temporary buffer and copies them to the start of
            // buffer, which must hold that many bytes; end of stream (-1) returns 0.
            ByteBuffer byteBuffer = ByteBuffer.allocate(maxBytes);
            totalBytesRead = this.channel.read(byteBuffer);
            if (totalBytesRead < 0) {
                return 0;
            }
            // Flipping makes get start from the first byte read.
            byteBuffer.flip();
            byteBuffer.get(buffer, 0, totalBytesRead);
        } catch (IOException e) {
            e.toString();
            return 0;
        }
        this.position += (long) totalBytesRead;
        return totalBytesRead;
    }

    // whence: 0 = from start, 1 = from current position, 2 = from end
    public long seek(long offset, int whence) {
        if (this.channel == null) {
            return 0L;
        }
        long newPosition = 0L;
        try {
            // An unknown whence leaves the channel where it is and returns its current position.
            if (whence == 0) {
                this.channel.position(offset);
            } else if (whence == 1) {
                long currentPosition = this.channel.position();
                this.channel.position(currentPosition + offset);
            } else if (whence == 2) {
                long fileSize = this.channel.size();
                // For example, a size of 100 and an offset of -10 put the position at 90.
                this.channel.position(fileSize + offset);
            }
            newPosition = this.channel.position();
        } catch (IOException e) {
            e.toString();
        }
        // After an IO error, the stored position becomes 0.
        this.position = newPosition;
        return newPosition;
    }

    public long setSize(long newSize) {
        return 0L;
    }

    public int write(byte[] buffer, int maxBytes) {
        if (this.channel == null) {
            return 0;
        }
        try {
            // Copies exactly maxBytes from the start of buffer in a single channel write.
            ByteBuffer byteBuffer = ByteBuffer.allocate(maxBytes);
            byteBuffer.put(buffer, 0, maxBytes);
            byteBuffer.flip();
            this.channel.write(byteBuffer);
        } catch (IOException e) {
            e.toString();
            return 0;
        }
        // The position and the return value both advance by maxBytes.
        this.position += (long) maxBytes;
        return maxBytes;
    }
}
