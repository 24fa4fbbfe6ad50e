/*
 * Converts SocialAccountData to and from a JSON object with the keys "type" and "email". "type"
 * must be present and non-null, while "email" may be absent or null and then stays null. Unknown
 * keys are skipped, and toJson writes type and then email.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class SocialAccountDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SocialAccountData>() {
  /**
   * Index 0 is "type" and 1 is "email", matching the when branches in fromJson.
   */
  private val options: Options = Options.of("type", "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "email")

  public override fun fromJson(reader: JsonReader): SocialAccountData {
    var type: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // There is no null check here, so {"email": null} and a missing email key both leave email
        // null.
        1 -> email = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only type can fail here: an object without "type" throws, while an absent email is accepted.
    return SocialAccountData(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        email = email
    )
  }

  public override fun toJson(writer: JsonWriter, value: SocialAccountData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("email")
    // A null email is passed to the nullable adapter instead of being rejected like type.
    nullableStringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SocialAccountData").append(')') }
}
