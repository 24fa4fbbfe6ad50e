/*
 * Writes a LogEventDropped as two fields: the dropped event count, a long under tag 1, and the
 * reason under tag 3. No field in this encoder uses tag 2. Each descriptor pairs the name with an
 * unmodifiable map holding its tag, built once at class load together with the shared instance.
 */
package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import model.LogEventDropped;
import protobuf.ProtoAnnotation;
import protobuf.ProtoIntAnnotation;

/**
 * {@link ObjectEncoder} for {@link LogEventDropped}.
 */
public final class LogEventDroppedEncoder implements ObjectEncoder {
  public static final LogEventDroppedEncoder instance = new LogEventDroppedEncoder();
  public static final FieldDescriptor eventsDroppedCountDescriptor;
  public static final FieldDescriptor reasonDescriptor;

  static {
    ProtoIntAnnotation eventsDroppedCountTag = new ProtoIntAnnotation(1);
    HashMap<Class<?>, Object> eventsDroppedCountProperties = new HashMap<>();
    eventsDroppedCountProperties.put(ProtoAnnotation.class, eventsDroppedCountTag);
    eventsDroppedCountDescriptor =
        new FieldDescriptor(
            "eventsDroppedCount",
            Collections.unmodifiableMap(new HashMap<>(eventsDroppedCountProperties)));
    // The reason is tagged 3, not 2, and a reader must expect that number for it.
    ProtoIntAnnotation reasonTag = new ProtoIntAnnotation(3);
    HashMap<Class<?>, Object> reasonProperties = new HashMap<>();
    reasonProperties.put(ProtoAnnotation.class, reasonTag);
    reasonDescriptor =
        new FieldDescriptor("reason", Collections.unmodifiableMap(new HashMap<>(reasonProperties)));
  }

  @Override
  public void encode(Object obj, ObjectEncoderContext ctx) throws IOException {
    // An object of any other type fails this cast with ClassCastException before either field is
    // written.
    LogEventDropped logEventDropped = (LogEventDropped) obj;
    ctx.addLong(eventsDroppedCountDescriptor, logEventDropped.eventsDroppedCount);
    ctx.add(reasonDescriptor, logEventDropped.reason);
  }
}
