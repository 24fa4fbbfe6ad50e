/*
 * Moshi adapter that maps FindAccountByCertRequest to and from a JSON object holding only the ci
 * key, skipping every other key when reading.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FindAccountByCertRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FindAccountByCertRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ci")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "ci")

    override fun fromJson(reader: JsonReader): FindAccountByCertRequest {
        var ci: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last ci wins; a JSON null for it throws.
                0 -> ci = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ci", "ci", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching here without a ci key throws through missingProperty, so the returned object
        // always has ci set.
        return FindAccountByCertRequest(
            ci = ci ?: throw Util.missingProperty("ci", "ci", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FindAccountByCertRequest?) {
        // Writing a null request throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ci")
        stringAdapter.toJson(writer, value_.ci)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FindAccountByCertRequest").append(')')
    }
}
