/*
 * Converts CertRequestData to and from a JSON object for Moshi. fromJson walks the object's keys
 * and matches each one against the options table. It holds the values in nullable locals and
 * builds the data class only after the object closes. toJson writes all seven keys in a fixed
 * order. The shared String adapter and the Boolean adapter come from the Moshi instance passed in
 * at construction.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CertRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CertRequestData>() {
    /**
     * selectName returns a key's position in this list, so the indices 0 to 6 in fromJson must
     * follow this order; for example "vendor" yields 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("impUid", "birthDay", "gender", "vendor", "local",
            "di", "ci")

    /**
     * One String adapter serves all six string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "impUid")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "local")

    override fun fromJson(reader: JsonReader): CertRequestData {
        // Locals start as null so that a key absent from the JSON can be told apart from one that
        // was read.
        var impUid: String? = null
        var birthDay: String? = null
        var gender: String? = null
        var vendor: String? = null
        var local: Boolean? = null
        var di: String? = null
        var ci: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value; an
            // explicit JSON null for a known key throws at once.
            when (reader.selectName(options)) {
                0 -> impUid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("impUid", "impUid",
                    reader)
                1 -> birthDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthDay",
                    "birthDay", reader)
                2 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender",
                    reader)
                3 -> vendor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor",
                    reader)
                4 -> local = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("local", "local",
                    reader)
                5 -> di = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("di", "di", reader)
                6 -> ci = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ci", "ci", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field that is still null here was never present, and missingProperty turns that into a
        // thrown error naming the field.
        return CertRequestData(
            impUid = impUid ?: throw Util.missingProperty("impUid", "impUid", reader),
            birthDay = birthDay ?: throw Util.missingProperty("birthDay", "birthDay", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
            local = local ?: throw Util.missingProperty("local", "local", reader),
            di = di ?: throw Util.missingProperty("di", "di", reader),
            ci = ci ?: throw Util.missingProperty("ci", "ci", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CertRequestData?) {
        // A null value is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("impUid")
        stringAdapter.toJson(writer, value_.impUid)
        writer.name("birthDay")
        stringAdapter.toJson(writer, value_.birthDay)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("vendor")
        stringAdapter.toJson(writer, value_.vendor)
        writer.name("local")
        booleanAdapter.toJson(writer, value_.local)
        writer.name("di")
        stringAdapter.toJson(writer, value_.di)
        writer.name("ci")
        stringAdapter.toJson(writer, value_.ci)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CertRequestData").append(')')
    }
}
