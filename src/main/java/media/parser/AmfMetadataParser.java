/*
 * Decodes AMF0 values from a ParsableByteArray, advancing the buffer past each value it returns.
 * readAmfValue dispatches on a type marker that the caller has already read, and it recurses
 * through readAmfString and readEcmaArray for nested objects and arrays. The instance adds a data
 * size and arrays of keyframe times and file positions as public fields; it is built with a target
 * and kind like any ValueStore, and its compute is not supported.
 */
package media.parser;

import app.login.LoginRequestSuspendLambda;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class AmfMetadataParser extends ValueStore {

  public long dataSize;
  public long[] keyframeTimes;
  public long[] keyframeFilePositions;

  /**
   * Returns null for any marker outside the listed cases; objects and arrays leave null results
   * out.
   */
  @Nullable
  public static Serializable readAmfValue(int type, ParsableByteArray data) {
    switch (type) {
      case 0: // Number
        // An AMF number is an 8-byte double, read here as big-endian long bits.
        return Double.longBitsToDouble(data.readLong());
      case 1: // Boolean
        return data.readUnsignedByte() == 1;
      case 2: // String
        return readAmfString(data);
      case 3: // Object
        HashMap<String, Object> object = new HashMap<>();
        while (true) {
          // Each object entry reads its key before its type, so the end marker 9 also follows a
          // key.
          String key = readAmfString(data);
          int valueType = data.readUnsignedByte();
          if (valueType == 9) { // End marker.
            break;
          }
          Object value = readAmfValue(valueType, data);
          if (value != null) {
            object.put(key, value);
          }
        }
        return object;
      case 8: // ECMA Array
        return readEcmaArray(data);
      case 10: // Strict Array
        int arrayLength = data.readUnsignedIntToInt();
        // Capacity is capped at the bytes left, since each element needs at least its type byte,
        // so a large declared length cannot preallocate beyond the buffer.
        ArrayList<Object> array = new ArrayList<>(Math.min(arrayLength, data.bytesLeft()));
        for (int i = 0; i < arrayLength; i++) {
          int valueType = data.readUnsignedByte();
          Object value = readAmfValue(valueType, data);
          if (value != null) {
            array.add(value);
          }
        }
        return array;
      case 11: // Date
        // The date is a double of milliseconds, followed by 2 bytes that are skipped.
        Date date = new Date((long) Double.longBitsToDouble(data.readLong()));
        data.skipBytes(2);
        return date;
      default:
        return null; // Unsupported type
    }
  }

  public static HashMap<String, Object> readEcmaArray(ParsableByteArray data) {
    int count = data.readUnsignedIntToInt();
    // The capacity is capped by the remaining bytes for the same reason as strict arrays.
    HashMap<String, Object> ecmaArray = new HashMap<>(Math.min(count, data.bytesLeft()));
    for (int i = 0; i < count; i++) {
      String key = readAmfString(data);
      int valueType = data.readUnsignedByte();
      Object value = readAmfValue(valueType, data);
      if (value != null) {
        ecmaArray.put(key, value);
      }
    }
    return ecmaArray;
  }

  public static String readAmfString(ParsableByteArray data) {
    // The length is a 16-bit unsigned prefix, and the bytes are decoded with the platform default
    // charset.
    int size = data.readUnsignedShort();
    int position = data.getPosition();
    data.skipBytes(size);
    return new String(data.getData(), position, size);
  }

  public AmfMetadataParser(Object target, int kind) {
    super(target, kind);
  }

  /**
   * A parser state is no use case: nothing runs it through ValueStore's compute.
   */
  @Override
  public Object compute(Object obj, LoginRequestSuspendLambda continuation) {
    throw new UnsupportedOperationException();
  }
}
