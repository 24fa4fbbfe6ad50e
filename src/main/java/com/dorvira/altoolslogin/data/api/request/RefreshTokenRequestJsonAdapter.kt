/*
 * Reads and writes a RefreshTokenRequest as a JSON object holding accessToken and refreshToken,
 * and both are required strings. fromJson stores each key in a nullable local and validates only
 * after endObject, so key order in the input does not matter. toJson writes the two keys in a
 * fixed order through one shared String adapter.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RefreshTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RefreshTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun fromJson(reader: JsonReader): RefreshTokenRequest {
    var accessToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null accessToken throws unexpectedNull at once. If the key appears twice,
        // the last value wins.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accessToken", "accessToken", reader)

        1 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "refreshToken", "refreshToken", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught here: {"accessToken":"a"} gets through the loop but throws
    // missingProperty for refreshToken.
    return RefreshTokenRequest(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: RefreshTokenRequest?) {
    // A null request is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenRequest)"
}
