/*
 * A failed computation held as a value (Kotlin's Result.Failure), with its exception.
 */
package results;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
