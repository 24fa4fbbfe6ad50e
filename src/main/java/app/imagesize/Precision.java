/*
 * Three precision modes; no behaviour is attached to them here.
 */
package app.imagesize;

public enum Precision {
    EXACT,
    INEXACT,
    AUTOMATIC;
    private Precision() {}
}
