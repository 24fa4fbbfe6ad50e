/*
 * Converts an SsoRefreshTokenRequest to and from JSON holding ssoToken and clientId, both
 * mandatory strings. Parsing stores each recognised key in a local, ignores unrecognised ones and
 * leaves the presence check until the end of the object. Writing emits the two keys in the fixed
 * order ssoToken, clientId.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SsoRefreshTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SsoRefreshTokenRequest>() {
  /**
   * selectName yields 0 for ssoToken and 1 for clientId, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ssoToken", "clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssoToken")

  override fun fromJson(reader: JsonReader): SsoRefreshTokenRequest {
    var ssoToken: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ssoToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoToken",
            "ssoToken", reader)

        // A clientId set to JSON null throws here. This is a separate error from the
        // missingProperty raised when the key is absent.
        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {"ssoToken":"s"} leaves clientId null and throws missingProperty for clientId.
    return SsoRefreshTokenRequest(
        ssoToken = ssoToken ?: throw Util.missingProperty("ssoToken", "ssoToken", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: SsoRefreshTokenRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ssoToken")
    stringAdapter.toJson(writer, value_.ssoToken)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SsoRefreshTokenRequest)"
}
