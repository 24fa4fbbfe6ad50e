package ad.data;

/**
 * Base for ad errors, adding a numeric code to the exception message.
 */
public abstract class AdException extends Exception {
   public Long latencyMillis;
   public final int code;

   public AdException(int code, String message) {
      super(message);
      this.code = code;
   }
}
