/*
 * Ad load error carrying either a given code or a fixed default code.
 */
package ad.data;

public final class AdLoadException extends AdException {
   public AdLoadException(String message, int mask) {
      super(-5202, message);
   }

   public AdLoadException(int code, String message) {
      super(code, message);
   }
}
