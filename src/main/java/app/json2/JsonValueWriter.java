/*
 * Writes a Java object graph as JSON through Android's JsonWriter, acting both as the context
 * object encoders add fields to and as the context value encoders write scalars to. encode
 * dispatches on runtime type in a fixed order: null, numbers, arrays, collections and string-keyed
 * maps first, then registered object encoders wrapped in braces, then value encoders, then enums,
 * and finally the fallback encoder. Object encoders call back into add, which goes through
 * encodeField and so recurses into encode, letting nested values share one writer and one set of
 * tables.
 */
package app.json2;

import android.util.Base64;
import android.util.JsonWriter;

import bytestreams.ToastHelper;

import encoders.EncodingException;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements ObjectEncoderContext, ValueEncoderContext {

    /**
     * Wraps the Writer given to the constructor; output reaches it reliably only after a flush,
     * which serialize performs.
     */
    public final JsonWriter writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * When true, encodeField drops a null field completely instead of writing "name": null.
     */
    public final boolean ignoreNullValues;
    public final boolean active = true;

    public JsonValueWriter(Writer writer, HashMap map, HashMap map2, MapEntryEncoder mapEntryEncoder, boolean z) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = mapEntryEncoder;
        this.ignoreNullValues = z;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Goes through encodeField so that ignoreNullValues and the full type dispatch apply;
        // MapEntryEncoder's key and value fields arrive here.
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext add(String str) throws IOException {
        // Scalar adds write a bare value with no name, so they fit only where JsonWriter expects a
        // value: the top level, an array slot, or right after a name.
        ensureActive();
        this.writer.value(str);
        return this;
    }

    @Override // ValueEncoderContext
    public final ValueEncoderContext add(boolean z) throws IOException {
        ensureActive();
        this.writer.value(z);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int i) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        // The name must come before the value and only inside an object, which encode provides by
        // wrapping object encoders in beginObject and endObject.
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(i);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double d) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureActive();
        // A NaN or infinite d makes JsonWriter throw IllegalArgumentException, because this writer
        // is never set lenient.
        jsonWriter.value(d);
        return this;
    }

    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(j);
        return this;
    }


    @Override // ObjectEncoderContext
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean z) throws IOException {
        String str = fieldDescriptor.name;
        ensureActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        ensureActive();
        jsonWriter.value(z);
        return this;
    }


    /**
     * Returns at once while active is set; otherwise it passes the message to
     * ToastHelper.reportError.
     */
    public final void ensureActive() {
        if (this.active) {
            return;
        }
        ToastHelper.reportError(
                "Parent context used since this context was created. Cannot use this context anymore.");
    }


    public final JsonValueWriter encode(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // A null argument writes JSON null regardless of ignoreNullValues; skipping happens only
        // in encodeField, where there is a name to leave out.
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        // Numbers are checked before the encoder lookups, so a Number subclass always uses
        // JsonWriter's own number output.
        if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
            return this;
        }
        if (obj.getClass().isArray()) {
            // A byte[] becomes a single Base64 string rather than an array, and flag 2
            // (Base64.NO_WRAP) keeps line breaks out of it; {1, 2, 3} gives "AQID".
            if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                ensureActive();
                jsonWriter.value(Base64.encodeToString(bArr, 2));
                return this;
            }
            // Primitive arrays are written element by element without recursion, while Number[]
            // and other object arrays recurse so each element gets the full dispatch; new int[]{1,
            // 2} gives [1,2], and an empty array gives [].
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    jsonWriter.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    ensureActive();
                    jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z : (boolean[]) obj) {
                    jsonWriter.value(z);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    encode(number);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    encode(element);
                }
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            jsonWriter.beginArray();
            for (Object element : (Collection) obj) {
                encode(element);
            }
            jsonWriter.endArray();
            return this;
        }
        if (obj instanceof Map) {
            jsonWriter.beginObject();
            // Entries follow the map's iteration order. Each key must be a String; a
            // ClassCastException inside the try is rethrown as EncodingException naming the key
            // and its class.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                Object key = entry.getKey();
                try {
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format(
                            "Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
            return this;
        }
        // Lookups use the exact runtime class, so subclasses of a registered class are not
        // matched, and an object encoder wins over a value encoder for the same class.
        ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
        if (objectEncoder != null) {
            jsonWriter.beginObject();
            objectEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(obj, this);
            return this;
        }
        // A non-enum object with no encoder goes to the fallback inside braces; with JsonConfig's
        // kind-0 fallback this throws EncodingException after the opening brace has already been
        // written.
        if (!(obj instanceof Enum)) {
            jsonWriter.beginObject();
            this.fallbackEncoder.encode(obj, this);
            jsonWriter.endObject();
            return this;
        }
        // An enum with no registered encoder becomes its getNumber() value if it implements
        // NumberedEnum, and its name() string otherwise.
        if (obj instanceof NumberedEnum) {
            int number = ((NumberedEnum) obj).getNumber();
            ensureActive();
            jsonWriter.value(number);
            return this;
        }
        String name = ((Enum) obj).name();
        ensureActive();
        jsonWriter.value(name);
        return this;
    }

    public final JsonValueWriter encodeField(Object obj, String str) throws IOException {
        JsonWriter jsonWriter = this.writer;
        // With ignoreNullValues set, a null value drops both name and value, so a map {"a": null,
        // "b": 1} gives {"b":1}; without it the same map gives {"a":null,"b":1}.
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureActive();
            jsonWriter.name(str);
            return encode(obj);
        }
        ensureActive();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
            return this;
        }
        return encode(obj);
    }

}
