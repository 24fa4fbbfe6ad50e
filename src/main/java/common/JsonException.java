package common;

/**
 * A response that could not be read as the expected result; kind tells which check failed
 * (7: a successful result of an unexpected type).
 */
public final class JsonException extends Exception {
    public final int kind;

    public JsonException(int kind) {
        super("Unexpected response (" + kind + ")");
        this.kind = kind;
    }
}
