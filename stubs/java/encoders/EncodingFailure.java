/*
 * Stand-in for Firebase encoders' EncodingException (not on the class path).
 */
package encoders;

public final class EncodingFailure extends RuntimeException {
    public EncodingFailure(String message) {
        super(message);
    }
}
