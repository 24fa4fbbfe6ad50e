/*
 * Builds a bit mask with one bit per descriptor element, with elements 0 to 63 in firstWord and
 * the rest in extraWords, and sets every bit past the element count to one from the start.
 */
package app.codec;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class BitMask {
    public static final long[] EMPTY_WORDS = new long[0];
    public final SerialDescriptor descr;
    public final kotlin.jvm.functions.Function2 info;
    public long firstWord;
    public final long[] extraWords;

    public BitMask(SerialDescriptor serialDesc, kotlin.jvm.functions.Function2 compositeInfo) {
        super();
        this.descr = serialDesc;
        this.info = compositeInfo;
        int size = this.descr.getElementsCount();
        if (size <= 64) {
            // Bits above the element count are set in advance
            this.firstWord = size == 64 ? 0L : 0xFFFFFFFFFFFFFFFFL << size;
            this.extraWords = EMPTY_WORDS;
        }
        else {
            this.firstWord = 0L;
            int capacity = size - 1 >>> 6;
            long[] words = new long[capacity];
            if ((size & 0x3F) != 0) {
                // Long shifts use the count modulo 64, so 65 elements shift by 1 and set positions
                // 65 to 127 of the last word.
                words[(capacity - 1)] = 0xFFFFFFFFFFFFFFFFL << size;
            }

            this.extraWords = words;
        }
    }
}
