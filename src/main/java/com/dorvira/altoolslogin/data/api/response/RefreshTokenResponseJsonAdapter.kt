/*
 * Parses and writes the token refresh payload, which has four required fields: three strings that
 * share one String adapter, and expiresIn, read through a Long adapter. fromJson fills nullable
 * locals while it walks the object once. This lets a JSON null be rejected at its key and a
 * missing key be rejected after endObject. RefreshTokenResponse is built only when all four are
 * set, and toJson writes the keys in declaration order.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options as b0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName")
public class RefreshTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RefreshTokenResponse>() {
  private val options: b0_2 = b0_2.of("grantType", "accessToken",
      "refreshToken", "expiresIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "grantType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresIn")

  public override fun fromJson(reader: JsonReader): RefreshTokenResponse {
    reader.beginObject()
    var grantType: String? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    // expiresIn is held as a nullable Long so that null can mean not yet seen; any real number,
    // including 0, counts as present.
    var expiresIn: Long? = null
    // Keys may come in any order and may repeat, and a repeated key overwrites the earlier value.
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
    return RefreshTokenResponse(
        grantType = grantType ?: throw Util.missingProperty("grantType", "grantType", reader),
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: RefreshTokenResponse?) {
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
   * 42 is the exact length of the result: 21 for the prefix, 20 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RefreshTokenResponse").append(')') }
}
