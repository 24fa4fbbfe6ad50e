/*
 * Holds any value with an int kind; both are set once at construction.
 */
package app.explorer2;

public final class Wrapper {
    public final int kind;
    public final Object value;
    public Wrapper(Object val, int kind) {
        this.kind = kind;
        this.value = val;
    }
}
