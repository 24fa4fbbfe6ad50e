/*
 * Checked exception that carries an integer code alongside its message text.
 */
package ad.model;

public final class AdException extends Exception {
    public final int code;

    public AdException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
