/*
 * Declares the shape property names as a KeyOptions list for index-based key matching.
 */
package app.shape;

import jsonkeys.KeyOptions;

public abstract class ShapeKeys {
    public static final KeyOptions NAMES = KeyOptions.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
