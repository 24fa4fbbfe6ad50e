/*
 * Reads and writes CoupangRecoResponseDto through Moshi, using the keys rCode, rMessage and data.
 * fromJson clears one bit of mask0 for each key it finds and hands the nested data object to the
 * adapter Moshi supplies for Data. When all three keys appear, it builds the object directly;
 * otherwise a cached reflective constructor applies the null defaults for the keys that were
 * absent. toJson writes all three keys in a fixed order.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupangRecoResponseDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoupangRecoResponseDto>() {
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(CoupangRecoResponseDto)")
    }

    private val options = JsonReader.Options.of("rCode", "rMessage", "data")

    /**
     * This one String adapter is shared by rCode and rMessage.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "rCode")

    /**
     * The nested object is read by whichever adapter Moshi resolves for
     * CoupangRecoResponseDto.Data.
     */
    private val dataAdapter = moshi.adapter<CoupangRecoResponseDto.Data?>(CoupangRecoResponseDto.Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<CoupangRecoResponseDto>? = null

    override fun fromJson(reader: JsonReader): CoupangRecoResponseDto {

        var rCode: String? = null
        var rMessage: String? = null
        var data: CoupangRecoResponseDto.Data? = null
        // Bits 0, 1 and 2 stand for rCode, rMessage and data, in the same order as options.
        var mask0 = -1


        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rCode = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    rMessage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    data = dataAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The value 0xfffffff8 means all three bits were cleared. For example, a body with rCode
        // and data but no rMessage gives 0xfffffffa, so the reflective path leaves rMessage at its
        // default of null.
        return if (mask0 == 0xfffffff8.toInt()) {

            CoupangRecoResponseDto(
                rCode = rCode,
                rMessage = rMessage,
                data = data,
            )
        } else {

            // A constructorRef that is already stored skips the reflective lookup.
            val localConstructor = constructorRef 
                ?: CoupangRecoResponseDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, CoupangRecoResponseDto.Data::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                rCode,
                rMessage,
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoupangRecoResponseDto?) {
        // A null value throws NullPointerException, and nothing is written.
        value_ ?: run { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); return }

        writer.beginObject()
        writer.name("rCode")
        stringAdapter.toJson(writer, value_.rCode)
        writer.name("rMessage")
        stringAdapter.toJson(writer, value_.rMessage)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
