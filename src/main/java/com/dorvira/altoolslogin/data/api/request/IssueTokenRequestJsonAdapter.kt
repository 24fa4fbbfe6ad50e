/*
 * Converts IssueTokenRequest to and from a JSON object with keys clientId, loginId, password and
 * device. Reading fills nullable locals as keys arrive in any order, ignores unknown keys, and
 * constructs the result once the object is closed, throwing if a key was null or never appeared.
 * Writing outputs the four keys in a fixed order, with the password string included as given.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonReader.Options as AdListener
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class IssueTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IssueTokenRequest>() {
    /**
     * Index 3 (device) goes to the DeviceInfoData adapter; indices 0 to 2 are read as strings.
     */
    private val options: AdListener = AdListener.of("clientId", "loginId", "password", "device")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "clientId"
    )

    private val deviceInfoDataAdapter: JsonAdapter<DeviceInfoData> = moshi.adapter(
        DeviceInfoData::class.java,
        emptySet(), "device"
    )

    override fun fromJson(reader: JsonReader): IssueTokenRequest {
        var clientId: String? = null
        var loginId: String? = null
        var password: String? = null
        var device: DeviceInfoData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value replaces the earlier one without error.
            when (reader.selectName(options)) {
                0 -> clientId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("clientId",
                    "clientId", reader)
                1 -> loginId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("loginId",
                    "loginId", reader)
                2 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password",
                    "password", reader)
                3 -> device = deviceInfoDataAdapter.fromJson(reader) ?: throw unexpectedNull("device",
                    "device", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes an entire nested object or array, so unknown structured
                    // fields are discarded whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"clientId":"a","loginId":"b","password":"c"} the loop ends cleanly and device
        // triggers missingProperty.
        return IssueTokenRequest(
            clientId = clientId ?: throw missingProperty("clientId", "clientId", reader),
            loginId = loginId ?: throw missingProperty("loginId", "loginId", reader),
            password = password ?: throw missingProperty("password", "password", reader),
            device = device ?: throw missingProperty("device", "device", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IssueTokenRequest?) {
        // The nullable parameter type comes from the JsonAdapter signature; a null value throws
        // here instead of writing anything.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("loginId")
        stringAdapter.toJson(writer, value.loginId)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("device")
        deviceInfoDataAdapter.toJson(writer, value.device)
        writer.endObject()
    }

    /**
     * 39 equals the length of GeneratedJsonAdapter(IssueTokenRequest): 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("IssueTokenRequest").append(')') }
}
