/*
 * Writes a TimeWindow as two long fields, the start milliseconds under tag 1 and the end
 * milliseconds under tag 2. Each descriptor pairs the name with an unmodifiable map holding its
 * tag under ProtoAnnotation. The descriptors and the shared instance are built once at class load.
 */
package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import model.TimeWindow;
import protobuf.ProtoAnnotation;
import protobuf.ProtoIntAnnotation;

/**
 * {@link ObjectEncoder} for {@link TimeWindow}.
 */
public final class TimeWindowEncoder implements ObjectEncoder {
  public static final TimeWindowEncoder instance = new TimeWindowEncoder();
  public static final FieldDescriptor startMsDescriptor;
  public static final FieldDescriptor endMsDescriptor;

  static {
    ProtoIntAnnotation startMsTag = new ProtoIntAnnotation(1);
    HashMap<Class<?>, Object> startMsProperties = new HashMap<>();
    startMsProperties.put(ProtoAnnotation.class, startMsTag);
    startMsDescriptor =
        new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(startMsProperties)));
    ProtoIntAnnotation endMsTag = new ProtoIntAnnotation(2);
    HashMap<Class<?>, Object> endMsProperties = new HashMap<>();
    endMsProperties.put(ProtoAnnotation.class, endMsTag);
    endMsDescriptor =
        new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(endMsProperties)));
  }

  @Override
  public void encode(Object obj, ObjectEncoderContext ctx) throws IOException {
    // An object of any other type fails this cast with ClassCastException; otherwise start is
    // written before end.
    TimeWindow timeWindow = (TimeWindow) obj;
    ctx.addLong(startMsDescriptor, timeWindow.startMs);
    ctx.addLong(endMsDescriptor, timeWindow.endMs);
  }
}
