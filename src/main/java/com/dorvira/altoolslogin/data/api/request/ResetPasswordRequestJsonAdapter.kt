/*
 * Maps a ResetPasswordRequest to and from a JSON object with type, ci and password. fromJson
 * requires type and password to be present keys with non-null values, while ci may be null or
 * absent. toJson always names all three keys in that order.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResetPasswordRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ResetPasswordRequest>() {
  /**
   * selectName returns 0, 1 and 2 for type, ci and password, following this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "ci",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ci")

  override fun fromJson(reader: JsonReader): ResetPasswordRequest {
    var type: String? = null
    var ci: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        1 -> ci = nullableStringAdapter.fromJson(reader)
        2 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped name first, then value, which keeps the reader on the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"type":"t","password":"p"}, ci stays null and the request is built. Leaving out
    // password instead would throw missingProperty here.
    return ResetPasswordRequest(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        ci = ci,
        password = password ?: throw Util.missingProperty("password", "password", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: ResetPasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("ci")
    nullableStringAdapter.toJson(writer, value_.ci)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ResetPasswordRequest)"
}
