/*
 * Writes a ClientMetrics as four fields in tag order: window (1), log source metrics (2), global
 * metrics (3) and app namespace (4). Every value goes through the context's generic add rather
 * than addLong. Each descriptor pairs the field name with an unmodifiable map whose
 * ProtoAnnotation entry holds the tag. The descriptors and the shared instance are built once at
 * class load.
 */
package metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import model.ClientMetrics;
import protobuf.ProtoAnnotation;
import protobuf.ProtoIntAnnotation;

/**
 * {@link ObjectEncoder} for {@link ClientMetrics}.
 */
public final class ClientMetricsEncoder implements ObjectEncoder {
  public static final ClientMetricsEncoder instance = new ClientMetricsEncoder();
  public static final FieldDescriptor windowDescriptor;
  public static final FieldDescriptor logSourceMetricsDescriptor;
  public static final FieldDescriptor globalMetricsDescriptor;
  public static final FieldDescriptor appNamespaceDescriptor;

  static {
    ProtoIntAnnotation windowTag = new ProtoIntAnnotation(1);
    HashMap<Class<?>, Object> windowProperties = new HashMap<>();
    // ProtoAnnotation.class is the key under which the tag is stored, and the same key is used for
    // each descriptor in this class.
    windowProperties.put(ProtoAnnotation.class, windowTag);
    windowDescriptor =
        new FieldDescriptor("window", Collections.unmodifiableMap(new HashMap<>(windowProperties)));
    ProtoIntAnnotation logSourceMetricsTag = new ProtoIntAnnotation(2);
    HashMap<Class<?>, Object> logSourceMetricsProperties = new HashMap<>();
    logSourceMetricsProperties.put(ProtoAnnotation.class, logSourceMetricsTag);
    logSourceMetricsDescriptor =
        new FieldDescriptor(
            "logSourceMetrics",
            Collections.unmodifiableMap(new HashMap<>(logSourceMetricsProperties)));
    ProtoIntAnnotation globalMetricsTag = new ProtoIntAnnotation(3);
    HashMap<Class<?>, Object> globalMetricsProperties = new HashMap<>();
    globalMetricsProperties.put(ProtoAnnotation.class, globalMetricsTag);
    globalMetricsDescriptor =
        new FieldDescriptor(
            "globalMetrics", Collections.unmodifiableMap(new HashMap<>(globalMetricsProperties)));
    ProtoIntAnnotation appNamespaceTag = new ProtoIntAnnotation(4);
    HashMap<Class<?>, Object> appNamespaceProperties = new HashMap<>();
    appNamespaceProperties.put(ProtoAnnotation.class, appNamespaceTag);
    appNamespaceDescriptor =
        new FieldDescriptor(
            "appNamespace", Collections.unmodifiableMap(new HashMap<>(appNamespaceProperties)));
  }

  @Override
  public void encode(Object obj, ObjectEncoderContext ctx) throws IOException {
    // An object of any other type fails this cast with ClassCastException before any field is
    // written.
    ClientMetrics clientMetrics = (ClientMetrics) obj;
    // Fields are added in tag order, so the output follows tags 1 through 4.
    ctx.add(windowDescriptor, clientMetrics.window);
    ctx.add(logSourceMetricsDescriptor, clientMetrics.logSourceMetrics);
    ctx.add(globalMetricsDescriptor, clientMetrics.globalMetrics);
    ctx.add(appNamespaceDescriptor, clientMetrics.appNamespace);
  }
}
