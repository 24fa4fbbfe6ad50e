/*
 * Mutable box holding one object, which any holder can read or replace.
 */
package app.holder;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
