/*
 * Reads and writes MelberaSubscriptionResponse as a JSON object through Moshi. Each key is matched
 * by name against an option table, so keys may come in any order and unknown keys are skipped.
 * Values collect in local nullable holders, and the object is built only after the closing brace.
 * Sub-adapters for each field type are resolved once at construction and shared by all fields of
 * that type.
 */
package com.dorvira.altoolslogin.data.api.response

import com.dorvira.altoolslogin.domain.entity.MelberaSubscriptionStatus
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class MelberaSubscriptionResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MelberaSubscriptionResponse>() {
  /**
   * Positions in this table are the indices handled in fromJson, from 0 for id through 10 for
   * isCancelablePayment. Reordering names here without changing the branches would assign values
   * to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "memberId",
      "subscriptionPlan", "startDate", "endDate", "nextPayDate", "payDay", "status",
      "statusChangeDate", "isFirstJoin", "isCancelablePayment")

  /**
   * This one primitive long adapter serves both id and memberId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val subscriptionPlanAdapter: JsonAdapter<SubscriptionPlanData> =
      moshi.adapter(SubscriptionPlanData::class.java, emptySet(), "subscriptionPlan")

  /**
   * Shared by startDate and endDate, while the nullable string adapter below serves nextPayDate
   * and statusChangeDate.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextPayDate")

  /**
   * The boxed Int and Boolean types are used for the optional fields, so a JSON null decodes to
   * null instead of failing as it would with a primitive adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "payDay")

  private val statusAdapter: JsonAdapter<MelberaSubscriptionStatus> =
      moshi.adapter(MelberaSubscriptionStatus::class.java, emptySet(), "status")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFirstJoin")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isCancelablePayment")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MelberaSubscriptionResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MelberaSubscriptionResponse {
    var id: Long? = null
    var memberId: Long? = null
    var subscriptionPlan: SubscriptionPlanData? = null
    var startDate: String? = null
    var endDate: String? = null
    var nextPayDate: String? = null
    var payDay: Int? = null
    var status: MelberaSubscriptionStatus? = null
    var statusChangeDate: String? = null
    var isFirstJoin: Boolean? = null
    var isCancelablePayment: Boolean? = null

    reader.beginObject()
    // If a key appears twice, the later value wins, because each branch simply overwrites its
    // holder.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null on a required field throws immediately and names the field, unlike the
        // missing-property error raised after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> memberId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
            "memberId", reader)
        2 -> subscriptionPlan = subscriptionPlanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "subscriptionPlan", "subscriptionPlan", reader)
        3 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
            reader)
        // Optional fields accept null and stay null when their key is absent, so callers cannot
        // tell absence from an explicit null.
        5 -> nextPayDate = nullableStringAdapter.fromJson(reader)
        6 -> payDay = nullableIntAdapter.fromJson(reader)
        7 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        8 -> statusChangeDate = nullableStringAdapter.fromJson(reader)
        9 -> isFirstJoin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFirstJoin",
            "isFirstJoin", reader)
        10 -> isCancelablePayment = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value also discards any nested object or array under the unknown key,
          // which keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in declaration order, so if both id and status are absent, the
    // error names id.
    return MelberaSubscriptionResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
        subscriptionPlan = subscriptionPlan ?: throw Util.missingProperty("subscriptionPlan",
            "subscriptionPlan", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        nextPayDate = nextPayDate,
        payDay = payDay,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        statusChangeDate = statusChangeDate,
        isFirstJoin = isFirstJoin ?: throw Util.missingProperty("isFirstJoin", "isFirstJoin", reader),
        isCancelablePayment = isCancelablePayment,
    )
  }

  public override fun toJson(writer: JsonWriter, `value_`: MelberaSubscriptionResponse?) {
    // A null value is rejected outright; callers that need nullable output wrap the adapter with
    // nullSafe, as the message says.
    if (`value_` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in declaration order, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, `value_`.id)
    writer.name("memberId")
    longAdapter.toJson(writer, `value_`.memberId)
    writer.name("subscriptionPlan")
    subscriptionPlanAdapter.toJson(writer, `value_`.subscriptionPlan)
    writer.name("startDate")
    stringAdapter.toJson(writer, `value_`.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, `value_`.endDate)
    writer.name("nextPayDate")
    nullableStringAdapter.toJson(writer, `value_`.nextPayDate)
    writer.name("payDay")
    nullableIntAdapter.toJson(writer, `value_`.payDay)
    writer.name("status")
    statusAdapter.toJson(writer, `value_`.status)
    writer.name("statusChangeDate")
    nullableStringAdapter.toJson(writer, `value_`.statusChangeDate)
    writer.name("isFirstJoin")
    booleanAdapter.toJson(writer, `value_`.isFirstJoin)
    writer.name("isCancelablePayment")
    nullableBooleanAdapter.toJson(writer, `value_`.isCancelablePayment)
    writer.endObject()
  }
}
