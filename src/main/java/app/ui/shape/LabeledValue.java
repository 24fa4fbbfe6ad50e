/*
 * Mutable pair of a float value (default 0) and a label (default null).
 */
package app.ui.shape;

public final class LabeledValue {

    public float value;

    public String label;

}
