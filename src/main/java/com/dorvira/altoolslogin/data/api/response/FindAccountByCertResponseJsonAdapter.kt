/*
 * Converts FindAccountByCertResponse to and from JSON with Moshi. Reading matches each field name
 * against a fixed option table by index, hands the value to a nested adapter built once in the
 * constructor, and skips unknown keys. Writing emits both fields in order through the same nested
 * adapters.
 */
package com.dorvira.altoolslogin.data.api.response


import com.squareup.moshi.JsonReader.Options as d_2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException

import com.squareup.moshi.internal.Util as e_2


import util.CommonUtils

@Suppress("unused", "DEPRECATION")
internal class FindAccountByCertResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<FindAccountByCertResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is loginId and 1 is
     * socialAccountList.
     */
    public val options: d_2 = d_2.of("loginId", "socialAccountList")

    public val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "loginId")

    public val socialAccountListAdapter: JsonAdapter<List<SocialAccountData>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SocialAccountData::class.java), emptySet(),
                    "socialAccountList")

    public override fun fromJson(reader: JsonReader): FindAccountByCertResponse {
        reader.beginObject()
        var loginId: String? = null
        var socialAccountList: List<SocialAccountData>? = null
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, so unrecognized keys fall to the
            // skip branch.
            when (reader.selectName(options)) {
                0 -> loginId = stringAdapter.fromJson(reader)
                // An explicit JSON null for the list is rejected at once instead of being stored.
                1 -> socialAccountList = socialAccountListAdapter.fromJson(reader) ?: throw e_2.unexpectedNull(
                        "socialAccountList", "socialAccountList", reader)

                -1 -> {
                    // Both the name and its value must be consumed, or the reader would stay on
                    // the unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // loginId may be absent or null, but a missing list key fails here after the object is
        // closed; for example, {"loginId":"a"} throws.
        return FindAccountByCertResponse(loginId = loginId, socialAccountList =
        socialAccountList ?: throw e_2.missingProperty("socialAccountList", "socialAccountList", reader))
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: FindAccountByCertResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }
        writer.beginObject()
        writer.name("loginId")
        stringAdapter.toJson(writer, value_.loginId)
        writer.name("socialAccountList")
        socialAccountListAdapter.toJson(writer, value_.socialAccountList)
        writer.endObject()
    }

    public override fun toString(): String = CommonUtils.concatWithCapacity(47,
            "GeneratedJsonAdapter(FindAccountByCertResponse)")
}
