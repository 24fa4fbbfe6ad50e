/*
 * Reads and writes the JSON object for CoupangRecoRequestDto.Imp through Moshi, using the keys
 * imageSize, adType, placementId and pos. fromJson requires imageSize. For adType, placementId and
 * pos it clears one bit of mask0 each when the key appears, even if the value is null. When all
 * three appear, the direct constructor is used; otherwise a cached reflective default-argument
 * constructor fills in the missing ones. toJson writes all four keys and writes nulls as they are.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupangRecoRequestDto_ImpJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoupangRecoRequestDto.Imp>() {
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(CoupangRecoRequestDto.Imp)")
    }

    /**
     * The index order must match the fromJson branches: 0 imageSize, 1 adType, 2 placementId, 3
     * pos.
     */
    private val options = JsonReader.Options.of("imageSize", "adType", "placementId", "pos")

    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageSize")

    /**
     * This one nullable Int adapter serves both adType and pos.
     */
    private val nullableIntegerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "adType")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "placementId")

    @Volatile
    private var constructorRef: Constructor<CoupangRecoRequestDto.Imp>? = null

    override fun fromJson(reader: JsonReader): CoupangRecoRequestDto.Imp {

        var imageSize: String? = null
        var adType: Int? = null
        var placementId: String? = null
        var pos: Int? = null
        // Bits 1, 2 and 3 track adType, placementId and pos. Bit 0 is never cleared, because
        // imageSize has no default and is checked explicitly.
        var mask0 = -1


        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails right away. A missing imageSize key fails after the
                // object is closed, with missingProperty.
                0 -> imageSize = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imageSize",
                    "imageSize",
                    reader
                )

                1 -> {
                    adType = nullableIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    placementId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    pos = nullableIntegerAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value 0xfffffff1 means bits 1 to 3 were cleared. For example, an object with only
        // imageSize and pos gives -1 and not 8, which is 0xfffffff7, so the reflective path
        // supplies the defaults for adType and placementId.
        return if (mask0 == 0xfffffff1.toInt()) {

            CoupangRecoRequestDto.Imp(
                imageSize = imageSize ?: throw Util.missingProperty("imageSize", "imageSize", reader),
                adType = adType,
                placementId = placementId,
                pos = pos,
            )
        } else {

            // The reflective lookup runs only while constructorRef is null, and its result is
            // reused by later calls.
            val localConstructor = constructorRef 
                ?: CoupangRecoRequestDto.Imp::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, String::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                imageSize ?: throw Util.missingProperty("imageSize", "imageSize", reader),
                adType,
                placementId,
                pos,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoupangRecoRequestDto.Imp?) {
        // A null value throws NullPointerException, and nothing is written.
        value_ ?: run { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); return }

        writer.beginObject()
        writer.name("imageSize")
        stringAdapter.toJson(writer, value_.imageSize)
        writer.name("adType")
        nullableIntegerAdapter.toJson(writer, value_.adType)
        writer.name("placementId")
        nullableStringAdapter.toJson(writer, value_.placementId)
        writer.name("pos")
        nullableIntegerAdapter.toJson(writer, value_.pos)
        writer.endObject()
    }
}
