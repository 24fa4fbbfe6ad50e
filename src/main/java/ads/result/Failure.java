/*
 * A failed result carrying an error code and a message, with equality and hashing both built from
 * those two fields.
 */
package ads.result;

public final class Failure extends Result {
    public final int errorCode;
    public final String errorMessage;

    public Failure(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof Failure
                    && this.errorCode == ((Failure)obj).errorCode
                    && this.errorMessage.equals(((Failure)obj).errorMessage);
        } else {
            return true;
        }
    }

    /**
     * The hash is the message hash plus 31 times the code, so code 2 adds 62; equal failures share
     * both fields and therefore share a hash.
     */
    @Override
    public final int hashCode() {
        return this.errorMessage.hashCode() + Integer.hashCode(this.errorCode) * 31;
    }

    @Override
    public final String toString() {
        return "Failed(errorCode=" + this.errorCode + ", errorMessage=" + this.errorMessage + ")";
    }
}
