/*
 * Converts LinkSnsAccountLoggedInRequest to and from a JSON object of five string keys. fromJson
 * decodes each recognised key with one of two String adapters and skips unknown keys. After the
 * object ends it requires only snsType; the other four fields end up null when they are absent or
 * null. toJson writes all five keys in a fixed order.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import util.CommonUtils

class LinkSnsAccountLoggedInRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LinkSnsAccountLoggedInRequest>() {
    val options: Options = Options.of("clientId", "ci", "snsType", "authorizeToken", "authorizeCode")

    /**
     * Used for clientId, ci, authorizeToken and authorizeCode, whose values are stored without a
     * null check.
     */
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "clientId")

    /**
     * Used only for snsType, the one field whose null value or absence stops decoding.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "snsType")

    override fun fromJson(reader: JsonReader): LinkSnsAccountLoggedInRequest {
        reader.beginObject()

        var clientId: String? = null
        var ci: String? = null
        var snsType: String? = null
        var authorizeToken: String? = null
        var authorizeCode: String? = null

        while (reader.hasNext()) {
            // The branch index is the key's position in options. An index of -1 marks an unknown
            // key, whose name and value are skipped together. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    clientId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    ci = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    snsType = stringAdapter.fromJson(reader)
                    // An explicit JSON null for snsType fails here and reports the reader's path.
                    if (snsType == null) {
                        throw Util.unexpectedNull("snsType", "snsType", reader)
                    }
                }
                3 -> {
                    authorizeToken = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    authorizeCode = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // An object with no snsType key fails here, for example one holding only clientId and ci.
        if (snsType == null) {
            throw Util.missingProperty("snsType", "snsType", reader)
        }

        return LinkSnsAccountLoggedInRequest(
            clientId = clientId,
            ci = ci,
            snsType = snsType,
            authorizeToken = authorizeToken,
            authorizeCode = authorizeCode,
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkSnsAccountLoggedInRequest?) {
        // A null value is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()

        writer.name("clientId")
        nullableStringAdapter.toJson(writer, value.clientId)

        writer.name("ci")
        nullableStringAdapter.toJson(writer, value.ci)

        writer.name("snsType")
        stringAdapter.toJson(writer, value.snsType)

        writer.name("authorizeToken")
        nullableStringAdapter.toJson(writer, value.authorizeToken)

        writer.name("authorizeCode")
        nullableStringAdapter.toJson(writer, value.authorizeCode)

        writer.endObject()
    }

    override fun toString(): String = CommonUtils.concatWithCapacity(51, "GeneratedJsonAdapter(LinkSnsAccountLoggedInRequest)")
}
