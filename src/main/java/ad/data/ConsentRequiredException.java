/*
 * Ad error raised when a request is blocked for lack of user consent.
 */
package ad.data;

public final class ConsentRequiredException extends AdException {
   public ConsentRequiredException() {
      super(-3, "Ad request blocked: user consent is required.");
   }
}
