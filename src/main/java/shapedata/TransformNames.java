/*
 * Key table for selectName; matched keys yield nm 0, hd 1 and it 2.
 */
package shapedata;

import com.airbnb.lottie.parser.moshi.JsonReader;

public abstract class TransformNames {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");
}
