/*
 * Writes a LogEvent as two fields through the context's add: its log source under tag 1 and its
 * dropped-event record under tag 2. Each descriptor pairs the name with an unmodifiable property
 * map holding the tag under ProtoAnnotation. The descriptors and the shared instance are built
 * once at class load.
 */
package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import model.LogEvent;
import protobuf.ProtoAnnotation;
import protobuf.ProtoIntAnnotation;

/**
 * {@link ObjectEncoder} for {@link LogEvent}.
 */
public final class LogEventEncoder implements ObjectEncoder {
  public static final LogEventEncoder instance = new LogEventEncoder();
  public static final FieldDescriptor logSourceDescriptor;
  public static final FieldDescriptor logEventDroppedDescriptor;

  static {
    ProtoIntAnnotation logSourceTag = new ProtoIntAnnotation(1);
    HashMap<Class<?>, Object> logSourceProperties = new HashMap<>();
    logSourceProperties.put(ProtoAnnotation.class, logSourceTag);
    logSourceDescriptor =
        new FieldDescriptor(
            "logSource", Collections.unmodifiableMap(new HashMap<>(logSourceProperties)));
    ProtoIntAnnotation logEventDroppedTag = new ProtoIntAnnotation(2);
    HashMap<Class<?>, Object> logEventDroppedProperties = new HashMap<>();
    logEventDroppedProperties.put(ProtoAnnotation.class, logEventDroppedTag);
    logEventDroppedDescriptor =
        new FieldDescriptor(
            "logEventDropped",
            Collections.unmodifiableMap(new HashMap<>(logEventDroppedProperties)));
  }

  @Override
  public void encode(Object obj, ObjectEncoderContext ctx) throws IOException {
    // An object of any other type fails this cast with ClassCastException; otherwise the fields
    // are written in tag order.
    LogEvent logEvent = (LogEvent) obj;
    ctx.add(logSourceDescriptor, logEvent.logSource);
    ctx.add(logEventDroppedDescriptor, logEvent.logEventDropped);
  }
}
