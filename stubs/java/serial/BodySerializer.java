/*
 * Stand-in for Retrofit's kotlinx-serialization converter Serializer (library-internal): the string
 * format that encodes request bodies.
 */
package serial;

import kotlinx.serialization.SerialFormat;

public final class BodySerializer {
    public final SerialFormat format;

    public BodySerializer(SerialFormat format) {
        this.format = format;
    }
}
