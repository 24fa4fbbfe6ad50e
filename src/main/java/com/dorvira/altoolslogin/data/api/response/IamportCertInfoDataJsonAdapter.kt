/*
 * Turns one JSON object into an IamportCertInfoData and back. fromJson reads the object's keys
 * once and matches each against the options table by index. It passes each known value to one of
 * five member adapters and holds the result in a local. Only after endObject does it check the
 * required fields and call the constructor. toJson writes all seventeen keys in the table's order,
 * using adapters fetched once from the Moshi instance at construction and reused for every call.
 */
package com.dorvira.altoolslogin.data.api.response

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IamportCertInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<IamportCertInfoData>() {

    /**
     * The position of each key here is the number selectName returns for it, so fromJson's when
     * branches depend on this order: "imp_uid" is 0 and "foreigner_v2" is 16. Inserting or moving
     * a key means renumbering those branches.
     */
    private val options: Options = Options.of("imp_uid",
        "merchant_uid",
        "pg_tid",
        "pg_provider",
        "name",
        "gender",
        "birth",
        "birthday",
        "foreigner",
        "phone",
        "carrier",
        "certified",
        "certified_at",
        "unique_key",
        "unique_in_site",
        "origin",
        "foreigner_v2")

    /**
     * The last argument only labels the lookup; this one instance reads and writes every optional
     * string field, not just impUid.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet(),
        "impUid")

    /**
     * Same String type as stringAdapter. The non-null rule for name, gender, unique_key and
     * unique_in_site comes from the elvis throws in fromJson, not from this lookup.
     */
    private val nonNullStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * Looked up with the primitive int class and used only for birth, where a null result is
     * rejected in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
        emptySet(), "birth")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(),
        "foreigner")

    /**
     * Boxed Integer lookup, so certified_at may be null and then stays null in the result.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType, emptySet(),
        "certifiedAt")

    /**
     * Keys may arrive in any order. A required field can fail in two ways: a key present with null
     * throws unexpectedNull inside the loop, and a key never seen throws missingProperty after it.
     * For example {"name":null} fails on name in the loop, while {} gets through the loop and then
     * fails on name, the first required argument checked.
     */
    override fun fromJson(reader: JsonReader): IamportCertInfoData {
        reader.beginObject()
        var impUid: String? = null
        var merchantUid: String? = null
        var pgTid: String? = null
        var pgProvider: String? = null
        var name: String? = null
        var gender: String? = null
        var birth: Int? = null
        var birthday: String? = null
        var foreigner: Boolean? = null
        var phone: String? = null
        var carrier: String? = null
        var certified: Boolean? = null
        var certifiedAt: Int? = null
        var uniqueKey: String? = null
        var uniqueInSite: String? = null
        var origin: String? = null
        var foreignerV2: Boolean? = null

        // A duplicate key overwrites the earlier value, so the last occurrence wins; for optional
        // fields a later null also clears an earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> impUid = stringAdapter.fromJson(reader)
                1 -> merchantUid = stringAdapter.fromJson(reader)
                2 -> pgTid = stringAdapter.fromJson(reader)
                3 -> pgProvider = stringAdapter.fromJson(reader)
                4 -> name = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                5 -> gender = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gender", "gender", reader)
                6 -> birth = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("birth", "birth", reader)
                7 -> birthday = stringAdapter.fromJson(reader)
                8 -> foreigner = booleanAdapter.fromJson(reader)
                9 -> phone = stringAdapter.fromJson(reader)
                10 -> carrier = stringAdapter.fromJson(reader)
                11 -> certified = booleanAdapter.fromJson(reader)
                12 -> certifiedAt = nullableIntAdapter.fromJson(reader)
                13 -> uniqueKey = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uniqueKey", "unique_key", reader)
                14 -> uniqueInSite = nonNullStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uniqueInSite", "unique_in_site", reader)
                15 -> origin = stringAdapter.fromJson(reader)
                16 -> foreignerV2 = booleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped; skipping only the name would
                    // leave the reader on the value instead of the next key.
                    reader.skipValue()
                }
            }
        }
        // Must come after the loop has consumed every key, so the reader ends just past this
        // object for any enclosing adapter.
        reader.endObject()
        // Named arguments are evaluated in the order written, so when several required fields are
        // missing the error names the first null one of name, gender, birth, uniqueKey and
        // uniqueInSite. Optional fields that are absent and ones sent as null both end up null
        // here.
        return IamportCertInfoData(
            impUid = impUid,
            merchantUid = merchantUid,
            pgTid = pgTid,
            pgProvider = pgProvider,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            birth = birth ?: throw Util.missingProperty("birth", "birth", reader),
            birthday = birthday,
            foreigner = foreigner,
            phone = phone,
            carrier = carrier,
            certified = certified,
            certifiedAt = certifiedAt,
            uniqueKey = uniqueKey ?: throw Util.missingProperty("uniqueKey", "unique_key", reader),
            uniqueInSite = uniqueInSite ?: throw Util.missingProperty("uniqueInSite", "unique_in_site",
                reader),
            origin = origin,
            foreignerV2 = foreignerV2
        )
    }

    /**
     * Every key is written on every call, in the order of the options table; nullable properties
     * go through the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: IamportCertInfoData?) {
        // This adapter cannot write a null value; callers that need null support must wrap it with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imp_uid")
        stringAdapter.toJson(writer, value.impUid)
        writer.name("merchant_uid")
        stringAdapter.toJson(writer, value.merchantUid)
        writer.name("pg_tid")
        stringAdapter.toJson(writer, value.pgTid)
        writer.name("pg_provider")
        stringAdapter.toJson(writer, value.pgProvider)
        writer.name("name")
        nonNullStringAdapter.toJson(writer, value.name)
        writer.name("gender")
        nonNullStringAdapter.toJson(writer, value.gender)
        writer.name("birth")
        intAdapter.toJson(writer, value.birth)
        writer.name("birthday")
        stringAdapter.toJson(writer, value.birthday)
        writer.name("foreigner")
        booleanAdapter.toJson(writer, value.foreigner)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("carrier")
        stringAdapter.toJson(writer, value.carrier)
        writer.name("certified")
        booleanAdapter.toJson(writer, value.certified)
        writer.name("certified_at")
        nullableIntAdapter.toJson(writer, value.certifiedAt)
        writer.name("unique_key")
        nonNullStringAdapter.toJson(writer, value.uniqueKey)
        writer.name("unique_in_site")
        nonNullStringAdapter.toJson(writer, value.uniqueInSite)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("foreigner_v2")
        booleanAdapter.toJson(writer, value.foreignerV2)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the label: 21 characters for the prefix and opening parenthesis,
     * 19 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(IamportCertInfoData)") }
    }
}
