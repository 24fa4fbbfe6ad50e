/*
 * Converts between JSON objects and GetNaverProfileResponse, delegating the nested response object
 * to the GetNaverProfileData adapter that Moshi supplies. fromJson reads the names in any order,
 * collecting each value into a nullable local and skipping unknown names with their values. It
 * constructs the result only once the object has closed and every field is set. toJson emits
 * resultcode, message and response in that fixed order. The String and nested adapters are
 * resolved once at construction and reused on every call.
 */
package com.dorvira.altoolslogin.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNaverProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetNaverProfileResponse>() {
    /**
     * The position in this table decides the when branch: resultcode maps to 0, message to 1,
     * response to 2, and unlisted names to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("resultcode", "message",
            "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "resultcode")

    /**
     * Resolved through Moshi, so the nested object is parsed by whatever adapter is registered for
     * GetNaverProfileData, and that adapter's null and missing-field rules apply inside it.
     */
    private val dataAdapter: JsonAdapter<GetNaverProfileData> =
            moshi.adapter<GetNaverProfileData>(GetNaverProfileData::class.java, emptySet(), "response")


    override fun fromJson(reader: JsonReader): GetNaverProfileResponse {
        var resultcode: String? = null
        var message: String? = null
        var response: GetNaverProfileData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> resultcode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resultcode",
                        "resultcode", reader)
                1 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                // A nested object lacking, say, ci fails inside the delegated call before this
                // level checks anything, while "response":null fails here as an unexpected null.
                2 -> response = this.dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response",
                        "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in declaration order, so a body missing both message and response reports
        // message first.
        return GetNaverProfileResponse(
                resultcode = resultcode ?: throw Util.missingProperty("resultcode", "resultcode",
                        reader),
                message = message ?: throw Util.missingProperty("message", "message", reader),
                response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNaverProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("resultcode")
        this.stringAdapter.toJson(writer, value.resultcode)
        writer.name("message")
        this.stringAdapter.toJson(writer, value.message)
        writer.name("response")
        // Writing the nested value is delegated, so its field layout comes from the data adapter
        // rather than this class.
        this.dataAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    /**
     * The capacity 45 equals the built length: 21 characters of prefix, 23 of the type name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("GetNaverProfileResponse").append(')')
    }
}
