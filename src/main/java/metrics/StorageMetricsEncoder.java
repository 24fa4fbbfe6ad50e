/*
 * Writes a StorageMetrics as a single field, storageMetrics under tag 1, passed to the context's
 * add. The descriptor and the shared instance are created once when the class loads.
 */
package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import model.StorageMetrics;
import protobuf.ProtoAnnotation;
import protobuf.ProtoIntAnnotation;

/**
 * {@link ObjectEncoder} for {@link StorageMetrics}.
 */
public final class StorageMetricsEncoder implements ObjectEncoder {
  public static final StorageMetricsEncoder instance = new StorageMetricsEncoder();
  public static final FieldDescriptor storageMetricsDescriptor;

  static {
    ProtoIntAnnotation storageMetricsTag = new ProtoIntAnnotation(1);
    HashMap<Class<?>, Object> storageMetricsProperties = new HashMap<>();
    storageMetricsProperties.put(ProtoAnnotation.class, storageMetricsTag);
    storageMetricsDescriptor =
        new FieldDescriptor(
            "storageMetrics", Collections.unmodifiableMap(new HashMap<>(storageMetricsProperties)));
  }

  @Override
  public void encode(Object obj, ObjectEncoderContext ctx) throws IOException {
    // An object of any other type fails this cast with ClassCastException before anything is
    // written.
    StorageMetrics storageMetrics = (StorageMetrics) obj;
    ctx.add(storageMetricsDescriptor, storageMetrics.storageMetrics);
  }
}
