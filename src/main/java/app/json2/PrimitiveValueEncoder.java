/*
 * Writes one bare JSON value through a ValueEncoderContext: kind 0 casts the object to String and
 * any other kind casts it to Boolean, so an object of the other type throws ClassCastException.
 */
package app.json2;

import java.io.IOException;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

public final class PrimitiveValueEncoder implements ValueEncoder {
    public final int kind;

    public PrimitiveValueEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                ((ValueEncoderContext) context).add(str);
                return;
            default:
                ((ValueEncoderContext) context).add((Boolean) obj);
                return;
        }
    }
}
