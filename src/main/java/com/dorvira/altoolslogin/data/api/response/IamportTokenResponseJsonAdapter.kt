/*
 * Reads and writes the three-key envelope around an IamportTokenData. fromJson gathers code,
 * message and response in locals and passes the nested object to the adapter Moshi supplies for
 * IamportTokenData. It checks the required fields only after endObject. toJson emits the same keys
 * in the same order.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IamportTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IamportTokenResponse>() {
    /**
     * Indices 0, 1 and 2 here must line up with the when branches in fromJson.
     */
    private val options: Options = Options.of("code", "message", "response")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "message")

    /**
     * Looked up once. Its errors, such as a missing access_token inside the nested object, pass
     * straight out of fromJson.
     */
    private val responseAdapter: JsonAdapter<IamportTokenData> =
        moshi.adapter<IamportTokenData>(IamportTokenData::class.java, emptySet(), "response")

    /**
     * Example: {"code":0,"response":{...}} gives a result with message null. {"code":null} throws
     * unexpectedNull in the loop. {"message":"m"} throws missingProperty for code, which is
     * checked before response.
     */
    override fun fromJson(reader: JsonReader): IamportTokenResponse {
        var code: Int? = null
        var message: String? = null
        var response: IamportTokenData? = null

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
        return IamportTokenResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message,
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    /**
     * A null value throws a NullPointerException; otherwise code, message and the nested token
     * object are written in that order.
     */
    override fun toJson(writer: JsonWriter, value: IamportTokenResponse?) {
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
     * 42 is the label's length: 21 for the prefix and opening parenthesis, 20 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(IamportTokenResponse)") }
    }
}
