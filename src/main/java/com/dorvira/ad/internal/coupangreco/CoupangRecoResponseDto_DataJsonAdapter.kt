/*
 * Reads and writes CoupangRecoResponseDto.Data, an object whose only key is result, a list of
 * products. The list is read and written by a Moshi adapter for List<Product>, so each element
 * goes through the Product adapter. fromJson uses the direct constructor when result appeared and
 * a cached reflective default-argument constructor when it did not.
 */
package com.dorvira.ad.internal.coupangreco

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CoupangRecoResponseDto_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CoupangRecoResponseDto.Data>() {
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(CoupangRecoResponseDto.Data)")
    }

    private val options = JsonReader.Options.of("result")

    /**
     * The parameterized List type makes Moshi build a list adapter whose elements are decoded as
     * Product.
     */
    private val listAdapter = moshi.adapter<List<CoupangRecoResponseDto.Product>?>(Types.newParameterizedType(List::class.java, CoupangRecoResponseDto.Product::class.java), emptySet(), "result")

    @Volatile
    private var constructorRef: Constructor<CoupangRecoResponseDto.Data>? = null

    override fun fromJson(reader: JsonReader): CoupangRecoResponseDto.Data {

        var result: List<CoupangRecoResponseDto.Product>? = null
        var mask0 = -1


        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result = listAdapter.fromJson(reader)
                    // Because there is only one field, assigning the final mask records that
                    // result was present. This holds even when its value is JSON null.
                    mask0 = 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An explicit "result": null passes null directly. A missing key takes the else branch,
        // which gives the declared default, also null.
        return if (mask0 == 0xfffffffe.toInt()) {

            CoupangRecoResponseDto.Data(
                result = result,
            )
        } else {

            val localConstructor = constructorRef 
                ?: CoupangRecoResponseDto.Data::class.java.getDeclaredConstructor(
                    MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                result,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoupangRecoResponseDto.Data?) {
        // A null value throws NullPointerException, and nothing is written.
        value_ ?: run { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."); return }

        writer.beginObject()
        writer.name("result")
        listAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
