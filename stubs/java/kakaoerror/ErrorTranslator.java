/*
 * Stand-in for the Kakao SDK's auth error translation (not served): the failure is handed on as it
 * is (no Kakao error body to read in this build).
 */
package kakaoerror;

public final class ErrorTranslator {
    private ErrorTranslator() {
    }

    public static Throwable translate(Throwable error) {
        return error;
    }
}
