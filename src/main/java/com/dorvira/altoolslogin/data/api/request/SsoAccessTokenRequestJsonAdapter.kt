/*
 * Serializes an SsoAccessTokenRequest as a JSON object with ssoToken and clientId and parses it
 * back. Both fields are required strings, read and written through a single String adapter.
 * fromJson loops over the keys into nullable locals and checks for absent ones after endObject.
 * toJson writes ssoToken, then clientId.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SsoAccessTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SsoAccessTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ssoToken", "clientId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ssoToken")

  override fun fromJson(reader: JsonReader): SsoAccessTokenRequest {
    var ssoToken: String? = null
    var clientId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null ssoToken fails at once with unexpectedNull. A repeated key keeps the last value.
        0 -> ssoToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ssoToken",
            "ssoToken", reader)

        1 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded, so extra fields in the input never reach the request.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked in argument order, so input lacking both keys reports ssoToken as missing
    // first.
    return SsoAccessTokenRequest(
        ssoToken = ssoToken ?: throw Util.missingProperty("ssoToken", "ssoToken", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: SsoAccessTokenRequest?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(SsoAccessTokenRequest)"
}
