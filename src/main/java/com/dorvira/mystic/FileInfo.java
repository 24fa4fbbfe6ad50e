/*
 * Holds one archive entry's name, packed and unpacked sizes, crypt method, modification time and
 * attribute bitmask as plain mutable fields, with no validation. The constants are the bits that
 * attributes is meant to combine. Each one from DIRECTORY through OXOTH is a distinct single bit,
 * and together they cover bits 0 to 30, so they can be ORed together and tested with a bitwise
 * AND.
 */
package com.dorvira.mystic;

public class FileInfo {
    public static final int COMMON_FILE_ATTRIBUTE_DIRECTORY = 1;
    public static final int COMMON_FILE_ATTRIBUTE_ARCHIVE = 2;
    public static final int COMMON_FILE_ATTRIBUTE_COMPRESSED = 4;
    public static final int COMMON_FILE_ATTRIBUTE_ENCRYPTED = 8;
    public static final int COMMON_FILE_ATTRIBUTE_HIDDEN = 16;
    public static final int COMMON_FILE_ATTRIBUTE_NORMAL = 32;
    public static final int COMMON_FILE_ATTRIBUTE_OFFLINE = 64;
    public static final int COMMON_FILE_ATTRIBUTE_READONLY = 128;
    public static final int COMMON_FILE_ATTRIBUTE_REPARSE_POINT = 256;
    public static final int COMMON_FILE_ATTRIBUTE_SPARSE_FILE = 512;
    public static final int COMMON_FILE_ATTRIBUTE_SYSTEM = 1024;
    public static final int COMMON_FILE_ATTRIBUTE_TEMPORARY = 2048;
    public static final int COMMON_FILE_ATTRIBUTE_VIRTUAL = 4096;

    /**
     * FIFO, declared below, takes bit 13 (8192), so the bits still run without a gap from VIRTUAL
     * at bit 12 through CHAR_SPECIAL at bit 14, even though the declaration order differs.
     */
    public static final int COMMON_FILE_ATTRIBUTE_CHAR_SPECIAL = 16384;
    public static final int COMMON_FILE_ATTRIBUTE_BLOCK_SPECIAL = 32768;
    public static final int COMMON_FILE_ATTRIBUTE_FIFO = 8192;
    public static final int COMMON_FILE_ATTRIBUTE_REGULAR = 65536;
    public static final int COMMON_FILE_ATTRIBUTE_SYM_LINK = 131072;
    public static final int COMMON_FILE_ATTRIBUTE_SOCKET = 262144;
    public static final int COMMON_FILE_ATTRIBUTE_SAVE_TEXT = 524288;
    public static final int COMMON_FILE_ATTRIBUTE_SET_UID = 1048576;
    public static final int COMMON_FILE_ATTRIBUTE_SET_GID = 2097152;
    public static final int COMMON_FILE_ATTRIBUTE_ORUSR = 4194304;
    public static final int COMMON_FILE_ATTRIBUTE_OWUSR = 8388608;
    public static final int COMMON_FILE_ATTRIBUTE_OXUSR = 16777216;
    /**
     * The shifts give single bits. 64 << 19 equals 1 << 25 (33554432), which follows OXUSR at 1 <<
     * 24. OWGRP and OXGRP are bits 26 and 27, and the three OTH flags are bits 28 to 30.
     */
    public static final int COMMON_FILE_ATTRIBUTE_ORGRP = 64 << 19;
    public static final int COMMON_FILE_ATTRIBUTE_OWGRP = 128 << 19;
    public static final int COMMON_FILE_ATTRIBUTE_OXGRP = 256 << 19;
    public static final int COMMON_FILE_ATTRIBUTE_OROTH = 1 << 28;
    public static final int COMMON_FILE_ATTRIBUTE_OWOTH = 2 << 28;
    public static final int COMMON_FILE_ATTRIBUTE_OXOTH = 4 << 28;
    /**
     * -0x7fffffff has the bit pattern 0x80000001: the sign bit plus bit 0, which is also
     * DIRECTORY. So (attributes & COMMON_FILE_ATTRIBUTE_VIRTUALFOLDER) != 0 is true for any
     * directory, and requiring both bits takes an == comparison instead.
     */
    public static final int COMMON_FILE_ATTRIBUTE_VIRTUALFOLDER = -0x7fffffff;

    private int cryptMethod;
    private String fileName;
    private long packedSize;
    private long unpackedSize;
    private int attributes;
    private long modificationTime;

    public int getCryptMethod() {
        return cryptMethod;
    }

    public String getFileName() {
        return fileName;
    }

    public long getPackedSize() {
        return packedSize;
    }

    public long getUnpackedSize() {
        return unpackedSize;
    }

    public int getAttributes() {
        return attributes;
    }

    public long getModificationTime() {
        return modificationTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPackedSize(long packedSize) {
        this.packedSize = packedSize;
    }

    public void setUnpackedSize(long unpackedSize) {
        this.unpackedSize = unpackedSize;
    }

    public void setModificationTime(long modificationTime) {
        this.modificationTime = modificationTime;
    }

    public void setAttributes(int attributes) {
        this.attributes = attributes;
    }

    public void setCryptMethod(int cryptMethod) {
        this.cryptMethod = cryptMethod;
    }
}
