/*
 * Reads and writes MembershipInfoResponse JSON objects field by field with Moshi's streaming
 * reader and writer, using child adapters fetched once from the Moshi instance in the constructor.
 * fromJson collects values into nullable locals while scanning the object, then checks that every
 * required key was seen before building the response; toJson writes the same ten keys back in
 * declaration order.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MembershipInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MembershipInfoResponse>() {
  /**
   * Key order here fixes the indexes that selectName returns, so index 0 is id and 9 is
   * statusChangeDate; reordering this list means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "memberId",
      "subscription", "startDate", "endDate", "nextPayDate", "payDay", "payMethod", "status",
      "statusChangeDate")

  /**
   * The trailing string is only a field name handed to Moshi for its messages; one Long adapter
   * serves both id and memberId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val subscriptionInfoDataAdapter: JsonAdapter<SubscriptionInfoData> =
      moshi.adapter(SubscriptionInfoData::class.java, emptySet(), "subscription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextPayDate")

  /**
   * Keys may arrive in any order, and a key repeated in the input overwrites the earlier value
   * because each branch just reassigns its local.
   */
  override fun fromJson(reader: JsonReader): MembershipInfoResponse {
    var id: Long? = null
    var memberId: Long? = null
    var subscription: SubscriptionInfoData? = null
    var startDate: String? = null
    var endDate: String? = null
    var nextPayDate: String? = null
    var payDay: String? = null
    var payMethod: String? = null
    var status: String? = null
    var statusChangeDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails at once with unexpectedNull instead of
        // being treated as absent.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> memberId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId",
            "memberId", reader)
        2 -> subscription = subscriptionInfoDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subscription", "subscription", reader)
        3 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        4 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
            "endDate", reader)
        // Optional fields end up null whether the key holds null or is left out, since the local
        // keeps its null start value.
        5 -> nextPayDate = nullableStringAdapter.fromJson(reader)
        6 -> payDay = nullableStringAdapter.fromJson(reader)
        7 -> payMethod = nullableStringAdapter.fromJson(reader)
        8 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        9 -> statusChangeDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next key; for example an
          // extra "plan": {...} entry is passed over whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys never seen in the object throw missingProperty only here, after the whole
    // object has been consumed; status is passed through unchecked and only meets MembershipStatus
    // in toMembership.
    return MembershipInfoResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        memberId = memberId ?: throw Util.missingProperty("memberId", "memberId", reader),
        subscription = subscription ?: throw Util.missingProperty("subscription",
            "subscription", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        nextPayDate = nextPayDate,
        payDay = payDay,
        payMethod = payMethod,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        statusChangeDate = statusChangeDate
    )
  }

  override fun toJson(writer: JsonWriter, value_: MembershipInfoResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("memberId")
    longAdapter.toJson(writer, value_.memberId)
    writer.name("subscription")
    subscriptionInfoDataAdapter.toJson(writer, value_.subscription)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("nextPayDate")
    nullableStringAdapter.toJson(writer, value_.nextPayDate)
    writer.name("payDay")
    nullableStringAdapter.toJson(writer, value_.payDay)
    writer.name("payMethod")
    nullableStringAdapter.toJson(writer, value_.payMethod)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("statusChangeDate")
    nullableStringAdapter.toJson(writer, value_.statusChangeDate)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MembershipInfoResponse").append(')') }
}
