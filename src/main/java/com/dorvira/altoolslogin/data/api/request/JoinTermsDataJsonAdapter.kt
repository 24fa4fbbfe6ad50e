/*
 * Converts JoinTermsData to and from a JSON object of four boolean keys. fromJson reads the keys
 * in any order into nullable locals and skips unknown keys. It builds the data only after the
 * object closes and all four flags have been seen. toJson writes the four flags in a fixed order.
 * A single boolean adapter from the Moshi instance serves every field.
 */
package com.dorvira.altoolslogin.data.api.request

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import util.CommonUtils

class JoinTermsDataJsonAdapter(moshi: Moshi) : JsonAdapter<JoinTermsData>() {
    /**
     * selectName returns the index into this list, so age is 0 and marketing is 3, matching the
     * when branches below.
     */
    val options: Options = Options.of("age", "document", "collect", "marketing")

    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "age")

    override fun fromJson(reader: JsonReader): JoinTermsData {
        reader.beginObject()

        // Nullable locals let the code tell a key that never appeared apart from one that was set
        // to false.
        var age: Boolean? = null
        var document: Boolean? = null
        var collect: Boolean? = null
        var marketing: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a key it cannot match, so the name and its value
                    // are both skipped here.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    age = booleanAdapter.fromJson(reader)
                    // A JSON null for a flag is rejected at once instead of being treated as
                    // false.
                    if (age == null) {
                        throw Util.unexpectedNull("age", "age", reader)
                    }
                }

                1 -> {
                    document = booleanAdapter.fromJson(reader)
                    if (document == null) {
                        throw Util.unexpectedNull("document", "document", reader)
                    }
                }

                2 -> {
                    collect = booleanAdapter.fromJson(reader)
                    if (collect == null) {
                        throw Util.unexpectedNull("collect", "collect", reader)
                    }
                }

                3 -> {
                    marketing = booleanAdapter.fromJson(reader)
                    if (marketing == null) {
                        throw Util.unexpectedNull("marketing", "marketing", reader)
                    }
                }
            }
        }

        reader.endObject()

        // A flag missing from the input is not defaulted to false. For example, {"age":true} fails
        // here at document.
        if (age == null) {
            throw Util.missingProperty("age", "age", reader)
        }

        if (document == null) {
            throw Util.missingProperty("document", "document", reader)
        }

        if (collect == null) {
            throw Util.missingProperty("collect", "collect", reader)
        }

        if (marketing == null) {
            throw Util.missingProperty("marketing", "marketing", reader)
        }

        return JoinTermsData(
            age = age,
            document = document,
            collect = collect,
            marketing = marketing,
        )
    }

    override fun toJson(writer: JsonWriter, value: JoinTermsData?) {
        // A null value is refused instead of being written; wrap the adapter with nullSafe to
        // allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            return
        }

        writer.beginObject()

        writer.name("age")
        booleanAdapter.toJson(writer, value.age)

        writer.name("document")
        booleanAdapter.toJson(writer, value.document)

        writer.name("collect")
        booleanAdapter.toJson(writer, value.collect)

        writer.name("marketing")
        booleanAdapter.toJson(writer, value.marketing)

        writer.endObject()
    }

    override fun toString(): String = CommonUtils.concatWithCapacity(35, "GeneratedJsonAdapter(JoinTermsData)")
}
