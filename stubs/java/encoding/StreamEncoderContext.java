/*
 * Stand-in for Firebase encoders' protobuf data encoder context (not on the class path): the output
 * stream, the object and value encoders by class, and the fallback encoder.
 */
package encoding;

import java.io.OutputStream;
import java.util.Map;

import encoders.ObjectEncoderFn;

public final class StreamEncoderContext {
    public final OutputStream output;
    public final Map<?, ?> objectEncoders;
    public final Map<?, ?> valueEncoders;
    public final ObjectEncoderFn fallbackEncoder;

    public StreamEncoderContext(OutputStream output, Map<?, ?> objectEncoders, Map<?, ?> valueEncoders,
            ObjectEncoderFn fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
