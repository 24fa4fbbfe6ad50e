/*
 * Reads and writes the outer Naver profile envelope: resultcode and message are required strings,
 * and response is handed to the adapter Moshi supplies for GetNaverProfileData and may be null or
 * absent. fromJson tells two cases apart. A key present with a JSON null throws at once, and a
 * required key never seen throws after the object ends. toJson writes all three keys in a fixed
 * order and rejects a null root value.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options as b0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName")
public class GetNaverProfileResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetNaverProfileResponse>() {
  private val options: b0_2 = b0_2.of("resultcode", "message",
      "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultcode")

  /**
   * Resolved through Moshi, so nested parsing goes to whatever adapter Moshi resolves for
   * GetNaverProfileData; a null response is stored, not rejected.
   */
  private val responseAdapter: JsonAdapter<GetNaverProfileData?> =
      moshi.adapter(GetNaverProfileData::class.java, emptySet(), "response")

  public override fun fromJson(reader: JsonReader): GetNaverProfileResponse {
    reader.beginObject()
    var resultcode: String? = null
    var message: String? = null
    var response: GetNaverProfileData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resultcode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("resultcode", "resultcode", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("message", "message", reader)
        2 -> response = responseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absence can only be judged once the whole object has been read: a required local that is
    // still null here means its key never appeared.
    reader.endObject()
    return GetNaverProfileResponse(
        resultcode = resultcode ?: throw Util.missingProperty("resultcode", "resultcode",
            reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        response = response
    )
  }

  public override fun toJson(writer: JsonWriter, value: GetNaverProfileResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultcode")
    stringAdapter.toJson(writer, value.resultcode)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("response")
    responseAdapter.toJson(writer, value.response)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetNaverProfileResponse").append(')') }
}
