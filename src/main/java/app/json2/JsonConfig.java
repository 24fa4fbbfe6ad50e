/*
 * Holds the encoder tables and null-handling flag that serialize hands to JsonValueWriter, with
 * String, Boolean and Date preset as value encoders and a throwing fallback.
 */
package app.json2;

import java.util.Date;
import java.util.HashMap;

import encoderconfig.EncoderConfig;
import encoders.ObjectEncoder;

public final class JsonConfig implements EncoderConfig {

    public static final MapEntryEncoder unknownEncoder = new MapEntryEncoder(0);
    public static final PrimitiveValueEncoder stringEncoder = new PrimitiveValueEncoder(0);
    public static final PrimitiveValueEncoder booleanEncoder = new PrimitiveValueEncoder(1);
    public static final DateEncoder dateEncoder = new DateEncoder();
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final MapEntryEncoder fallbackEncoder;
    public boolean ignoreNullValues;

    public JsonConfig() {

        this.fallbackEncoder = unknownEncoder;
        this.ignoreNullValues = false;
        // Each put is paired with a remove so that a class sits in only one table; this matters
        // because objectEncoders is checked first.
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }


    public final EncoderConfig registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        // Moving cls into objectEncoders makes its values JSON objects; a registered String.class
        // would encode strings as {...}.
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
