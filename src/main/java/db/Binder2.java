/*
 * Binds nullable Long and String values to positional statement parameters.
 */
package db;

public interface Binder2 {
    void bindLong(int index, Long value);

    void bindString(int i, String value);
}
