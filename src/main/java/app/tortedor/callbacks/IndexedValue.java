package app.tortedor.callbacks;

/**
 * Immutable pair of a value and its integer index; the constructor takes the value first.
 */
public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(Object value, int index) {
        this.index = index;
        this.value = value;
    }
}
