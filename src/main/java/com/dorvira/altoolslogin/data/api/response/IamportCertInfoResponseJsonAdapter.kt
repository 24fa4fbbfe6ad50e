/*
 * Reads and writes the three-key envelope around an IamportCertInfoData. fromJson collects code,
 * message and response in locals and hands the nested object to the adapter Moshi supplies for
 * IamportCertInfoData. It builds the result only after endObject. toJson writes the same keys in
 * the same order.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IamportCertInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IamportCertInfoResponse>() {
    /**
     * Indices 0, 1 and 2 here match the when branches in fromJson, so the order must not change
     * without them.
     */
    private val options: Options = Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "message")

    /**
     * Resolved once at construction. An error while reading the nested object is not caught here
     * and leaves fromJson as is.
     */
    private val responseAdapter: JsonAdapter<IamportCertInfoData> =
        moshi.adapter<IamportCertInfoData>(IamportCertInfoData::class.java, emptySet(),
            "response")

    /**
     * code and response are required: a null value throws inside the loop, and an absent key
     * throws when the result is built, with code checked first. message may be absent or null, and
     * unknown keys are skipped along with their values. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): IamportCertInfoResponse {
        var code: Int? = null
        var message: String? = null
        var response: IamportCertInfoData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = stringAdapter.fromJson(reader)
                2 -> response = responseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IamportCertInfoResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    /**
     * Rejects a null value with a NullPointerException; otherwise it writes code, message and the
     * nested object through the nested adapter.
     */
    override fun toJson(writer: JsonWriter, value: IamportCertInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("response")
        responseAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    /**
     * 45 is the label's length: 21 for the prefix and opening parenthesis, 23 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(IamportCertInfoResponse)") }
    }
}
