/*
 * Stand-in for Coil's null-data error (NullRequestDataException) (the image loader's request classes; the app names them in package request).
 * Called members only, for app.imageconfig.ImageRequestHelper's request-service role.
 */
package request;

public final class NullDataException extends RuntimeException {
    public NullDataException() {
        super("The request's data is null.");
    }
}
