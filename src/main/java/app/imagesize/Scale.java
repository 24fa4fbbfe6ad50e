/*
 * Two scaling modes, fill or fit; no behaviour is defined here.
 */
package app.imagesize;

public enum Scale {
    FILL,
    FIT;
    private Scale() {}
}
