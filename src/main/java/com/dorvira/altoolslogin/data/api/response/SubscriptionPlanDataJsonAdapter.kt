/*
 * Converts one subscription-plan JSON object to SubscriptionPlanData and back with Moshi. Reading
 * stores each of the five known keys in a nullable local, skips any other key, and builds the
 * object only after the closing brace. A key whose value is JSON null, or a key that never
 * appears, throws. Writing always emits all five keys in a fixed order.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

@Suppress("DEPRECATION", "NAME_SHADOWING")
class SubscriptionPlanDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscriptionPlanData>() {
  /**
   * The order of these names sets the index that selectName returns, from 0 for id to 4 for
   * intervalMonth. The when branches below depend on that order, so any added or reordered name
   * must change both places.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "code", "name", "price", "intervalMonth")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "code")

  /**
   * This one Int adapter reads and writes both price and intervalMonth.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "price")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SubscriptionPlanData").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionPlanData = reader.run {
      var id: Long? = null
      var code: String? = null
      var name: String? = null
      var price: Int? = null
      var intervalMonth: Int? = null
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          // If a key repeats in the object, the later value overwrites the earlier one.
          0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          1 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          3 -> price = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          4 -> intervalMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intervalMonth",
              "intervalMonth", reader)
          -1 -> {
            // Unknown name, skip it.
            skipName()
            // skipName and then skipValue drop both the unknown key and its whole value, nested
            // objects included, so extra server fields do not fail parsing.
            skipValue()
          }
        }
      }
      endObject()
      // Missing keys are checked only here, after the whole object has been read. For example,
      // {"id":1,"code":"a","name":"b","price":100} throws for intervalMonth.
      SubscriptionPlanData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          code = code ?: throw Util.missingProperty("code", "code", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          price = price ?: throw Util.missingProperty("price", "price", reader),
          intervalMonth = intervalMonth ?: throw Util.missingProperty("intervalMonth",
              "intervalMonth", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionPlanData?): Unit {
    // A null value is rejected here rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("price")
    intAdapter.toJson(writer, value_.price)
    writer.name("intervalMonth")
    intAdapter.toJson(writer, value_.intervalMonth)
    writer.endObject()
  }
}
