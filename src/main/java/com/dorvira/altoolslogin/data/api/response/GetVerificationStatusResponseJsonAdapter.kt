/*
 * Maps a single-key JSON object holding status to GetVerificationStatusResponse and back. status
 * is required: a JSON null throws during the loop, and an absent key throws after endObject. Any
 * other key is skipped together with its value, even a nested object or array.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options as b0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName")
public class GetVerificationStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetVerificationStatusResponse>() {
  private val options: b0_2 = b0_2.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  public override fun fromJson(reader: JsonReader): GetVerificationStatusResponse {
    reader.beginObject()
    var status: String? = null
    // Repeated status keys are accepted, and the last one read wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("status", "status", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetVerificationStatusResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetVerificationStatusResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * 51 is the exact length of the built text: 21 for the prefix, 29 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetVerificationStatusResponse").append(')') }
}
