/*
 * Converts between JSON objects and MelberaSubscriptionBenefitResponse with Moshi. Keys may arrive
 * in any order because each one is matched by name against a prebuilt option table. The Boolean
 * and the nested subscription are handed to adapters fetched once from the Moshi instance at
 * construction. Reading requires isBenefitProvided to be present and non-null, while subscription
 * may be absent or null.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class MelberaSubscriptionBenefitResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MelberaSubscriptionBenefitResponse>() {
  /**
   * Positions in this table are the indices handled in fromJson: 0 is isBenefitProvided and 1 is
   * subscription.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isBenefitProvided",
      "subscription")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isBenefitProvided")

  private val subscriptionResponseAdapter: JsonAdapter<MelberaSubscriptionResponse?> =
      moshi.adapter(MelberaSubscriptionResponse::class.java, emptySet(), "subscription")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("MelberaSubscriptionBenefitResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MelberaSubscriptionBenefitResponse {
    var isBenefitProvided: Boolean? = null
    var subscription: MelberaSubscriptionResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the flag fails at once, with an unexpected-null error rather
        // than a missing-property one.
        0 -> isBenefitProvided = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isBenefitProvided", "isBenefitProvided", reader)
        1 -> subscription = subscriptionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once the object closes, a flag that never appeared throws a missing-property error, and
    // subscription stays null if its key was absent.
    return MelberaSubscriptionBenefitResponse(
        isBenefitProvided = isBenefitProvided ?: throw Util.missingProperty("isBenefitProvided",
            "isBenefitProvided", reader),
        subscription = subscription,
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: MelberaSubscriptionBenefitResponse?) {
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isBenefitProvided")
    booleanAdapter.toJson(writer, `value_`.isBenefitProvided)
    writer.name("subscription")
    subscriptionResponseAdapter.toJson(writer, `value_`.subscription)
    writer.endObject()
  }
}
