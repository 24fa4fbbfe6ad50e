/*
 * Reads and writes CoupangRecoRequestDto.User as a JSON object with the single key puid. fromJson
 * records whether puid appeared. It uses the direct constructor when puid appeared and a cached
 * reflective default-argument constructor when it did not. toJson always writes puid.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupangRecoRequestDto_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoupangRecoRequestDto.User>() {
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(CoupangRecoRequestDto.User)")
    }

    private val options = JsonReader.Options.of("puid")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "puid")

    @Volatile
    private var constructorRef: Constructor<CoupangRecoRequestDto.User>? = null

    override fun fromJson(reader: JsonReader): CoupangRecoRequestDto.User {

        var puid: String? = null
        var mask0 = -1


        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    puid = stringAdapter.fromJson(reader)
                    // There is only one optional bit, so assigning the final mask directly is the
                    // same as clearing bit 0.
                    mask0 = 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An empty object, or one with only unknown keys, leaves mask0 at -1. The reflective path
        // then gives puid its declared default.
        return if (mask0 == 0xfffffffe.toInt()) {

            CoupangRecoRequestDto.User(
                puid = puid,
            )
        } else {

            // The lookup happens at most once per stored result, and later reads reuse
            // constructorRef.
            val localConstructor = constructorRef 
                ?: CoupangRecoRequestDto.User::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                puid,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoupangRecoRequestDto.User?) {
        // A null value throws NullPointerException, and nothing is written.
        value_ ?: run { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); return }

        writer.beginObject()
        writer.name("puid")
        stringAdapter.toJson(writer, value_.puid)
        writer.endObject()
    }
}
