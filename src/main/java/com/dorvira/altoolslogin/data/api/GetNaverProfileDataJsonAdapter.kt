/*
 * Converts between JSON objects and GetNaverProfileData using Moshi's streaming reader and writer.
 * fromJson walks the object's names once, matching each against a prebuilt options table and
 * keeping each string in a nullable local. It builds the data class only after the object closes.
 * toJson writes the three fields in a fixed order. Both directions share one String adapter
 * obtained from the Moshi instance at construction.
 */
package com.dorvira.altoolslogin.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNaverProfileDataJsonAdapter(moshi: Moshi) : JsonAdapter<GetNaverProfileData>() {
    /**
     * The order here sets the case numbers in fromJson: id is 0, email is 1, ci is 2, and any
     * other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "email", "ci")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")


    override fun fromJson(reader: JsonReader): GetNaverProfileData {
        var id: String? = null
        var email: String? = null
        var ci: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null throws here at once instead of falling through to the
                // missing check, and a repeated name overwrites the earlier value.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                        "email", reader)
                2 -> ci = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ci", "ci",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that never appeared is still null and throws a missing-property error, so
        // {"id":"a","email":"b"} fails on ci.
        return GetNaverProfileData(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                email = email ?: throw Util.missingProperty("email", "email", reader),
                ci = ci ?: throw Util.missingProperty("ci", "ci", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNaverProfileData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("ci")
        this.stringAdapter.toJson(writer, value.ci)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact built length: 21 characters of prefix, 19 of the type name and
     * 1 closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("GetNaverProfileData").append(')')
    }
}
