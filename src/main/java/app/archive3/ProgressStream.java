/*
 * Callback through which the native archive code reads and writes disk files. open, or
 * getFileDescriptor, prepares a file; read, write and seek then act on a single FileChannel, and
 * close releases it. At most one input or output stream is open at a time, because open and mkdir
 * close the previous one first. position tracks the channel offset and is what getPosition reports
 * when no channel exists. Failures are swallowed and signalled through return values such as 0 or
 * an error code.
 */
package app.archive3;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.dorvira.tortedor.TorteDorAndroid;
import com.dorvira.mystic.FileStreamCallback;

import app.files.FileHelper;
import app.files.FileUtils;

import app.timestamp.FileChecks;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ProgressStream implements FileStreamCallback {
    public FileInputStream inputStream;
    public FileOutputStream outputStream;
    public File file;
    public FileChannel channel;
    public long position;

    /**
     * Closes the channel, then input, then output, ignoring errors and nulling each field, so
     * repeated calls do nothing; file and position are kept.
     */
    public final void closeStreams() {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        Closeable sc = this.channel;
        if (sc != null) {
            try {
                sc.close();
            } catch (Exception ex) {
            }
            this.channel = null;
        }
        Closeable input = this.inputStream;
        if (input != null) {
            try {
                input.close();
            } catch (Exception ex) {
            }
            this.inputStream = null;
        }
        Closeable output = this.outputStream;
        if (output != null) {
            try {
                output.close();
            } catch (Exception ex) {
            }
            this.outputStream = null;
        }
    }

    @Override
    public void close() {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        closeStreams();
    }

    /**
     * Returns the raw descriptor number for path, or 0 when opening fails; the
     * ParcelFileDescriptor object itself is not kept.
     */
    public int getFileDescriptor(String path, String mode) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        ParcelFileDescriptor pfd;
        try {
            this.file = new File(path);
            boolean canAccess = FileUtils.canAccessPath(path);
            if (canAccess) {
                pfd = FileHelper.openFileDescriptor(path, mode);
            } else {
                int openMode;
                // A "w" gives MODE_WRITE_ONLY and an "r" adds MODE_READ_ONLY, so "rw" carries both
                // bits; an empty mode means MODE_READ_WRITE.
                if (!TextUtils.isEmpty(mode)) {
                    // 'w'
                    int index = mode.indexOf(0x77);
                    if (index >= 0) {
                        openMode = ParcelFileDescriptor.MODE_WRITE_ONLY;
                    } else {
                        openMode = 0;
                    }
                    // 'r'
                    int index2 = mode.indexOf(0x72);
                    if (index2 >= 0) {
                        openMode |= ParcelFileDescriptor.MODE_READ_ONLY;
                    }
                } else {
                    openMode = ParcelFileDescriptor.MODE_READ_WRITE;
                }
                pfd = ParcelFileDescriptor.open(this.file, openMode);
            }
        } catch (FileNotFoundException ex) {
            ex.toString();
            TorteDorAndroid current = TorteDorAndroid.instance;
            pfd = null;
        }
        int result;
        if (pfd != null) {
            result = pfd.detachFd();
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Uses the live channel offset; without a channel, or if reading the offset fails, returns the
     * last stored position.
     */
    public long getPosition() {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        try {
            if (this.channel != null) {
                return this.channel.position();
            }
        } catch (IOException ex) {
            ex.toString();
            TorteDorAndroid current = TorteDorAndroid.instance;
        }
        return position;
    }

    /**
     * Length of the file from the last open; File.length gives 0 for a missing file.
     */
    public long getSize() {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        long result = this.file.length();
        return result;
    }

    /**
     * Detaches any open file and resets the offset before creating the directories.
     */
    public boolean mkdir(String path) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        closeStreams();
        this.position = 0L;
        this.file = null;
        boolean success = FileChecks.mkdirs(path);
        return success;
    }

    /**
     * Returns 1 on success, -1 for an empty mode, and the error value whenever no channel ends up
     * open. Any "w" in mode means write, so "rw" opens for writing only; any other mode opens the
     * file for reading.
     */
    public int open(String path, String mode) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        closeStreams();
        if (TextUtils.isEmpty(mode)) {
            return -1;
        }
        // returned when no channel could be opened
        int error = 16779520;
        int result = 1;
        try {
            this.position = 0L;
            this.file = new File(path);
            // 'w'
            int index = mode.indexOf(0x77);
            if (index >= 0) {
                boolean canAccess = FileUtils.canAccessPath(path);
                if (canAccess) {
                    OutputStream stream = FileHelper.openOutputStream(path);
                    if (stream != null && stream instanceof FileOutputStream) {
                        this.outputStream = (FileOutputStream) stream;
                    } else {
                        // When the helper returns a stream that is not a FileOutputStream, a "rw"
                        // descriptor is wrapped instead so a FileChannel is available.
                        ParcelFileDescriptor parcelFd = FileHelper.openFileDescriptor(path, "rw");
                        if (parcelFd != null) {
                            this.outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFd);
                        }
                    }
                } else {
                    // Without FileUtils access the file is opened directly, and FileOutputStream
                    // truncates an existing file.
                    this.outputStream = new FileOutputStream(this.file);
                }
                FileOutputStream fos = this.outputStream;
                if (fos != null) {
                    FileChannel channelObj = fos.getChannel();
                    this.channel = channelObj;
                } else {
                    canAccess = FileUtils.canAccessPath(path);
                    if (canAccess) {
                        error = 16781568;
                    } else {
                        error = 16779520;
                    }
                }
            } else {
                FileInputStream fis = new FileInputStream(this.file);
                this.inputStream = fis;
                FileChannel channelObj = this.inputStream.getChannel();
                this.channel = channelObj;
            }
        } catch (FileNotFoundException ex) {
            ex.toString();
            TorteDorAndroid current = TorteDorAndroid.instance;
        }
        if (this.channel != null) {
            return result;
        } else {
            return error;
        }
    }

    /**
     * Reads up to length bytes through a temporary buffer into bytes, which must hold at least
     * length. Returns the count read and advances position by it, or returns 0 on IOException.
     */
    public int read(byte[] bytes, int length) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        int read;
        try {
            ByteBuffer mappedBuffer = ByteBuffer.allocate(length);
            read = Math.max(this.channel.read(mappedBuffer), 0);
            ((Buffer) mappedBuffer).flip();
            mappedBuffer.get(bytes, 0, read);
        } catch (IOException ex) {
            ex.toString();
            TorteDorAndroid current = TorteDorAndroid.instance;
            return 0;
        }
        this.position += read;
        return read;
    }

    /**
     * Resizing is not supported; the file is left untouched and 0 is returned.
     */
    public long setSize(long size) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        return 0L;
    }

    /**
     * Copies the first length bytes into a fresh buffer and writes it in a single channel call,
     * then advances position by length. Returns 0 without a channel or on IOException.
     */
    public int write(byte[] bytes, int length) {
        if (this.channel == null) {
            return 0;
        }
        try {
            ByteBuffer buffer = ByteBuffer.allocate(length);
            buffer.put(bytes, 0, length);
            ((Buffer) buffer).flip();
            this.channel.write(buffer);
        } catch (IOException ex) {
            ex.toString();
            TorteDorAndroid current = TorteDorAndroid.instance;
            return 0;
        }
        this.position += length;
        TorteDorAndroid instance = TorteDorAndroid.instance;
        return length;
    }

    /**
     * Origin 0 is absolute, 1 is relative to the current offset and 2 is relative to the end; any
     * other origin leaves the offset unchanged but still reports it. Example: in a 1000-byte file,
     * seek(-10, 2) returns 990.
     */
    public long seek(long offset, int origin) {
        TorteDorAndroid instance = TorteDorAndroid.instance;
        long result = 0L;
        if (this.channel == null) {
            return 0L;
        }
        try {
            if (origin == 0) {
                this.channel.position(offset);
            } else if (origin == 1) {
                long position = this.channel.position();
                this.channel.position(position + offset);
            } else {
                if (origin == 2) {
                    long size = this.channel.size();
                    this.channel.position(size + offset);
                }
            }
            result = this.channel.position();
        } catch (IOException ex) {
            ex.toString();
            TorteDorAndroid current = TorteDorAndroid.instance;
        }
        // After an IOException the stored and returned offset is 0.
        this.position = result;
        return result;
    }
}
