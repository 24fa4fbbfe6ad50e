/*
 * Parses and writes SubscriptionInfoData JSON objects with Moshi's streaming API, one key at a
 * time. Long, Int, String and nullable String adapters come from the Moshi instance once in the
 * constructor. fromJson gathers the seven fields into nullable locals and skips unknown keys, then
 * requires every field except introUrl to be present; toJson writes all seven keys in a fixed
 * order.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SubscriptionInfoDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscriptionInfoData>() {
  /**
   * selectName returns the position of the matched key in this list, or -1 for any other key, and
   * the when branches in fromJson depend on these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "channel",
      "price", "type", "description", "introUrl")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Used for price, so a JSON number with a fraction or outside Int range is rejected with an
   * exception rather than rounded.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "price")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "introUrl")

  override fun fromJson(reader: JsonReader): SubscriptionInfoData {
    var id: Long? = null
    var name: String? = null
    var channel: String? = null
    var price: Int? = null
    var type: String? = null
    var description: String? = null
    var introUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null in any required field throws unexpectedNull immediately; only introUrl
        // accepts null.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
            "channel", reader)
        3 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price",
            reader)
        4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        5 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
        6 -> introUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key absent from the object throws missingProperty here, checked in the order
    // listed. For example, {"id":3,"name":"Basic"} fails on channel, the first missing one.
    return SubscriptionInfoData(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        price = price ?: throw Util.missingProperty("price", "price", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        introUrl = introUrl
    )
  }

  /**
   * introUrl goes through nullableStringAdapter, so a null value is handed to the writer instead
   * of throwing.
   */
  override fun toJson(writer: JsonWriter, value_: SubscriptionInfoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("introUrl")
    nullableStringAdapter.toJson(writer, value_.introUrl)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubscriptionInfoData").append(')') }
}
