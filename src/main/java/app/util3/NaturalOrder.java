/*
 * Compares strings in natural order, so "file2" sorts before "file10": compareNatural walks both
 * strings in step, takes alternating runs of digits and non-digits from readChunk, and compares
 * each pair of runs. Two digit runs compare by length first, then digit by digit; any other pair
 * compares case-insensitively. readStream is a separate helper that reads an InputStream to its
 * end and rethrows any failure unchecked through sneakyThrow.
 */
package app.util3;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public abstract class NaturalOrder {
    public static int compareNatural(String first, String second) {
        int firstLength = first.length();
        int secondLength = second.length();

        int firstIndex = 0;
        int secondIndex = 0;
        while (firstIndex < firstLength && secondIndex < secondLength) {
            String firstChunk = readChunk(firstLength, firstIndex, first);
            firstIndex += firstChunk.length();
            String secondChunk = readChunk(secondLength, secondIndex, second);
            secondIndex += secondChunk.length();
            int result;
            if (Character.isDigit(firstChunk.charAt(0)) && Character.isDigit(secondChunk.charAt(0))) {
                int chunkLength = firstChunk.length();
                // A shorter digit run is the smaller number, so "9" precedes "10"; leading zeros
                // count toward the length, so "007" sorts after "7". Nothing is parsed, so long
                // runs cannot overflow.
                result = chunkLength - secondChunk.length();
                if (result == 0) {
                    for (int i = 0; i < chunkLength; ++i) {
                        result = firstChunk.charAt(i) - secondChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                result = firstChunk.compareToIgnoreCase(secondChunk);
            }

            if (result != 0) {
                return result;
            }
        }

        // Every compared run was equal, so the shorter string sorts first: "a" against "a1" gives
        // 1 - 2 = -1.
        return firstLength - secondLength;
    }

    /**
     * start must be below length, because its char is read without a check; the run ends at the
     * first switch between digit and non-digit.
     */
    public static final String readChunk(int length, int start, String text) {
        StringBuilder builder = new StringBuilder();
        int index = start + 1;
        builder.append(text.charAt(start));
        char current;
        if (Character.isDigit(text.charAt(start))) {
            while (index < length) {
                current = text.charAt(index);
                if (!Character.isDigit(current)) {
                    break;
                }

                builder.append(current);
                ++index;
            }
        } else {
            while (index < length) {
                current = text.charAt(index);
                if (Character.isDigit(current)) {
                    break;
                }

                builder.append(current);
                ++index;
            }
        }

        return builder.toString();
    }

    public static final byte[] readStream(InputStream stream) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream(Math.max(8192, stream.available()));
            byte[] buffer = new byte[8192];

            // read returns -1 at the end of the stream, which ends the loop; the stream is left
            // open for the caller.
            for (int read = stream.read(buffer); read >= 0; read = stream.read(buffer)) {
                output.write(buffer, 0, read);
            }

            byte[] bytes = output.toByteArray();

            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
