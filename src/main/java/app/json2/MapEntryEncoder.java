/*
 * Encodes an object through an ObjectEncoderContext according to the kind fixed at construction:
 * kind 1 writes a Map.Entry as a key field then a value field, and every other kind throws
 * EncodingException naming the object's class.
 */
package app.json2;

import java.io.IOException;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import protobuf.MapFieldDescriptors;

public final class MapEntryEncoder implements ObjectEncoder {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        switch (this.kind) {
            // Kind 0 is JsonConfig's fallback, so a plain Object with no encoder ends here and
            // fails with "Couldn't find encoder for type java.lang.Object".
            case 0:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
            case 1: {
                // Writes a map entry as its key and value fields
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext context = (ObjectEncoderContext) objectEncoderContext;
                context.add(MapFieldDescriptors.MAP_KEY, entry.getKey());
                context.add(MapFieldDescriptors.MAP_VALUE, entry.getValue());
                return;
            }
            default:
                throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
