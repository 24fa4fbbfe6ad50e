/*
 * Converts a token response between a JSON object and IssueTokenResponse using Moshi. fromJson
 * matches each key against the options table by index, reads values through one shared String
 * adapter and one long adapter, and skips unknown keys. The object is built only after endObject,
 * so a JSON null in any of the four fields, or a missing key, fails with a Moshi exception. toJson
 * writes the four fields in a fixed order and refuses a null value.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class IssueTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IssueTokenResponse>() {
  /**
   * The order of these names sets the indices that selectName returns and the when branches below
   * use; for example "expiresIn" is 3.
   */
  private val options: Options = Options.of("grantType", "accessToken",
      "refreshToken", "expiresIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  public override fun fromJson(reader: JsonReader): IssueTokenResponse {
    // Each local stays null until its key is read, so a null after the loop means that key never
    // appeared.
    var grantType: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresIn: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known key, or -1 for any other key without consuming it.
      when (reader.selectName(options)) {
        0 -> grantType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("grantType", "grantType", reader)
        1 -> accessToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accessToken", "accessToken", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("refreshToken", "refreshToken", reader)
        3 -> expiresIn = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiresIn", "expiresIn", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are found only here, after the whole object is read; a repeated key keeps its
    // last value.
    return IssueTokenResponse(
        grantType = grantType ?: throw Util.missingProperty("grantType", "grantType", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: IssueTokenResponse?) {
    // A null value is rejected; callers that need to write null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("grantType")
    stringAdapter.toJson(writer, value.grantType)
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("expiresIn")
    longAdapter.toJson(writer, value.expiresIn)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("IssueTokenResponse").append(')') }
}
