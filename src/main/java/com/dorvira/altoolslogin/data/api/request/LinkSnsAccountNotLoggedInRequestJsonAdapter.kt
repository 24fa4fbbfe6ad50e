/*
 * Converts a LinkSnsAccountNotLoggedInRequest to and from a JSON object with the keys clientId,
 * ci, snsType, authorizeToken and authorizeCode. fromJson gathers each key into a local and builds
 * the request only after the object is closed, while toJson writes all five keys in that same
 * order. Only snsType is enforced as present and non-null.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class LinkSnsAccountNotLoggedInRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<LinkSnsAccountNotLoggedInRequest>() {
  /**
   * The position of each name is the index selectName returns in fromJson, so clientId is 0 and
   * authorizeCode is 4; reordering this list without the when branches would send values to the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "clientId",
      "ci",
      "snsType",
      "authorizeToken",
      "authorizeCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val snsTypeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "snsType")

  override fun fromJson(reader: JsonReader): LinkSnsAccountNotLoggedInRequest {
    var clientId: String? = null
    var ci: String? = null
    var snsType: String? = null
    var authorizeToken: String? = null
    var authorizeCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader)
        1 -> ci = stringAdapter.fromJson(reader)
        // An explicit JSON null for snsType fails here, whereas an absent snsType key fails later,
        // when the request is built.
        2 -> snsType = snsTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snsType",
            "snsType", reader)
        3 -> authorizeToken = stringAdapter.fromJson(reader)
        4 -> authorizeCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the reader also moves past the unknown value,
          // leaving it at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The other four fields get no check, so a JSON null or a missing key reaches the constructor
    // as null.
    return LinkSnsAccountNotLoggedInRequest(
        clientId = clientId,
        ci = ci,
        snsType = snsType ?: throw Util.missingProperty("snsType", "snsType", reader),
        authorizeToken = authorizeToken,
        authorizeCode = authorizeCode
        )
  }

  override fun toJson(writer: JsonWriter, value_: LinkSnsAccountNotLoggedInRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("ci")
    stringAdapter.toJson(writer, value_.ci)
    writer.name("snsType")
    snsTypeAdapter.toJson(writer, value_.snsType)
    writer.name("authorizeToken")
    stringAdapter.toJson(writer, value_.authorizeToken)
    writer.name("authorizeCode")
    stringAdapter.toJson(writer, value_.authorizeCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LinkSnsAccountNotLoggedInRequest)"
}
