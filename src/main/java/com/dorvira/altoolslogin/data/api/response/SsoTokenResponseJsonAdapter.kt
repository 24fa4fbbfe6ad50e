/*
 * Converts the SSO token payload between JSON and SsoTokenResponse with the same logic as the
 * refresh-token adapter. All four keys are required, unknown keys are skipped together with their
 * values, and construction waits until endObject so that every field can be checked. The three
 * string fields share one adapter, and expiresIn goes through a Long adapter.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options as b0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName")
public class SsoTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SsoTokenResponse>() {
  private val options: b0_2 = b0_2.of("grantType", "accessToken",
      "refreshToken", "expiresIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresIn")

  public override fun fromJson(reader: JsonReader): SsoTokenResponse {
    reader.beginObject()
    var grantType: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    // Nullable locals stand for keys not yet read. A JSON null throws through Util.unexpectedNull
    // instead of leaving the local null, so a null here at the end always means the key was
    // absent.
    var expiresIn: Long? = null
    while (reader.hasNext()) {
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
    return SsoTokenResponse(
        grantType = grantType ?: throw Util.missingProperty("grantType", "grantType", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader)
    )
  }

  /**
   * A null root value throws instead of writing JSON null; otherwise all four keys are written in
   * the order grantType, accessToken, refreshToken, expiresIn.
   */
  public override fun toJson(writer: JsonWriter, value: SsoTokenResponse?) {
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

  /**
   * 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SsoTokenResponse").append(')') }
}
