/*
 * Declares the shape property names as a KeyOptions list for index-based key matching.
 */
package app.shape;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class ShapeKeys {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
