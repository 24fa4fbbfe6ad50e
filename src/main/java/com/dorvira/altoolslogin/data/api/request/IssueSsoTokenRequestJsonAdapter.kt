/*
 * Reads and writes IssueSsoTokenRequest as a JSON object with four required fields. fromJson walks
 * the object once, sends each key by its index in options to the string adapter or the
 * DeviceInfoData adapter, and skips any other key; only after endObject does it check that all
 * four were seen. toJson writes the fields back in the options order.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonReader.Options as AdListener
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class IssueSsoTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IssueSsoTokenRequest>() {
    private val options: AdListener = AdListener.of("clientId", "snsType", "authorizeToken",
        "device")

    /**
     * One String adapter is shared by clientId, snsType and authorizeToken.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "clientId"
    )

    /**
     * Nested device objects go to whatever adapter Moshi resolves for DeviceInfoData, so that
     * adapter's own rules on missing or null fields apply inside the device object.
     */
    private val deviceInfoDataAdapter: JsonAdapter<DeviceInfoData> = moshi.adapter(
        DeviceInfoData::class.java,
        emptySet(), "device"
    )

    override fun fromJson(reader: JsonReader): IssueSsoTokenRequest {
        var clientId: String? = null
        var snsType: String? = null
        var authorizeToken: String? = null
        var device: DeviceInfoData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"snsType":"x","foo":1,...} selects 1, then -1 (name and value skipped), so
            // the order of keys in the input does not matter.
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
                    "clientId", reader)
                1 -> snsType = stringAdapter.fromJson(reader) ?: throw unexpectedNull("snsType",
                    "snsType", reader)
                2 -> authorizeToken = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("authorizeToken", "authorizeToken", reader)
                3 -> device = deviceInfoDataAdapter.fromJson(reader) ?: throw
                        unexpectedNull("device", "device", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent throws missingProperty here, whereas a key present with a null
        // value has already thrown unexpectedNull inside the loop.
        return IssueSsoTokenRequest(
            clientId = clientId ?: throw missingProperty("clientId", "clientId", reader),
            snsType = snsType ?: throw missingProperty("snsType", "snsType", reader),
            authorizeToken = authorizeToken ?: throw missingProperty("authorizeToken",
                "authorizeToken", reader),
            device = device ?: throw missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IssueSsoTokenRequest?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("snsType")
        stringAdapter.toJson(writer, value.snsType)
        writer.name("authorizeToken")
        stringAdapter.toJson(writer, value.authorizeToken)
        writer.name("device")
        deviceInfoDataAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    /**
     * 42 is the length of GeneratedJsonAdapter(IssueSsoTokenRequest): 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IssueSsoTokenRequest").append(')') }
}
