/*
 * Moshi adapter for CheckMemberByEmailRequest: fromJson skips unknown keys, reads loginId through
 * the String adapter and requires it, and toJson writes the single field.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckMemberByEmailRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckMemberByEmailRequest>() {
    /**
     * selectName yields 0 for loginId and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("loginId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "loginId")

    /**
     * 47 is a 21-character prefix plus a 25-character class name plus the closing paren, so the
     * builder never grows.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("CheckMemberByEmailRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CheckMemberByEmailRequest {
        var loginId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    loginId = stringAdapter.fromJson(reader)
                    // JSON null for loginId throws at once; a repeated key keeps the last value.
                    if (loginId == null) {
                        throw Util.unexpectedNull("loginId", "loginId", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If loginId was never seen, the local is still null and missingProperty is thrown.
        return CheckMemberByEmailRequest(
            loginId = loginId ?:
                    throw Util.missingProperty("loginId", "loginId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckMemberByEmailRequest?) {
        // Null roots are refused; wrap with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("loginId")
        stringAdapter.toJson(writer, value.loginId)
        writer.endObject()
    }
}
