/*
 * Converts between a JSON object with the keys id, email and ci and GetNaverProfileData, using
 * Moshi's streaming reader and writer. fromJson walks the object once, fills a local for each
 * index that selectName returns, and builds the value only after endObject. toJson writes the
 * three keys in a fixed order. Unlike the other adapters here, no key is required, so an empty
 * object gives a value with all three fields null.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options as b0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName")
public class GetNaverProfileDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNaverProfileData>() {
  private val options: b0_2 = b0_2.of("id", "email", "ci")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): GetNaverProfileData {
    reader.beginObject()
    var id: String? = null
    var email: String? = null
    var ci: String? = null
    // A repeated key overwrites the earlier value. A key never seen leaves its field null, and so
    // does a JSON null, because nothing here rejects it.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> email = stringAdapter.fromJson(reader)
        2 -> ci = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetNaverProfileData(
        id = id,
        email = email,
        ci = ci
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetNaverProfileData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("ci")
    stringAdapter.toJson(writer, value.ci)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetNaverProfileData").append(')') }
}
