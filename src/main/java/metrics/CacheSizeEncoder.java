/*
 * Writes a CacheSize through an ObjectEncoderContext as two long fields: the current size, then
 * the maximum size. Each FieldDescriptor pairs a name with a read-only property map whose
 * ProtoAnnotation entry holds the tag, 1 for the current size and 2 for the maximum. The shared
 * instance and both descriptors are built once when the class loads.
 */
package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import model.CacheSize;
import protobuf.ProtoAnnotation;
import protobuf.ProtoIntAnnotation;

/**
 * {@link ObjectEncoder} for {@link CacheSize}.
 */
public final class CacheSizeEncoder implements ObjectEncoder {
  public static final CacheSizeEncoder instance = new CacheSizeEncoder();
  public static final FieldDescriptor currentCacheSizeDescriptor;
  public static final FieldDescriptor maxCacheSizeDescriptor;

  static {
    ProtoIntAnnotation currentCacheSizeTag = new ProtoIntAnnotation(1);
    // The property map is copied into an unmodifiable map, so the descriptor's properties cannot
    // be changed through it later.
    HashMap<Class<?>, Object> currentCacheSizeProperties = new HashMap<>();
    currentCacheSizeProperties.put(ProtoAnnotation.class, currentCacheSizeTag);
    currentCacheSizeDescriptor =
        new FieldDescriptor(
            "currentCacheSizeBytes",
            Collections.unmodifiableMap(new HashMap<>(currentCacheSizeProperties)));
    ProtoIntAnnotation maxCacheSizeTag = new ProtoIntAnnotation(2);
    HashMap<Class<?>, Object> maxCacheSizeProperties = new HashMap<>();
    maxCacheSizeProperties.put(ProtoAnnotation.class, maxCacheSizeTag);
    maxCacheSizeDescriptor =
        new FieldDescriptor(
            "maxCacheSizeBytes",
            Collections.unmodifiableMap(new HashMap<>(maxCacheSizeProperties)));
  }

  @Override
  public void encode(Object obj, ObjectEncoderContext ctx) throws IOException {
    // An object that is not a CacheSize fails this cast with ClassCastException before anything is
    // written.
    CacheSize cacheSize = (CacheSize) obj;
    ctx.addLong(currentCacheSizeDescriptor, cacheSize.currentCacheSizeBytes);
    ctx.addLong(maxCacheSizeDescriptor, cacheSize.maxCacheSizeBytes);
  }
}
