package ktor.response;

/**
 * Exception to be thrown when attempting to receive the response twice.
 */
public final class ResponseAlreadyReceivedException extends IllegalStateException {
    public final String message;

    public ResponseAlreadyReceivedException(io.ktor.client.call.HttpClientCall response) {
        // Built once here from the response's string form; getMessage returns it unchanged.
        this.message = "Response already received: " + response;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
