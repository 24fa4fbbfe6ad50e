/*
 * Reads and writes IamportTokenRequest as a JSON object, mapping imp_key and imp_secret to its two
 * properties. Reading collects each field into a local, skips unknown names and builds the object
 * only after the closing brace; writing emits both fields in a fixed order.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonReader.Options as AdListener
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class IamportTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IamportTokenRequest>() {
    /**
     * selectName returns the position of the key in this list: 0 for imp_key, 1 for imp_secret, -1
     * for any other name.
     */
    private val options: AdListener = AdListener.of("imp_key", "imp_secret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "impKey"
    )

    override fun fromJson(reader: JsonReader): IamportTokenRequest {
        var impKey: String? = null
        var impSecret: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once; a repeated key simply overwrites the earlier
                // value.
                0 -> impKey = stringAdapter.fromJson(reader) ?: throw unexpectedNull("impKey",
                    "imp_key", reader)
                1 -> impSecret = stringAdapter.fromJson(reader) ?: throw unexpectedNull("impSecret",
                    "imp_secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an empty object {} fails on impKey before impSecret
        // is looked at.
        return IamportTokenRequest(
            impKey = impKey ?: throw missingProperty("impKey", "imp_key", reader),
            impSecret = impSecret ?: throw missingProperty("impSecret", "imp_secret", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IamportTokenRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imp_key")
        stringAdapter.toJson(writer, value.impKey)
        writer.name("imp_secret")
        stringAdapter.toJson(writer, value.impSecret)
        writer.endObject()
    }

    /**
     * Capacity 41 is the exact length of GeneratedJsonAdapter(IamportTokenRequest): 21 + 19 + 1.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("IamportTokenRequest").append(')') }
}
