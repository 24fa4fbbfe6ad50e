/*
 * Maps GetMyInfoResponse to and from a JSON object with Moshi, in the same pattern as the other
 * response adapters. Names are matched by index against an option table, values gather in nullable
 * locals, and the object is built only after endObject. The three string fields share one adapter,
 * ci has its own nullable string adapter, and the boolean and long fields use primitive adapters
 * that reject null.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class GetMyInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetMyInfoResponse>() {
  /**
   * Index 0 is loginId, running through 5 for ci, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("loginId", "name", "grade",
      "isExpiredPassword", "id", "ci")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "loginId")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isExpiredPassword")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "ci")

  /**
   * The capacity of 39 is the 21-character prefix, plus the 17-character type name, plus the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetMyInfoResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GetMyInfoResponse {
    var loginId: String? = null
    var name: String? = null
    var grade: String? = null
    var isExpiredPassword: Boolean? = null
    var id: Long? = null
    var ci: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // loginId, name and grade all reject an explicit null here with an unexpected-null error.
        0 -> loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginId", "loginId",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> grade = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("grade", "grade",
            reader)
        3 -> isExpiredPassword = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isExpiredPassword", "isExpiredPassword", reader)
        4 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Only ci tolerates null or absence, and it stays null in either case.
        5 -> ci = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a payload with loginId, name, grade and id but no isExpiredPassword passes the
    // loop and then fails here on the missing flag.
    return GetMyInfoResponse(
        loginId = loginId ?: throw Util.missingProperty("loginId", "loginId", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        grade = grade ?: throw Util.missingProperty("grade", "grade", reader),
        isExpiredPassword = isExpiredPassword ?: throw Util.missingProperty("isExpiredPassword",
            "isExpiredPassword", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        ci = ci,
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: GetMyInfoResponse?) {
    // Writing a null response throws instead of emitting a JSON null.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("loginId")
    stringAdapter.toJson(writer, `value_`.loginId)
    writer.name("name")
    stringAdapter.toJson(writer, `value_`.name)
    writer.name("grade")
    stringAdapter.toJson(writer, `value_`.grade)
    writer.name("isExpiredPassword")
    booleanAdapter.toJson(writer, `value_`.isExpiredPassword)
    writer.name("id")
    longAdapter.toJson(writer, `value_`.id)
    writer.name("ci")
    nullableStringAdapter.toJson(writer, `value_`.ci)
    writer.endObject()
  }
}
