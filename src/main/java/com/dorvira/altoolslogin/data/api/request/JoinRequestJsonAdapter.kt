/*
 * Converts JoinRequest to and from a JSON object with eight keys, reading them in any order and
 * writing them in a fixed order. fromJson matches each key against options, decodes the value with
 * the adapter for that field, and keeps it in a nullable local until the object ends. It then
 * checks that every required field was seen before building the request. All field adapters come
 * from the Moshi instance once, in the constructor, and are reused in both directions. Password is
 * the only field that may be absent or null; any other missing or null field makes decoding fail.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import util.CommonUtils

class JoinRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JoinRequest>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson: clientId is 0 and terms is 7.
     */
    val options: Options = Options.of("clientId", "loginId", "email", "name", "phone", "cert", "password", "terms")

    /**
     * One String adapter serves clientId, loginId, email, name and phone in both directions.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientId")

    val certAdapter: JsonAdapter<CertRequestData> = moshi.adapter(CertRequestData::class.java, emptySet(), "cert")

    /**
     * Kept apart from stringAdapter because its result may stay null; fromJson stores it without a
     * null check.
     */
    val passwordAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "password")

    val termsAdapter: JsonAdapter<JoinTermsData> = moshi.adapter(JoinTermsData::class.java, emptySet(), "terms")

    override fun fromJson(reader: JsonReader): JoinRequest {
        reader.beginObject()

        var clientId: String? = null
        var loginId: String? = null
        var email: String? = null
        var name: String? = null
        var phone: String? = null
        var cert: CertRequestData? = null
        var password: String? = null
        var terms: JoinTermsData? = null

        while (reader.hasNext()) {
            // An index of -1 means the key is not one of the eight, and the name and its value are
            // skipped, so unknown keys are ignored. If a key repeats, the later value overwrites
            // the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    clientId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, at the reader's
                    // current path, instead of later as a missing property.
                    if (clientId == null) {
                        throw Util.unexpectedNull("clientId", "clientId", reader)
                    }
                }

                1 -> {
                    loginId = stringAdapter.fromJson(reader)
                    if (loginId == null) {
                        throw Util.unexpectedNull("loginId", "loginId", reader)
                    }
                }

                2 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                4 -> {
                    phone = stringAdapter.fromJson(reader)
                    if (phone == null) {
                        throw Util.unexpectedNull("phone", "phone", reader)
                    }
                }

                5 -> {
                    cert = certAdapter.fromJson(reader)
                    if (cert == null) {
                        throw Util.unexpectedNull("cert", "cert", reader)
                    }
                }

                6 -> {
                    // With no null check, a JSON null and an absent key both leave password null.
                    password = passwordAdapter.fromJson(reader)
                }

                7 -> {
                    terms = termsAdapter.fromJson(reader)
                    if (terms == null) {
                        throw Util.unexpectedNull("terms", "terms", reader)
                    }
                }
            }
        }

        reader.endObject()

        // These checks run after endObject so that a key that never appeared is reported as
        // missing. For example, an object holding only clientId fails at loginId, the first unset
        // field checked.
        if (clientId == null) {
            throw Util.missingProperty("clientId", "clientId", reader)
        }

        if (loginId == null) {
            throw Util.missingProperty("loginId", "loginId", reader)
        }

        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }

        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        if (phone == null) {
            throw Util.missingProperty("phone", "phone", reader)
        }

        if (cert == null) {
            throw Util.missingProperty("cert", "cert", reader)
        }

        if (terms == null) {
            throw Util.missingProperty("terms", "terms", reader)
        }

        return JoinRequest(
            clientId = clientId,
            loginId = loginId,
            email = email,
            name = name,
            phone = phone,
            cert = cert,
            password = password,
            terms = terms,
        )
    }

    override fun toJson(writer: JsonWriter, value: JoinRequest?) {
        // A null input is refused here instead of being written as JSON null; callers who need
        // that must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()

        // Keys are written in this fixed order whatever order they were read in, and password goes
        // through passwordAdapter like the rest even when it is null.
        writer.name("clientId")
        stringAdapter.toJson(writer, value.clientId)

        writer.name("loginId")
        stringAdapter.toJson(writer, value.loginId)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)

        writer.name("cert")
        certAdapter.toJson(writer, value.cert)

        writer.name("password")
        passwordAdapter.toJson(writer, value.password)

        writer.name("terms")
        termsAdapter.toJson(writer, value.terms)

        writer.endObject()
    }

    override fun toString(): String = CommonUtils.concatWithCapacity(33, "GeneratedJsonAdapter(JoinRequest)")
}
