/*
 * Converts between a JSON object with keys access_token, expired_at and now and an
 * IamportTokenData. All three are required, so fromJson rejects both nulls and absent keys. toJson
 * writes the three keys in the table's order. The two member adapters are fetched once from Moshi
 * and shared by every call.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IamportTokenDataJsonAdapter(moshi: Moshi) : JsonAdapter<IamportTokenData>() {
    /**
     * The order fixes the selectName indices that fromJson's when branches expect.
     */
    private val options: Options = Options.of("access_token", "expired_at", "now")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accessToken")

    /**
     * One Int adapter serves both expired_at and now, despite the single label.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "expiredAt")

    /**
     * Example: {"now":40,"access_token":"x","expired_at":100,"extra":1} yields
     * IamportTokenData("x", 100, 40); key order does not matter and extra is skipped. If
     * access_token is missing, missingProperty names accessToken and access_token after the loop.
     * If it is null, unexpectedNull names the same pair inside the loop.
     */
    override fun fromJson(reader: JsonReader): IamportTokenData {
        var accessToken: String? = null
        var expiredAt: Int? = null
        var now: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accessToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> expiredAt = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiredAt", "expired_at", reader)
                2 -> now = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("now", "now", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IamportTokenData(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            expiredAt = expiredAt ?: throw Util.missingProperty("expiredAt", "expired_at", reader),
            now = now ?: throw Util.missingProperty("now", "now", reader)
        )
    }

    /**
     * A null value throws; otherwise all three keys are always written, since none of the
     * properties is nullable.
     */
    override fun toJson(writer: JsonWriter, value: IamportTokenData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expired_at")
        intAdapter.toJson(writer, value.expiredAt)
        writer.name("now")
        intAdapter.toJson(writer, value.now)
        writer.endObject()
    }

    /**
     * 38 is the label's length: 21 for the prefix and opening parenthesis, 16 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(IamportTokenData)") }
    }
}
