package metrics;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * {@link ObjectEncoder} registered for the "clientMetrics" field; it accepts no object.
 */
public final class ClientMetricsNoopEncoder implements ObjectEncoder<Object> {
  public static final ClientMetricsNoopEncoder instance = new ClientMetricsNoopEncoder();

  static {
    // The descriptor built here is discarded and nothing keeps a reference to it.
    FieldDescriptor.of("clientMetrics");
  }

  @Override
  public void encode(Object obj, ObjectEncoderContext ctx) {
    // Every object handed to this encoder is rejected.
    throw new ClassCastException();
  }
}
