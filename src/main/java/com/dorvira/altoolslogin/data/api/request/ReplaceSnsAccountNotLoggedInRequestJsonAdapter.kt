/*
 * Converts a ReplaceSnsAccountNotLoggedInRequest to and from JSON with five keys. A String adapter
 * handles the required clientId and snsType, and a nullable one handles ci, authorizeToken and
 * authorizeCode. fromJson fills locals as keys arrive, skips unknown ones, and checks the required
 * pair only after the object ends. toJson uses the same split when writing.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReplaceSnsAccountNotLoggedInRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReplaceSnsAccountNotLoggedInRequest>() {
  /**
   * Each name's position is the selectName result handled in fromJson, so this order must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "clientId",
      "ci",
      "snsType",
      "authorizeToken",
      "authorizeCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ci")

  override fun fromJson(reader: JsonReader): ReplaceSnsAccountNotLoggedInRequest {
    var clientId: String? = null
    var ci: String? = null
    var snsType: String? = null
    var authorizeToken: String? = null
    var authorizeCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // clientId rejects JSON null immediately: {"clientId":null} throws unexpectedNull before
        // any later key is read.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)

        // ci, authorizeToken and authorizeCode accept null, and they stay null when the key never
        // appears.
        1 -> ci = nullableStringAdapter.fromJson(reader)
        2 -> snsType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("snsType",
            "snsType", reader)

        3 -> authorizeToken = nullableStringAdapter.fromJson(reader)
        4 -> authorizeCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input holding only snsType reaches here with clientId still null and throws missingProperty
    // for clientId. snsType is checked after it.
    return ReplaceSnsAccountNotLoggedInRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        ci = ci,
        snsType = snsType ?: throw Util.missingProperty("snsType", "snsType", reader),
        authorizeToken = authorizeToken,
        authorizeCode = authorizeCode
        )
  }

  override fun toJson(writer: JsonWriter, value_: ReplaceSnsAccountNotLoggedInRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("ci")
    // Optional values go through nullableStringAdapter. Whether a null one appears in the output
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.ci)
    writer.name("snsType")
    stringAdapter.toJson(writer, value_.snsType)
    writer.name("authorizeToken")
    nullableStringAdapter.toJson(writer, value_.authorizeToken)
    writer.name("authorizeCode")
    nullableStringAdapter.toJson(writer, value_.authorizeCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReplaceSnsAccountNotLoggedInRequest)"
}
