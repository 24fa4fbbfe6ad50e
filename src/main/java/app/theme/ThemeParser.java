/*
 * Decodes a Schema from JSON text using one shared json instance that skips unknown keys.
 */
package app.theme;

import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class ThemeParser {
    /** Keys that a newer theme adds are skipped, so an older app still reads the ones it knows. */
    public static final Json json = JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    public static Schema parse(String text) {
        // A blank text is not parsed and null is returned. Any Exception during decoding also
        // yields null.
        if (!StringsKt.isBlank(text)) {
            try {
                return json.decodeFromString(Schema.Companion.serializer(), text);
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }
}
