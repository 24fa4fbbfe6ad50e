/*
 * Decodes a Schema from JSON text using one shared json instance built from JsonSetup(2).
 */
package app.theme;

import app.json.JsonSetup;

import gm.o_2;

import nl.k_2;

public abstract class ThemeParser {
    public static final o_2 json = android.support.v4.media.session.f_2.c(new JsonSetup(2));

    public static Schema parse(String text) {
        // When k_2.u0(text) is true, the text is not parsed and null is returned. Any Exception
        // during decoding also yields null.
        if (!k_2.u0(text)) {
            try {
                gm.c_2 format = json;
                format.getClass();
                return (Schema) format.a(text, Schema.Companion.serializer());
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }
}
