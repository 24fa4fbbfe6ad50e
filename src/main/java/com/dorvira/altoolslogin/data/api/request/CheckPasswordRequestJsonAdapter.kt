/*
 * Moshi adapter for CheckPasswordRequest: fromJson skips unknown keys, reads password through the
 * String adapter and requires it, and toJson writes that single field.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckPasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckPasswordRequest>() {
    /**
     * selectName yields 0 for password and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("password")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "password")

    /**
     * 42 is 21 for the prefix, 20 for the class name and 1 for the paren, so the builder never
     * grows.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("CheckPasswordRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CheckPasswordRequest {
        var password: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null for password throws at once; a repeated key keeps the last value.
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A password key that never appeared leaves the local null, so missingProperty is thrown.
        return CheckPasswordRequest(
            password = password ?:
                    throw Util.missingProperty("password", "password", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckPasswordRequest?) {
        // Null roots are refused; wrap with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
