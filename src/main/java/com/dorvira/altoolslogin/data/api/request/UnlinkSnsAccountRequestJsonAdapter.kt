/*
 * Reads and writes an UnlinkSnsAccountRequest as a JSON object whose only key is snsType. fromJson
 * skips any other key and requires snsType to be present and non-null. toJson writes that single
 * key.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UnlinkSnsAccountRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnlinkSnsAccountRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("snsType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "snsType")

  override fun fromJson(reader: JsonReader): UnlinkSnsAccountRequest {
    var snsType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for snsType throws unexpectedNull. A repeated snsType key keeps the last
        // value.
        0 -> snsType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snsType",
            "snsType", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} reaches here with snsType still null and throws missingProperty.
    return UnlinkSnsAccountRequest(
        snsType = snsType ?: throw Util.missingProperty("snsType", "snsType", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: UnlinkSnsAccountRequest?) {
    // A null request throws instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("snsType")
    stringAdapter.toJson(writer, value_.snsType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UnlinkSnsAccountRequest)"
}
