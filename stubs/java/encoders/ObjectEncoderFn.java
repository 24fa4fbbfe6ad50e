/*
 * Stand-in for Firebase encoders' ObjectEncoder (not on the class path): writes one value into an
 * encoder context.
 */
package encoders;

import java.io.IOException;

public interface ObjectEncoderFn {
    void encode(Object value, Object context) throws IOException;
}
