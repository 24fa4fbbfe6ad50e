/*
 * Reads and writes the generic Response envelope and hands result to an adapter Moshi resolves for
 * the concrete type argument. For example, for Response<SsoTokenResponse> the types array holds
 * SsoTokenResponse, and result is parsed by that class's adapter. message may be null or absent;
 * result must be present and non-null.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options as b0_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("NAME_SHADOWING", "DEPRECATION", "FunctionName")
public class ResponseJsonAdapter<T>(
  moshi: Moshi,
  types: Array<out Type>,
) : JsonAdapter<Response<T>>() {
  /**
   * This runs before the property initializers below, because Kotlin initializes in declaration
   * order. A wrong count therefore fails here with a clear message instead of at types[0].
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
  }

  private val options: b0_2 = b0_2.of("message", "result")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val resultAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "result")

  public override fun fromJson(reader: JsonReader): Response<T> {
    reader.beginObject()
    var message: String? = null
    var result: T? = null
    // A separate flag records that result was assigned. Since a null result throws at once,
    // reaching the end with the flag unset means the key never appeared.
    var resultSet: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        1 -> {
          result = resultAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("result", "result", reader)
          resultSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    return Response<T>(
        message = message,
        result = if (resultSet) result as T else throw Util.missingProperty("result", "result",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Response<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Response").append(')') }
}
