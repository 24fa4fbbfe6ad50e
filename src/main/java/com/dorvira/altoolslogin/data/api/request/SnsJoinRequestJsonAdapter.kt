/*
 * Converts SnsJoinRequest to and from JSON with Moshi. The constructor fetches one delegate
 * adapter per value type from the given Moshi, and fromJson and toJson route every property
 * through them. Reading collects values in locals and builds the request only after the whole
 * object is consumed. Writing emits all nine properties in one fixed order, nulls included.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonReader.Options as d_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as e_2

class SnsJoinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SnsJoinRequest>() {
    /**
     * selectName returns a name's position in this list, and the when branches 0 to 8 in fromJson
     * depend on this exact order, so inserting a name shifts every branch.
     */
    private val options: d_2 = d_2.of(
        "clientId",
        "email",
        "snsType",
        "authorizeToken",
        "authorizeCode",
        "name",
        "phone",
        "cert",
        "terms"
    )

    /**
     * One adapter serves clientId, snsType, name and phone; fromJson itself rejects nulls for
     * them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "clientId"
    )

    /**
     * Used for email, authorizeToken and authorizeCode, where a JSON null is kept rather than
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email"
    )

    private val certAdapter: JsonAdapter<CertRequestData> = moshi.adapter(
        CertRequestData::class.java,
        emptySet(),
        "cert"
    )

    private val termsAdapter: JsonAdapter<JoinTermsData> = moshi.adapter(
        JoinTermsData::class.java,
        emptySet(),
        "terms"
    )

    override fun fromJson(reader: JsonReader): SnsJoinRequest {
        // Null here means the key has not been seen yet; a repeated key overwrites the earlier
        // value.
        var clientId: String? = null
        var email: String? = null
        var snsType: String? = null
        var authorizeToken: String? = null
        var authorizeCode: String? = null
        var name: String? = null
        var phone: String? = null
        var cert: CertRequestData? = null
        var terms: JoinTermsData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys give -1; skipping both name and value means extra fields are
                    // ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null for a required key fails at once with unexpectedNull, naming
                // the property and JSON key.
                0 -> clientId = stringAdapter.fromJson(reader)
                    ?: throw e_2.unexpectedNull("clientId", "clientId", reader)

                1 -> email = nullableStringAdapter.fromJson(reader)

                2 -> snsType = stringAdapter.fromJson(reader)
                    ?: throw e_2.unexpectedNull("snsType", "snsType", reader)

                3 -> authorizeToken = nullableStringAdapter.fromJson(reader)

                4 -> authorizeCode = nullableStringAdapter.fromJson(reader)

                5 -> name = stringAdapter.fromJson(reader)
                    ?: throw e_2.unexpectedNull("name", "name", reader)

                6 -> phone = stringAdapter.fromJson(reader)
                    ?: throw e_2.unexpectedNull("phone", "phone", reader)

                7 -> cert = certAdapter.fromJson(reader)
                    ?: throw e_2.unexpectedNull("cert", "cert", reader)

                8 -> terms = termsAdapter.fromJson(reader)
                    ?: throw e_2.unexpectedNull("terms", "terms", reader)
            }
        }
        reader.endObject()

        // Required keys that never appeared fail here with missingProperty; a body lacking phone
        // throws even if every other key parsed, while a missing email just yields null.
        return SnsJoinRequest(
            clientId = clientId ?: throw e_2.missingProperty("clientId", "clientId", reader),
            email = email,
            snsType = snsType ?: throw e_2.missingProperty("snsType", "snsType", reader),
            authorizeToken = authorizeToken,
            authorizeCode = authorizeCode,
            name = name ?: throw e_2.missingProperty("name", "name", reader),
            phone = phone ?: throw e_2.missingProperty("phone", "phone", reader),
            cert = cert ?: throw e_2.missingProperty("cert", "cert", reader),
            terms = terms ?: throw e_2.missingProperty("terms", "terms", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SnsJoinRequest?) {
        // Only nullSafe() wrapping lets a null request through.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }

        writer.beginObject()
        writer.name("clientId")
        stringAdapter.toJson(writer, value_.clientId)

        writer.name("email")
        // A null email becomes a JSON null, which the writer's serializeNulls setting may drop
        // from output.
        nullableStringAdapter.toJson(writer, value_.email)

        writer.name("snsType")
        stringAdapter.toJson(writer, value_.snsType)

        writer.name("authorizeToken")
        nullableStringAdapter.toJson(writer, value_.authorizeToken)

        writer.name("authorizeCode")
        nullableStringAdapter.toJson(writer, value_.authorizeCode)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)

        writer.name("cert")
        // Nested objects are delegated wholly to certAdapter and termsAdapter, whose types fix
        // their shape.
        certAdapter.toJson(writer, value_.cert)

        writer.name("terms")
        termsAdapter.toJson(writer, value_.terms)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"SnsJoinRequest"})"
    }
}
