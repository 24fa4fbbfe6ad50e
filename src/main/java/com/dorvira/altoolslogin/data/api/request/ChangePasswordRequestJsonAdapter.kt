/*
 * Moshi adapter that reads and writes ChangePasswordRequest objects. fromJson walks the object's
 * keys, matches each against options and decodes its value with the shared String adapters, then
 * builds the request once the object closes. toJson writes all four fields in a fixed order. The
 * three password fields must be present and non-null, while refreshToken may be null or absent.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordRequest>() {
    /**
     * The index order here is the case number selectName returns, so cases 0 to 3 in fromJson must
     * stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("password",
            "newPassword", "confirmPassword", "refreshToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "password")

    /**
     * Separate nullable adapter so that refreshToken accepts JSON null without throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "refreshToken")

    /**
     * Capacity 43 is the exact length of the result: 21 for the prefix, 21 for the class name, 1
     * for the closing paren.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("ChangePasswordRequest")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ChangePasswordRequest {
        var password: kotlin.String? = null
        var newPassword: kotlin.String? = null
        var confirmPassword: kotlin.String? = null
        var refreshToken: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    password = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once with the JSON path; a repeated key
                    // simply overwrites the earlier value.
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }
                1 -> {
                    newPassword = stringAdapter.fromJson(reader)
                    if (newPassword == null) {
                        throw Util.unexpectedNull("newPassword", "newPassword", reader)
                    }
                }
                2 -> {
                    confirmPassword = stringAdapter.fromJson(reader)
                    if (confirmPassword == null) {
                        throw Util.unexpectedNull("confirmPassword", "confirmPassword",
                                reader)
                    }
                }
                3 -> {
                    refreshToken = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws missingProperty here;
        // refreshToken stays null instead.
        return ChangePasswordRequest(
            password = password ?: throw Util.missingProperty("password", "password", reader),
            newPassword = newPassword ?:
                    throw Util.missingProperty("newPassword", "newPassword", reader),
            confirmPassword = confirmPassword ?:
                    throw Util.missingProperty("confirmPassword", "confirmPassword", reader),
            refreshToken = refreshToken)
    }

    override fun toJson(writer: JsonWriter, value: ChangePasswordRequest?) {
        // Rejects a null root; callers wanting null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value.newPassword)
        writer.name("confirmPassword")
        stringAdapter.toJson(writer, value.confirmPassword)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }
}
