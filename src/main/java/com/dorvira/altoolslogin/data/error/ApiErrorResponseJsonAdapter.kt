/*
 * Reads and writes the error body with its code and message keys using Moshi. code is required: a
 * JSON null or an absent key throws. message may be null or absent and then stays null. Unknown
 * keys are skipped, and writing emits both keys in order.
 */
package com.dorvira.altoolslogin.data.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION", "NAME_SHADOWING")
class ApiErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): ApiErrorResponse = reader.run {
      var code: Int? = null
      var message: String? = null
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          // There is no null check here, so a JSON null leaves message null, which matches the
          // nullable property.
          1 -> message = stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            skipName()
            skipValue()
          }
        }
      }
      endObject()
      // For example, {"code":401,"extra":true} gives ApiErrorResponse(401, null).
      ApiErrorResponse(
          code = code ?: throw Util.missingProperty("code", "code", reader),
          message = message
      )
  }

  override fun toJson(writer: JsonWriter, value_: ApiErrorResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
